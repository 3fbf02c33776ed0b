/*
 * Binds DeviceName's newName field and routes clicks on the changeName button to its onclick
 * method, keeping the button only so that unbind can remove the listener. unbind may run only
 * once, and a second call throws IllegalStateException.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class DeviceName_ViewBinding implements Unbinder {
  private DeviceName target;

  private View changeNameView;

  public DeviceName_ViewBinding(final DeviceName target, View source) {
    this.target = target;

    View view;
    // A layout without an EditText at new_name fails here with an exception that names newName.
    target.newName = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'newName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changeName, "method 'onclick'");
    changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceName target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newName = null;

    changeNameView.setOnClickListener(null);
    changeNameView = null;
  }
}
