/*
 * Connects ModeSettingsUI's layout to its five toggle fields and sends clicks on nine row views to
 * ModeSettingsUI.onclick. The constructor looks up every view up front and keeps each clickable
 * one in its own field. unbind then detaches exactly those listeners and nulls the activity's
 * toggle fields, so neither side holds the other after teardown. A second unbind throws.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

public class ModeSettingsUI_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null means the bindings are already gone.
   */
  private ModeSettingsUI target;

  /**
   * Each clickable row is kept only so unbind can remove its listener. The activity never reads
   * these fields.
   */
  private View alternateTimesView;

  private View sensingOptionsView;

  private View advancedView;

  private View autoTimeView;

  private View permanentOnView;

  private View permanentOffView;

  private View holidayView;

  private View setDateView;

  private View frostLayoutView;

  public ModeSettingsUI_ViewBinding(ModeSettingsUI target, View source) {
    this.target = target;

    View view;
    // The toggles are bound as fields only, with no click handler. ModeSettingsUI disables them
    // and reacts to the row views instead.
    target.auto_time_toggle = Utils.findRequiredViewAsType(source, R.id.Auto_toggle, "field 'auto_time_toggle'", ToggleButton.class);
    target.permanent_off_toggle = Utils.findRequiredViewAsType(source, R.id.Permanent_off_toggle, "field 'permanent_off_toggle'", ToggleButton.class);
    target.permanent_on_toggle = Utils.findRequiredViewAsType(source, R.id.Permanent_on_toggle, "field 'permanent_on_toggle'", ToggleButton.class);
    target.frost_toggle = Utils.findRequiredViewAsType(source, R.id.frost_toggle, "field 'frost_toggle'", ToggleButton.class);
    target.holiday_toggle = Utils.findRequiredViewAsType(source, R.id.holiday_toggle, "field 'holiday_toggle'", ToggleButton.class);
    // findRequiredView throws when the id is missing from the layout. Every row listed here must
    // therefore exist in the modeset layout, or binding fails before the screen appears.
    view = Utils.findRequiredView(source, R.id.alertnate_times, "method 'onclick'");
    alternateTimesView = view;
    // All nine listeners call the same onclick, which branches on the view id.
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, and onclick then applies its own per-id filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensing_options, "method 'onclick'");
    sensingOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advanced, "method 'onclick'");
    advancedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_time, "method 'onclick'");
    autoTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.permanent_on, "method 'onclick'");
    permanentOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.permanent_off, "method 'onclick'");
    permanentOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The holiday row and the setDate row both reach onclick, which decides between changing
    // holiday state and opening the Holiday screen.
    view = Utils.findRequiredView(source, R.id.holiday, "method 'onclick'");
    holidayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setDate, "method 'onclick'");
    setDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The frost row maps to workMode 4 in onclick.
    view = Utils.findRequiredView(source, R.id.frost_layout, "method 'onclick'");
    frostLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModeSettingsUI target = this.target;
    // Guards against a second unbind, which would otherwise hit the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the toggle fields releases the views held by the activity once its layout is torn
    // down.
    target.auto_time_toggle = null;
    target.permanent_off_toggle = null;
    target.permanent_on_toggle = null;
    target.frost_toggle = null;
    target.holiday_toggle = null;

    // Listeners are removed in the order they were set. Each view reference is cleared right
    // after, so no listener keeps the activity alive.
    alternateTimesView.setOnClickListener(null);
    alternateTimesView = null;
    sensingOptionsView.setOnClickListener(null);
    sensingOptionsView = null;
    advancedView.setOnClickListener(null);
    advancedView = null;
    autoTimeView.setOnClickListener(null);
    autoTimeView = null;
    permanentOnView.setOnClickListener(null);
    permanentOnView = null;
    permanentOffView.setOnClickListener(null);
    permanentOffView = null;
    holidayView.setOnClickListener(null);
    holidayView = null;
    setDateView.setOnClickListener(null);
    setDateView = null;
    frostLayoutView.setOnClickListener(null);
    frostLayoutView = null;
  }
}
