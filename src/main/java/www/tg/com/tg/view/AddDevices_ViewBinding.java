/*
 * Connects AddDevices' annotated fields and its onclick handler to views in a given layout, and
 * detaches them again in unbind. The OK button is looked up once and serves as both the button
 * field and the click source.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class AddDevices_ViewBinding implements Unbinder {
  private AddDevices target;

  private View addDevicesOkView;

  public AddDevices_ViewBinding(AddDevices target, View source) {
    this.target = target;

    View view;
    target.DeviceID = Utils.findRequiredViewAsType(source, R.id.edit_input_devices, "field 'DeviceID'", EditText.class);
    target.DeviceName = Utils.findRequiredViewAsType(source, R.id.edit_input_devices_name, "field 'DeviceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_devices_OK, "field 'button' and method 'onclick'");
    target.button = Utils.castView(view, R.id.add_devices_OK, "field 'button'", Button.class);
    // The button is kept separately so unbind can detach its listener after the target reference
    // is cleared.
    addDevicesOkView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before they reach onclick, on
    // top of the activity's own DoubleClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDevices target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.DeviceID = null;
    target.DeviceName = null;
    target.button = null;

    // Detaching the listener drops the anonymous class's hold on the target activity.
    addDevicesOkView.setOnClickListener(null);
    addDevicesOkView = null;
  }
}
