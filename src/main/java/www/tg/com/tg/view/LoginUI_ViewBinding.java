/*
 * Connects LoginUI's layout to its fields and its click handler. The constructor finds the two
 * text fields and the checkbox, then sends clicks on the login and forgot views to
 * LoginUI.onclick. It keeps both clicked views so unbind can remove their listeners and null the
 * activity's fields. unbind may run only once.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class LoginUI_ViewBinding implements Unbinder {
  private LoginUI target;

  private View buttonLogInView;

  private View forgetView;

  public LoginUI_ViewBinding(LoginUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.userName = Utils.findRequiredViewAsType(source, R.id.uN, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.uP, "field 'password'", EditText.class);
    target.remeber = Utils.findRequiredViewAsType(source, R.id.checkBoxRemMe, "field 'remeber'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.buttonLogIn, "method 'onclick'");
    buttonLogInView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. One onclick method serves both views and tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onclick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // fields that were already released.
    this.target = null;

    target.userName = null;
    target.password = null;
    target.remeber = null;

    buttonLogInView.setOnClickListener(null);
    buttonLogInView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
