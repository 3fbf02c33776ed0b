/*
 * Wires a ControlActivity to its layout: four ToggleButtons are looked up by id into the
 * activity's fields, and four separate row views get click listeners that all call the activity's
 * one onclick method, which has to tell them apart by view id. The row views are kept only so
 * unbind can detach their listeners, and unbind clears everything and throws if it is called a
 * second time.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

public class ControlActivity_ViewBinding implements Unbinder {
  private ControlActivity target;

  private View optimumView;

  private View swing10View;

  private View proportionalView;

  private View swingView;

  /**
   * Each lookup uses a findRequired call, so a layout missing any of these ids fails here with an
   * exception that names the field or method, rather than leaving a null behind.
   */
  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    target.OptToggle = Utils.findRequiredViewAsType(source, R.id.Optimum_toggle, "field 'OptToggle'", ToggleButton.class);
    target.ProporToggle = Utils.findRequiredViewAsType(source, R.id.Proportional_toggle, "field 'ProporToggle'", ToggleButton.class);
    target.Sw10Toggle = Utils.findRequiredViewAsType(source, R.id.swing10_toggle, "field 'Sw10Toggle'", ToggleButton.class);
    target.SwToggle = Utils.findRequiredViewAsType(source, R.id.swing_toggle, "field 'SwToggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.Optimum, "method 'onclick'");
    optimumView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs its posted re-enable, so a double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Proportional, "method 'onclick'");
    proportionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.swing, "method 'onclick'");
    swingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.swing10, "method 'onclick'");
    swing10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OptToggle = null;
    target.ProporToggle = null;
    target.Sw10Toggle = null;
    target.SwToggle = null;

    optimumView.setOnClickListener(null);
    optimumView = null;
    proportionalView.setOnClickListener(null);
    proportionalView = null;
    swingView.setOnClickListener(null);
    swingView = null;
    swing10View.setOnClickListener(null);
    swing10View = null;
  }
}
