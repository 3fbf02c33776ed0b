/*
 * Binds AlternateTimes by looking up its list and plus icon. Clicks on the plus icon and the back
 * control go to the activity's onclick, which tells them apart by view id. Unbind clears the two
 * fields and both listeners, and throws if it is called again.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class AlternateTimes_ViewBinding implements Unbinder {
    private AlternateTimes target;

    private View plusView;
    private View backView;

    public AlternateTimes_ViewBinding(final AlternateTimes target, View source) {
        this.target = target;

        View view;
        target.LV_times = Utils.findRequiredViewAsType(source, R.id.LV_times, "field 'LV_times'", ListView.class);
        view = Utils.findRequiredView(source, R.id.times_plus, "field 'plus' and method 'onclick'");
        target.plus = Utils.castView(view, R.id.times_plus, "field 'plus'", ImageView.class);
        plusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The back control gets only a listener and no field, so unbind just detaches it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlternateTimes target = this.target;
        // Nulling target first is what makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LV_times = null;
        target.plus = null;

        // Each listener captures the activity, so detaching the listeners drops those references.
        plusView.setOnClickListener(null);
        plusView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
