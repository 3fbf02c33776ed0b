/*
 * Shows the user's stored email and password and lets them change the password through a two-step
 * button. The first press reveals the change form. Later presses check the three entered fields
 * against each other and against the stored password, then ask the presenter to modify it. The
 * presenter answers through onModifyPasswordSuccess or showErrorWithStatus, and success writes the
 * new password back to preferences and resets the form.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.logic.SubUserLogic;
import www.tg.com.tg.presenter.impl.SubUserPresenter;
import www.tg.com.tg.presenter.interfaces.SubUserContract;

public class UserInfoActivity extends BaseActivity<SubUserLogic, SubUserPresenter>
    implements SubUserContract.View {
  @BindView(R.id.useremail)
  EditText tvEamil;
  @BindView(R.id.userpwd)
  EditText tvPwd;
  @BindView(R.id.changeLayout)
  LinearLayout changeLayout;

  private String userId;
  private String token;
  private String time;
  private boolean subAccount;
  private String oldPassword;
  private String newPassword;
  @BindView(R.id.changeBTN)
  Button ChangeBtn;
  @BindView(R.id.useroldpwd)
  EditText oldEdText;
  @BindView(R.id.usernewpwd)
  EditText newEdText;
  @BindView(R.id.userConpwd)
  EditText comfirmEdText;

  @Override
  protected int getLayoutId() {
    return R.layout.userinfo_layout;
  }

  @Override
  protected BaseView getView() {
    return this;
  }

  @Override
  protected void onEvent() {
  }

  @Override
  protected void onInitView(Bundle savedInstanceState) {
    setTitle("User In-fo");
    // The casts assume each key holds a value of that type; an absent isSubAccount fails when it
    // is unboxed to boolean.
    subAccount = (boolean) PreferenceUtils.getPreference(this, "isSubAccount");
    userId = (String) PreferenceUtils.getPreference(getApplicationContext(), "user_id");
    token = (String) PreferenceUtils.getPreference(getApplicationContext(), "token");
    time = (String) PreferenceUtils.getPreference(getApplicationContext(), "time");
    String eamil = (String) PreferenceUtils.getPreference(this, "eamil");
    String password = (String) PreferenceUtils.getPreference(this, "password");
    tvEamil.setText(eamil);
    tvPwd.setText(password);
  }

  @OnClick(R.id.changeBTN)
  void onClick(View view) {
    // The button label doubles as the mode. While it reads Change Password (ignoring case and
    // surrounding spaces), a press only opens the form; any other label means the form is open and
    // this press submits it.
    if (!"Change Password".equalsIgnoreCase(ChangeBtn.getText().toString().trim())) {
      oldPassword = oldEdText.getText().toString().trim();
      newPassword = newEdText.getText().toString().trim();
      String comfirmPwd = comfirmEdText.getText().toString().trim();
      String preferencePassword = (String) PreferenceUtils.getPreference(this, "password");
      String message = "";
      // Checks run in this order and only the first failure is shown; for example, with both the
      // new and old fields empty, the toast mentions only the new password.
      if(TextUtils.isEmpty(newPassword)) {
        message = "new password can not be empty.";
      }else if (TextUtils.isEmpty(oldPassword)) {
        message = "old password can not be empty.";
      } else if (!oldPassword.equalsIgnoreCase(preferencePassword)) {
        message = "old password error.";
      } else if (!newPassword.equals(comfirmPwd)) {
        message = "new password and the comfirm password is not the same.";
      } else if (PasswordUtils.isValidPassword(newPassword)) {
        mPresenter.ModifyPassword(ParamsMapUtils.getModyfyPwdParams(oldPassword, newPassword, "", 0));
        return;
      } else {
        message = "Password must be a group of alphabet or digit, length from 6 to 40 bytes.";
      }
      ToastUtils.showToast(this, message);
    } else {
      ChangeBtn.setText("Confirm");
      changeLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * newPassword is the field saved by the submitting click. Storing it under password makes it the
   * value the next old-password check compares against, and the label reset puts the button back
   * in its opening mode.
   */
  @Override
  public void onModifyPasswordSuccess(String message) {
    ToastUtils.showToast(this, "Modify success.");
    ChangeBtn.setText("Change Password");
    changeLayout.setVisibility(View.GONE);
    tvPwd.setText(newPassword);
    PreferenceUtils.putPreference(this, "password", newPassword);
  }

  @Override
  public void showErrorWithStatus(String message) {
    ToastUtils.showToast(this, "Modify fail.");
  }
}
