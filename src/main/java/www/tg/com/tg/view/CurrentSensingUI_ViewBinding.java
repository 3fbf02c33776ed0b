/*
 * The binding is created with the activity's root view and must be released through unbind before
 * those views are dropped. unbind may run only once, and a repeat call throws
 * IllegalStateException. Each of the three row views is stored only so that its listener can be
 * removed later.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Binds sensingToggle and sends clicks on the costs, history and summary rows to
 * CurrentSensingUI.OnClick, which branches on the view id.
 */
public class CurrentSensingUI_ViewBinding implements Unbinder {
  private CurrentSensingUI target;

  private View costsView;

  private View historyView;

  private View summaryView;

  public CurrentSensingUI_ViewBinding(final CurrentSensingUI target, View source) {
    this.target = target;

    View view;
    // The toggle is fetched and cast in one step, so a layout whose toggle_value is missing or is
    // not a ToggleButton fails here with a message naming sensingToggle.
    target.sensingToggle = Utils.findRequiredViewAsType(source, R.id.toggle_value, "field 'sensingToggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.RL_costs, "method 'OnClick'");
    costsView = view;
    // All three listeners pass on the View that was clicked, and that is what lets the single
    // OnClick method switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.RL_history, "method 'OnClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.RL_summary, "method 'OnClick'");
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentSensingUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensingToggle = null;

    costsView.setOnClickListener(null);
    costsView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
  }
}
