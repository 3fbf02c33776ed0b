/*
 * Binds AdminActivity's views and clicks. The constructor looks up three text views and four
 * buttons in the source view and stores them in the activity's fields. It sends every button's
 * click to the activity's single OnClick handler. The four clicked views are also kept here so
 * that unbind can detach their listeners later. Unbind may run only once after construction,
 * because a second call finds target already cleared and throws.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

import www.tg.com.tg.widget.SearchEditText;

public class AdminActivity_ViewBinding implements Unbinder {
    private AdminActivity target;

    /**
     * Held only so that unbind can remove the click listeners; the activity's button fields are
     * nulled separately.
     */
    private View unbindView;
    private View delView;
    private View addDevicesView;
    private View addSubUserView;

    public AdminActivity_ViewBinding(final AdminActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or the view has a different type, so a layout change shows up at bind time.
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
        target.helpTv = Utils.findRequiredViewAsType(source, R.id.Tips, "field 'helpTv'", TextView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.query, "field 'searchEditText'", SearchEditText.class);
        view = Utils.findRequiredView(source, R.id.unbind, "field 'unBindBtn' and method 'OnClick'");
        target.unBindBtn = Utils.castView(view, R.id.unbind, "field 'unBindBtn'", Button.class);
        unbindView = view;
        // The debouncing listener drops a click that comes too soon after an accepted one, so a
        // double tap reaches OnClick once. All four buttons share that one method, which tells
        // them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Del, "field 'delBtn' and method 'OnClick'");
        target.delBtn = Utils.castView(view, R.id.Del, "field 'delBtn'", Button.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_devices, "field 'addBtn' and method 'OnClick'");
        target.addBtn = Utils.castView(view, R.id.add_devices, "field 'addBtn'", Button.class);
        addDevicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addSubUser, "field 'addSubUser' and method 'OnClick'");
        target.addSubUser = Utils.castView(view, R.id.addSubUser, "field 'addSubUser'", Button.class);
        addSubUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdminActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultTv = null;
        target.helpTv = null;
        target.searchEditText = null;
        target.unBindBtn = null;
        target.delBtn = null;
        target.addBtn = null;
        target.addSubUser = null;

        unbindView.setOnClickListener(null);
        unbindView = null;
        delView.setOnClickListener(null);
        delView = null;
        addDevicesView.setOnClickListener(null);
        addDevicesView = null;
        addSubUserView.setOnClickListener(null);
        addSubUserView = null;
    }
}
