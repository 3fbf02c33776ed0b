/*
 * Routes clicks on the main and sub views to SelectAccount.onclick through debouncing listeners.
 * It keeps both views so that unbind can detach their listeners. A second unbind throws
 * IllegalStateException, because the target has already been set to null.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class SelectAccount_ViewBinding implements Unbinder {
  private SelectAccount target;

  private View mainView;

  private View subView;

  public SelectAccount_ViewBinding(final SelectAccount target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main, "method 'onclick'");
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "method 'onclick'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mainView.setOnClickListener(null);
    mainView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
