/*
 * Shows one sub-user's email and lets their password be changed. Tapping the edit row opens an
 * old/new password sheet when position is 0 and a single-field input otherwise. Both paths check
 * the input locally, call the presenter's ModifyPassword and show a progress dialog.
 * onModifyPasswordSuccess or showErrorWithStatus then hides that dialog. For position 0, a
 * successful change also stores the new password in preferences.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import dialog.ActionSheetDialog;
import dialog.InputDialog;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.logic.SubUserLogic;
import www.tg.com.tg.presenter.impl.SubUserPresenter;
import www.tg.com.tg.presenter.interfaces.SubUserContract;

public class EditSubUserActivity extends BaseActivity<SubUserLogic, SubUserPresenter> implements SubUserContract.View, InputDialog.InputDialogListener, ActionSheetDialog.PasswordChangeListener {

    @BindView(R.id.edit_pwd)    View EditPwd;

    @BindView(R.id.pwdTv)      TextView PassWordTV;
    @BindView(R.id.TvEmail)     TextView EmailTV;

    private String email;
    private String password;
    private String uid;
    /**
     * Set from the latest dialog input before validation and read only on the success path.
     */
    private String newPassword;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_sub_user;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("Name");
        password = getIntent().getStringExtra("pwd");
        email = getIntent().getStringExtra("email");
        uid = getIntent().getStringExtra("uid");
        // Defaults to 1, so without this extra the single-field dialog is used and preferences are
        // never written.
        position = getIntent().getIntExtra("position", 1);
        if (name != null)
            setTitle(name);
        EmailTV.setText(email);
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    public void onModifyPasswordSuccess(String result) {
        // Presenter replies can arrive after the screen has started closing; they are ignored
        // then.
        if (isFinishing())
            return;
        HideProgressDialog();
        ToastUtils.showToast(this, getString(R.string.modify_success));
        // Only position 0 writes the new password to the "password" preference, and never an empty
        // one.
        if (position == 0) {
            if (!TextUtils.isEmpty(newPassword))
                PreferenceUtils.putPreference(getApplicationContext(), "password", newPassword);
        }
    }

    @Override
    public void showErrorWithStatus(String detail) {
        if (isFinishing())
            return;
        HideProgressDialog();
        ToastUtils.showToast(this, detail);
    }

    @OnClick({R.id.edit_pwd})
    void onclick(View view) {
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) return;
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        if (position == 0)
            new ActionSheetDialog(this).setListener(this).show();
        else
            new InputDialog(this, getString(R.string.change_pwd), "").setListener(this).show();
    }

    @Override
    public void onPasswordChanged(String oldPwd, String newPwd) {
        newPassword = newPwd;
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast(this, getString(R.string.pwd_empty));
            return;
        }
        // The old password is matched against ParamsMapUtils.getPassWord() ignoring case.
        if (!oldPwd.equalsIgnoreCase(ParamsMapUtils.getPassWord())) {
            ToastUtils.showToast(this, getString(R.string.old_pwd_error));
            return;
        }
        if (!PasswordUtils.isValid(newPwd)) {
            ToastUtils.showToast(this, getString(R.string.new_pwd_invalid));
            return;
        }
        // The last argument is 0 on this path and 1 in onRenameConfirmed, which has no
        // old-password check.
        mPresenter.ModifyPassword(ParamsMapUtils.getModyfyPwdParams(newPwd, uid, 0));
        ShowProgressDialog(getString(R.string.updating));
    }

    @Override
    public void onRenameConfirmed(String pwd) {
        newPassword = pwd;
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(this, getString(R.string.pwd_empty));
            return;
        }
        if (!PasswordUtils.isValid(pwd)) {
            ToastUtils.showToast(this, getString(R.string.pwd_invalid));
            return;
        }
        mPresenter.ModifyPassword(ParamsMapUtils.getModyfyPwdParams(pwd, uid, 1));
        ShowProgressDialog(getString(R.string.updating));
    }
}
