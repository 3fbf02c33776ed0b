/*
 * Binds WeeklySummary's summary_list to the required ListView found in the source view, and unbind
 * clears it. unbind may run only once; a second call throws IllegalStateException.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class WeeklySummary_ViewBinding implements Unbinder {
  private WeeklySummary target;

  public WeeklySummary_ViewBinding(WeeklySummary target, View source) {
    this.target = target;

    target.summary_list = Utils.findRequiredViewAsType(source, R.id.summary_list, "field 'summary_list'", ListView.class);
  }

  @Override
  public void unbind() {
    WeeklySummary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summary_list = null;
  }
}
