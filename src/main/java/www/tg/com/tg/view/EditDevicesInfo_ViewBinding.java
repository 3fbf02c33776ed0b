/*
 * Connects EditDevicesInfo's layout to the activity. The constructor assigns its text and layout
 * fields and routes clicks on three views to the activity's onclick. unbind clears those fields
 * and listeners, and it can be called only once.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class EditDevicesInfo_ViewBinding implements Unbinder {
  private EditDevicesInfo target;

  private View viewEditAddress;

  private View viewEditName;

  private View viewBack;

  public EditDevicesInfo_ViewBinding(final EditDevicesInfo target, View source) {
    this.target = target;

    View view;
    target.dev_name = Utils.findRequiredViewAsType(source, R.id.edit_devicename, "field 'dev_name'", TextView.class);
    // The address row is both an injected field and a click target. It is looked up once, cast to
    // LinearLayout for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_editadress, "field 'editadress' and method 'onclick'");
    target.editadress = Utils.castView(view, R.id.layout_editadress, "field 'editadress'", LinearLayout.class);
    viewEditAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.dev_id = Utils.findRequiredViewAsType(source, R.id.edit_deviceid, "field 'dev_id'", TextView.class);
    target.dev_adress = Utils.findRequiredViewAsType(source, R.id.edit_device_adress, "field 'dev_adress'", TextView.class);
    target.zoneTv = Utils.findRequiredViewAsType(source, R.id.zones, "field 'zoneTv'", TextView.class);
    target.dev_user = Utils.findRequiredViewAsType(source, R.id.edit_device_user, "field 'dev_user'", TextView.class);
    target.dev_email = Utils.findRequiredViewAsType(source, R.id.edit_device_email, "field 'dev_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_editname, "method 'onclick'");
    viewEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditDevicesInfo target = this.target;
    // Nulling target first makes a repeated unbind call throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dev_name = null;
    target.editadress = null;
    target.dev_id = null;
    target.dev_adress = null;
    target.zoneTv = null;
    target.dev_user = null;
    target.dev_email = null;

    // Each listener is detached so the bound views no longer hold a reference back to the
    // activity.
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;
    viewEditName.setOnClickListener(null);
    viewEditName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
