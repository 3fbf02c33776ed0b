/*
 * Shows the login form, prefills it from saved preferences and passes the entered credentials to
 * LoginPresenter. onInitView restores the last user name, the checkbox state and, only when
 * remember was checked, the password. It also builds a spinner dialog and asks for storage or
 * media permission together with location permission. A login tap checks the fields, shows the
 * spinner and calls mPresenter.doLogin. The presenter answers through onLoginSuccess or
 * showErrorWithStatus, and both dismiss the spinner. On success the account data is written to
 * preferences and DeviceListUI is opened.
 */
package www.tg.com.tg.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.newlec.heat.R;

import androidx.core.content.ContextCompat;

import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.util.VersionChecker;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.LoginRepone;
import www.tg.com.tg.Entity.User;
import www.tg.com.tg.model.logic.LoginLogic;
import www.tg.com.tg.presenter.impl.LoginPresenter;
import www.tg.com.tg.presenter.interfaces.LoginContract;

public class LoginUI extends BaseActivity<LoginLogic, LoginPresenter> implements LoginContract.View, VersionChecker.UpdateListener {

    @BindView(R.id.uN)
    EditText userName;
    @BindView(R.id.uP)
    EditText password;
    @BindView(R.id.checkBoxRemMe)
    CheckBox remeber;
    /**
     * Request code sent with either permission request, so the system's answer can be matched to
     * it.
     */
    private final int permissionRequestCode = 1;
    private KProgressHUD progressHud;
    /**
     * Starts from the launching intent's isSubAccount extra and is replaced by the server's user
     * record after a successful login.
     */
    private boolean isSubAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.user_login;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.login_titile));
        // These are the same keys onLoginSuccess writes, so the form shows the values of the last
        // successful login.
        Boolean remeberPass = (Boolean) PreferenceUtils.getPreference(getApplicationContext(), "isRemeberPassword");
        String name = (String) PreferenceUtils.getPreference(getApplicationContext(), "userName");
        String psd = (String) PreferenceUtils.getPreference(getApplicationContext(), "password");
        isSubAccount = getIntent().getBooleanExtra("isSubAccount",false); //是否是子账号
        userName.setText(name);
        // The password is saved on every successful login, so this flag alone decides whether it
        // comes back. The user name is always refilled.
        if (remeberPass) password.setText(psd);
        remeber.setChecked(remeberPass);
        // Built once and reused: attemptLogin shows it and both presenter callbacks dismiss it. It
        // is not cancellable, so the user cannot back out while the request runs.
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.connecting))
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        // From Android 13 (TIRAMISU) storage access is split into media permissions, so
        // READ_MEDIA_IMAGES is checked there instead of WRITE_EXTERNAL_STORAGE. Location is asked
        // in the same request in both branches, but only when the storage or media permission is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                //申请READ_MEDIA_IMAGES权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},permissionRequestCode);
            }
        }
        else {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, permissionRequestCode);
            }

        }
    }

    @Override
    protected void onEvent() {
        // Starts the version check once the view is set up.
        checkNewVersion();
    }

    @OnClick(value = {R.id.buttonLogIn, R.id.forget})
    void onclick(View view) {
        // A repeat tap on the same view id inside the filter's window is dropped. This comes on
        // top of the debouncing in the binding's listener.
        if( DoubleClickFilter.isFastDoubleClick(view.getId())){
            return;
        }
        // The press animation plays on both buttons before their action runs.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an);
        view.startAnimation(animation);
        switch (view.getId()) {
            case R.id.buttonLogIn:
                attemptLogin();
                break;
            case R.id.forget:
                // Forgot password opens the server's reset page in WebActivity, passing the page
                // title and address as extras.
                Intent it = new Intent(this,WebActivity.class);
                it.putExtra("title",getString(R.string.forget_pwd));
                it.putExtra("url", "https://www.heating-portal.example/SwitchService/api/Android/v_1/Users/forget?language=en");
                startActivity(it);
                break;
        }
    }

    private void attemptLogin() {

        String name = userName.getText().toString();
        String psd = password.getText().toString();
        // Only empty fields are rejected, with no length or format check. When both fields are
        // empty, only the user name message appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(LoginUI.this, "user name can not be empty");
            return;
        } else if (TextUtils.isEmpty(psd)) {
            ToastUtils.showToast(LoginUI.this, "password can not be empty");
            return;
        }
        // The spinner must be shown before the call, because the presenter's reply, success or
        // error, is what dismisses it.
        progressHud.show();
        mPresenter.doLogin(name, psd);
    }


    @Override
    public void onLoginSuccess(LoginRepone repone) {
        progressHud.dismiss();
        User user = repone.getUser();
        // The server marks sub-accounts with 1. Any other value is treated as a main account.
        isSubAccount = user.getIs_sub_account()==1?true:false; //是否为子账号
        // Later screens read the id, token, token add time and admin id from these keys. The email
        // is stored under the key "eamil", and readers must use that spelling.
        PreferenceUtils.putPreference(getApplicationContext(), "user_id", user.getId());
        PreferenceUtils.putPreference(getApplicationContext(), "userName", user.getUsername());
        PreferenceUtils.putPreference(getApplicationContext(), "eamil", user.getEmail());
        PreferenceUtils.putPreference(getApplicationContext(), "token", user.getToken());
        PreferenceUtils.putPreference(getApplicationContext(), "tokenaddTime", user.getAdd_time());
        // The saved password is the text typed in the form, not a value taken from the response.
        PreferenceUtils.putPreference(getApplicationContext(), "password", password.getText().toString());
        // Clearing isFirstRun marks that a login has succeeded at least once.
        PreferenceUtils.putPreference(getApplicationContext(), "isFirstRun", false);
        PreferenceUtils.putPreference(getApplicationContext(), "isSubAccount", isSubAccount);
        PreferenceUtils.putPreference(getApplicationContext(), "admin_id", user.getAdmin_id());
        PreferenceUtils.putPreference(getApplicationContext(), "isRemeberPassword", remeber.isChecked());
        // With at least one wifi box, NEW_TASK | CLEAR_TASK plus finish() remove the login screen
        // from the back stack. With none, DeviceListUI opens on top and login stays underneath, so
        // back returns here.
        if (repone.getWifi_box().size() != 0) {
            Intent intent = new Intent();
            intent.setClass(LoginUI.this, DeviceListUI.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            finish();
        } else {
            startActivity(new Intent(LoginUI.this, DeviceListUI.class));
        }
    }


    @Override
    public void showErrorWithStatus(String status) {
        // Dismisses the spinner shown by attemptLogin, then shows the presenter's message
        // unchanged.
        progressHud.dismiss();
        ToastUtils.showToast(LoginUI.this, status);
    }

    @Override
    public void onUpdateAvailable() {
        // check if LoginUI is finished or not
        if (isFinishing()) {
            return;
        }

        // notify user version update if there is update is available
        showUpdateDialog();
    }
}
