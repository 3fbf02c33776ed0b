/*
 * Collects a new account's username, email, two passwords and an emailed code, and hands them to
 * the presenter as a parameter map. onInitView reads state that picks one of three requests: a
 * first-run register with code, an administrator register without code, or a sub-user register
 * that adds the admin_id passed by the launching screen. The code button sends the email and then
 * starts a Handler-driven countdown that keeps the button disabled until it ends. The email
 * watcher re-enables the button only when no countdown is running. Presenter callbacks hide
 * progress and report results, and they do nothing once the activity is finishing.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.DebugLog;
import app.util.ToastUtils;

import java.util.Map;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.logic.RegisterLogic;
import www.tg.com.tg.presenter.impl.RegisterPresenter;
import www.tg.com.tg.presenter.interfaces.RegisterContract;

public class RegisterUI extends BaseActivity<RegisterLogic, RegisterPresenter> implements RegisterContract.View, TextWatcher {
    @BindView(R.id.register_username)
    EditText userName;
    @BindView(R.id.register_email)
    EditText eamil;
    @BindView(R.id.register_password)
    EditText password;
    @BindView(R.id.register_password2)
    EditText password2;
    @BindView(R.id.RandomCode)
    EditText RandomCodeED;
    @BindView(R.id.tvCode)
    TextView CodeTV;
    @BindView(R.id.CodeLayout)
    FrameLayout layoutCode;
    @BindView(R.id.privacy_layout)
    LinearLayout privacyLayout;
    @BindView(R.id.checkBox)
    CheckBox agreeCb;
    @BindView(R.id.promot)
    TextView tvPromot;

    /**
     * Created in onInitView. The countdown Runnable reposts itself through it, so it must exist
     * before tvCode can be clicked.
     */
    private Handler handler;
    /**
     * True while the countdown runs. It stops onTextChanged from re-enabling the code button
     * mid-count.
     */
    private boolean codeCounting;
    /**
     * Seconds left on the resend countdown. Each send sets it to 60 and countdownTask decrements
     * it.
     */
    private int countdown;
    /**
     * Read from the "isFirstRun" preference. It decides whether the map is built for a code, which
     * presenter call is used and what happens on success.
     */
    private boolean firstRun;
    private boolean isAdmin;
    private boolean isSubUser;
    private String adminId;

    @Override
    protected int getLayoutId() {
        return R.layout.register_user_new;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @OnClick({R.id.register_user, R.id.privacy, R.id.AlreadyRegister, R.id.tvCode})
    void onClick(View v) {
        // Repeated taps on the same view within the filter's window are dropped before any
        // animation or request.
        if (DoubleClickFilter.isFastDoubleClick(v.getId())) {
            return;
        }
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.an));
        if (v.getId() == R.id.register_user) {
            String username = userName.getText().toString();
            String pwd = password.getText().toString();
            String pwd2 = password2.getText().toString();
            String email = eamil.getText().toString();
            String randomCode = RandomCodeED.getText().toString();
            // The two passwords must match before a map is built, and pwd2 is the value that is
            // sent.
            if (!pwd2.equals(pwd)) {
                ToastUtils.showToast(this, getString(R.string.pwd_no_match));
                return;
            }
            Map<String, String> params = ParamsMapUtils.getRegisterMap(username, pwd2, email,randomCode,firstRun);
            // A null map ends the click with no request sent.
            if (params == null)
                return;
            DebugLog.debug(TAG,"Params: "+params.keySet());
            if (agreeCb.isChecked()) {
                // When it is not the first run, sub-user mode adds the owning admin's id and uses
                // the sub-account call. Otherwise the register call without code is used.
                if (!firstRun){
                    if (isSubUser) {
                        params.put("admin_id",adminId);
                        Log.d(TAG,"注册子用户");
                        mPresenter.RegisterSubAccount(params);
                    }else {
                        Log.d(TAG,"管理员注册账户");
                        mPresenter.RegisterWithoutCode(params);
                    }
                }else {
                    // On first run the Register call is used, with the map built with firstRun
                    // set.
                    if (agreeCb.isChecked())
                        mPresenter.Register(params);
                    else
                        ToastUtils.showToast(this, getString(R.string.agree_provacy));
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.agree_provacy));
            }
        }else if(v.getId()==R.id.AlreadyRegister){
            Intent intent=new Intent(this,LoginUI.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }else if (v.getId()==R.id.tvCode){
            String email=eamil.getText().toString();
            // An empty email only shows a hint, so no code is requested without an address.
            if (!TextUtils.isEmpty(email)){
                mPresenter.SendCodeToEmail(email);
                // Set before the countdown starts, so a change in the email field cannot re-enable
                // the button while it counts.
                codeCounting = true;
                CodeTV.setEnabled(false);
                countdown = 60;
                // Two-digit format: 60 shows "60" and 5 shows "05".
                CodeTV.setText(String.format("%02d",countdown));
                // The first tick comes after one second. Starting from 60, the button shows 59
                // down to 00, and the tick after "00" restores it, about 61 seconds after the tap.
                handler.postDelayed(countdownTask,1000);
            } else
                ToastUtils.showToast(this, getString(R.string.input_email_first));
        }
        else {
            // Any other bound id, which is the privacy link, opens the policy page in WebActivity
            // with title and url extras.
            String title = getString(R.string.Privacy);
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", "https://www.distributor.example/privacy");
            startActivity(intent);
        }
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        firstRun= (boolean) PreferenceUtils.getPreference(getApplicationContext(),"isFirstRun");
        // The "already registered" link is shown only on first run.
        findViewById(R.id.AlreadyRegister).setVisibility(firstRun?View.VISIBLE:View.GONE);
        eamil.addTextChangedListener(this);
        String logname= (String) PreferenceUtils.getPreference(this,"userName");
        // The stored login name is compared case-insensitively with a fixed name, and a match
        // hides the code entry row.
        isAdmin="AdministratorTG".equalsIgnoreCase(logname);
        layoutCode.setVisibility(isAdmin?View.GONE:View.VISIBLE);
        // The launching screen sets sub-user mode and also passes the admin id used in the
        // request.
        isSubUser=getIntent().getBooleanExtra("is_register_sub_user",false);
        if (isSubUser)
            adminId=getIntent().getStringExtra("admin_id");
        // The register title is used on first run or for the administrator, and the add-users
        // title otherwise.
        setTitle(getString(firstRun||isAdmin?R.string.register_title:R.string.add_users));
        handler=new Handler();
    }

    @Override
    public void onRegisterSuccess(String idRet) {
        // Responses can arrive after the screen is closing, so a finishing activity ignores them.
        if (isFinishing())
            return;
        HideProgressDialog();
        // On first run, success opens the login screen with isSubAccount false. Otherwise a toast
        // is shown and this screen closes back to its caller.
        if (firstRun){
            startActivity(new Intent(this,LoginUI.class).putExtra("isSubAccount",false));
        }else {
            ToastUtils.showToast(this,"Register success");
            finish();
        }
    }

    @Override
    public void onSendEmailSuccess(String s) {
        if (isFinishing())
            return;
        ToastUtils.showToast(this,s);
    }

    @Override
    public void showErrorWithStatus(String s) {
        if (isFinishing())
            return;
        HideProgressDialog();
        ToastUtils.showToast(this,s);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While counting, edits to the email leave the button alone, so the countdown cannot be
        // cut short.
        if (codeCounting)
            return;
        // This watches only the email field, registered in onInitView. The button is enabled
        // whenever PasswordUtils.isValid accepts the current text.
        CodeTV.setEnabled(PasswordUtils.isValid(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // Ticks once per second until the code can be requested again
    private Runnable countdownTask=new Runnable() {
        @Override
        public void run() {
            // Stops the chain of reposts once the activity is finishing.
            if (isFinishing())
                return;
            // At zero the count ends: the flag is cleared, the button is re-enabled and
            // relabelled, and nothing is posted again, which ends the loop.
            if (countdown==0){
                codeCounting = false;
                CodeTV.setEnabled(true);
                CodeTV.setText("Get Code");
                return;
            }
            --countdown;
            CodeTV.setText(String.format("%02d",countdown));
            handler.postDelayed(this,1000);
        }
    };
}
