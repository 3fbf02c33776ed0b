/*
 * Butter Knife binding for SetTimerUI: the constructor looks up the required lv_timers list into
 * timesList and sends clicks on the times_plus view to onclick through a debouncing listener.
 * unbind clears the field and that listener. Because target is nulled on the first call, a second
 * call throws IllegalStateException.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class SetTimerUI_ViewBinding implements Unbinder {
  private SetTimerUI target;

  private View timesPlusView;

  public SetTimerUI_ViewBinding(final SetTimerUI target, View source) {
    this.target = target;

    View view;
    target.timesList = Utils.findRequiredViewAsType(source, R.id.lv_timers, "field 'timesList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.times_plus, "method 'onclick'");
    timesPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetTimerUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timesList = null;

    timesPlusView.setOnClickListener(null);
    timesPlusView = null;
  }
}
