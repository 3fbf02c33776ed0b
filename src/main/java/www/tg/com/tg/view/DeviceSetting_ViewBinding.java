/*
 * Connects DeviceSetting's layout to the activity. The constructor looks up the four mode toggles
 * and assigns them to the activity's fields. It also gives each of ten clickable rows a listener
 * that forwards to the activity's single onclick method, where the view id selects the action.
 * unbind reverses this: it clears the activity's view fields and removes every listener. It can be
 * called only once.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

public class DeviceSetting_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; unbind uses it to detect a second call.
   */
  private DeviceSetting target;

  private View viewDeviceName;

  private View viewAlternateTimes;

  private View viewSensingOptions;

  private View viewAdvanced;

  private View viewLogout;

  private View viewAutoTime;

  private View viewPermanentOn;

  private View viewPermanentOff;

  private View viewHoliday;

  private View viewSetDate;

  public DeviceSetting_ViewBinding(final DeviceSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // ToggleButton. A layout lacking any of these ids therefore fails at bind time, not later with
    // a null field.
    target.auto_time_toggle = Utils.findRequiredViewAsType(source, R.id.Auto_toggle, "field 'auto_time_toggle'", ToggleButton.class);
    target.permanent_off_toggle = Utils.findRequiredViewAsType(source, R.id.Permanent_off_toggle, "field 'permanent_off_toggle'", ToggleButton.class);
    target.permanent_on_toggle = Utils.findRequiredViewAsType(source, R.id.Permanent_on_toggle, "field 'permanent_on_toggle'", ToggleButton.class);
    target.holiday_toggle = Utils.findRequiredViewAsType(source, R.id.holiday_toggle, "field 'holiday_toggle'", ToggleButton.class);
    // Each clickable view is kept in its own field so unbind can detach exactly the listeners
    // attached here.
    view = Utils.findRequiredView(source, R.id.device_name, "method 'onclick'");
    viewDeviceName = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks across bound views. This
    // happens before DeviceSetting's own per-id DoubleClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alertnate_times, "method 'onclick'");
    viewAlternateTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensing_options, "method 'onclick'");
    viewSensingOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advanced, "method 'onclick'");
    viewAdvanced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onclick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_time, "method 'onclick'");
    viewAutoTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.permanent_on, "method 'onclick'");
    viewPermanentOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.permanent_off, "method 'onclick'");
    viewPermanentOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.holiday, "method 'onclick'");
    viewHoliday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setDate, "method 'onclick'");
    viewSetDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetting target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call fail fast
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so after unbind they can no
    // longer be used through these fields.
    target.auto_time_toggle = null;
    target.permanent_off_toggle = null;
    target.permanent_on_toggle = null;
    target.holiday_toggle = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    viewDeviceName.setOnClickListener(null);
    viewDeviceName = null;
    viewAlternateTimes.setOnClickListener(null);
    viewAlternateTimes = null;
    viewSensingOptions.setOnClickListener(null);
    viewSensingOptions = null;
    viewAdvanced.setOnClickListener(null);
    viewAdvanced = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAutoTime.setOnClickListener(null);
    viewAutoTime = null;
    viewPermanentOn.setOnClickListener(null);
    viewPermanentOn = null;
    viewPermanentOff.setOnClickListener(null);
    viewPermanentOff = null;
    viewHoliday.setOnClickListener(null);
    viewHoliday = null;
    viewSetDate.setOnClickListener(null);
    viewSetDate = null;
  }
}
