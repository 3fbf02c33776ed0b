/*
 * Wires advancesetting to its layout by finding fourteen required views and giving each a
 * debouncing click listener that forwards to onclick. Five of those views are also stored into the
 * activity's fields. Every view is kept in a private field so that unbind can detach its listener.
 * unbind may run only once; it nulls the activity fields, removes each listener and drops the view
 * references.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class advancesetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private advancesetting target;

  /**
   * These view references exist only so unbind can remove the click listeners it attached.
   */
  private View viewLogout;

  private View viewAddUser;

  private View viewControls;

  private View viewRemoveUser;

  private View viewAdmin;

  private View viewAddDevices;

  private View viewRmDevices;

  private View viewAppAbout;

  private View viewAppDownload;

  private View viewAppLinks;

  private View viewSetTimeType;

  private View viewConfigWifis;

  private View viewRemoveDevices;

  private View viewPrivacy;

  public advancesetting_ViewBinding(advancesetting target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onclick'");
    // castView additionally requires the view to be a Button before assigning it to logout.
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    viewLogout = view;
    // The debouncing listener drops a second click arriving before it resets, on top of onclick's
    // own DoubleClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener calls the same onclick, which tells the views apart by id.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_user, "field 'AddUser' and method 'onclick'");
    target.AddUser = view;
    viewAddUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.controls, "field 'Controls' and method 'onclick'");
    target.Controls = view;
    viewControls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rm_user, "field 'RemoveUser' and method 'onclick'");
    target.RemoveUser = view;
    viewRemoveUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Admin, "field 'AdminView' and method 'onclick'");
    target.AdminView = view;
    viewAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views bound only for the click method are kept in the binding but are not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.add_devices, "method 'onclick'");
    viewAddDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rm_devices, "method 'onclick'");
    viewRmDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_about, "method 'onclick'");
    viewAppAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_download, "method 'onclick'");
    viewAppDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_links, "method 'onclick'");
    viewAppLinks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_time_type, "method 'onclick'");
    viewSetTimeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.config_wifis, "method 'onclick'");
    viewConfigWifis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_devices, "method 'onclick'");
    viewRemoveDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onclick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    advancesetting target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields assigned in the constructor are cleared on the activity.
    target.logout = null;
    target.AddUser = null;
    target.Controls = null;
    target.RemoveUser = null;
    target.AdminView = null;

    // Removing each listener stops the views from keeping the listeners and their captured
    // activity alive after unbinding.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAddUser.setOnClickListener(null);
    viewAddUser = null;
    viewControls.setOnClickListener(null);
    viewControls = null;
    viewRemoveUser.setOnClickListener(null);
    viewRemoveUser = null;
    viewAdmin.setOnClickListener(null);
    viewAdmin = null;
    viewAddDevices.setOnClickListener(null);
    viewAddDevices = null;
    viewRmDevices.setOnClickListener(null);
    viewRmDevices = null;
    viewAppAbout.setOnClickListener(null);
    viewAppAbout = null;
    viewAppDownload.setOnClickListener(null);
    viewAppDownload = null;
    viewAppLinks.setOnClickListener(null);
    viewAppLinks = null;
    viewSetTimeType.setOnClickListener(null);
    viewSetTimeType = null;
    viewConfigWifis.setOnClickListener(null);
    viewConfigWifis = null;
    viewRemoveDevices.setOnClickListener(null);
    viewRemoveDevices = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
