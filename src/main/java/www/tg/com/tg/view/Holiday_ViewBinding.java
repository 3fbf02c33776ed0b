/*
 * Binds Holiday's three date TextViews from the layout and routes clicks on the holiday view to
 * Holiday.OnClick through a debouncing listener. unbind clears those fields and the listener, and
 * throws if the bindings were already cleared.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class Holiday_ViewBinding implements Unbinder {
    private Holiday host;
    /**
     * Kept only so unbind can remove its click listener; no host field holds this view.
     */
    private View holidayView;

    public Holiday_ViewBinding(final Holiday host, View root) {
        this.host = host;
        host.tv_year = Utils.findRequiredViewAsType(root, R.id.return_Year, "field 'tv_year'", TextView.class);
        host.tv_month = Utils.findRequiredViewAsType(root, R.id.return_Month, "field 'tv_month'", TextView.class);
        host.tv_day = Utils.findRequiredViewAsType(root, R.id.return_Day, "field 'tv_day'", TextView.class);
        View view;
        // Looked up as required even though no field takes it, so a layout without this id fails
        // at bind time.
        view = Utils.findRequiredView(root, R.id.holiday, "method 'OnClick'");
        holidayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                host.OnClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        Holiday host = this.host;
        if (host == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.host = null;

        host.tv_year = null;
        host.tv_month = null;
        host.tv_day = null;

        // Removing the listener drops its reference to the activity.
        holidayView.setOnClickListener(null);
        holidayView = null;
    }
}
