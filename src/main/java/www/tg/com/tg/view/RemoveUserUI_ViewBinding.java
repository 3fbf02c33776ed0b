/*
 * Binds RemoveUserUI's list field and forwards debounced clicks on the add button to its onclick
 * method. unbind may run only once and clears the list field and the button's listener.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.newlec.heat.R;

public class RemoveUserUI_ViewBinding implements Unbinder {
  private RemoveUserUI target;

  private View addBtnView;

  public RemoveUserUI_ViewBinding(final RemoveUserUI target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.lsitview, "field 'listview'", SwipeMenuListView.class);
    // The add button is only a click source, so its view is stored solely so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.AddBtn, "method 'onclick'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemoveUserUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
