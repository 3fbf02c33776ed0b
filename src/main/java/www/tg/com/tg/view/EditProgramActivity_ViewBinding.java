/*
 * Connects the activity's bound fields and click handler to views in the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type, and routes clicks on the
 * minus, add and back views to onclick through debouncing listeners. unbind reverses this and may
 * be called only once.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.newlec.heat.R;

import www.tg.com.tg.widget.WeeklyDays;

public class EditProgramActivity_ViewBinding implements Unbinder {
  private EditProgramActivity target;

  private View addPageView;

  private View minPageView;

  private View backView;

  /**
   * Each lookup throws, naming the field or method from its description string, when source lacks
   * the view. The layout therefore needs all six ids.
   */
  public EditProgramActivity_ViewBinding(final EditProgramActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.MinPage, "field 'minusBtn' and method 'onclick'");
    target.minusBtn = Utils.castView(view, R.id.MinPage, "field 'minusBtn'", ImageView.class);
    // Clickable views are kept so unbind can detach their listeners.
    minPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.AddPage, "field 'addBtn' and method 'onclick'");
    target.addBtn = Utils.castView(view, R.id.AddPage, "field 'addBtn'", ImageView.class);
    addPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.daysView = Utils.findRequiredViewAsType(source, R.id.set_times_repeat, "field 'daysView'", WeeklyDays.class);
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
    EditProgramActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.minusBtn = null;
    target.addBtn = null;
    target.daysView = null;

    minPageView.setOnClickListener(null);
    minPageView = null;
    addPageView.setOnClickListener(null);
    addPageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
