/*
 * Connects the two menu buttons of AdminDispatchActivity to its onclick method and detaches them
 * on unbind. It assigns no fields on the activity, because the activity declares none. Only the
 * clicked views are kept here.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class AdminDispatchActivity_ViewBinding implements Unbinder {
    private AdminDispatchActivity target;

    private View searchView;
    private View registerView;

    public AdminDispatchActivity_ViewBinding(final AdminDispatchActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the layout lacks this id, and the message names the
        // method.
        view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'onclick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdminDispatchActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        searchView.setOnClickListener(null);
        searchView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
