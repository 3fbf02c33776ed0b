/*
 * Binds UserInfoActivity's edit texts, form layout and change button to views in source, and
 * routes clicks on the button to the activity's onClick. Only the button has a listener, so only
 * it is kept in changeButtonView for unbind to detach. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View changeButtonView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvEamil = Utils.findRequiredViewAsType(source, R.id.useremail, "field 'tvEamil'", EditText.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'tvPwd'", EditText.class);
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.changeLayout, "field 'changeLayout'", LinearLayout.class);
    // The button both fills a field and gets a listener, so it is looked up once as a plain View
    // and cast separately, instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.changeBTN, "field 'ChangeBtn' and method 'onClick'");
    target.ChangeBtn = Utils.castView(view, R.id.changeBTN, "field 'ChangeBtn'", Button.class);
    changeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oldEdText = Utils.findRequiredViewAsType(source, R.id.useroldpwd, "field 'oldEdText'", EditText.class);
    target.newEdText = Utils.findRequiredViewAsType(source, R.id.usernewpwd, "field 'newEdText'", EditText.class);
    target.comfirmEdText = Utils.findRequiredViewAsType(source, R.id.userConpwd, "field 'comfirmEdText'", EditText.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEamil = null;
    target.tvPwd = null;
    target.changeLayout = null;
    target.ChangeBtn = null;
    target.oldEdText = null;
    target.newEdText = null;
    target.comfirmEdText = null;

    // changeButtonView is the same object as ChangeBtn; nulling the activity field leaves the
    // listener attached, hence this separate step.
    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
  }
}
