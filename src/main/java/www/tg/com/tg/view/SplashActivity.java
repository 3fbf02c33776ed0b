/*
 * Routes the app from the launch screen to its first real screen after a fixed delay. onInitView
 * reads three preference flags, creates the Handler and makes the window full-screen and
 * immersive. onEvent then posts a 2-second task. On a first run it opens RegisterUI, and with no
 * remembered password it opens LoginUI. Otherwise it asks the presenter for the device list and
 * lets ongetDevLisResult or showErrorWithStatus pick the screen. Each route replaces the whole
 * task, so Back never returns here.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.newlec.heat.R;

import app.util.PreferenceUtils;

import java.util.List;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.model.logic.SplashLogic;
import www.tg.com.tg.presenter.impl.SplashPresenter;
import www.tg.com.tg.presenter.interfaces.SplashContract;

public class SplashActivity extends BaseActivity<SplashLogic,SplashPresenter>implements SplashContract.View {
    /**
     * Filled from preferences in onInitView. In onEvent, isFirstRun is checked before
     * isRememberPassword, so a first run goes to registration whatever the password flag says.
     */
    private boolean isFirstRun;
    private boolean isRememberPassword;
    private boolean isSubAccount;
    private View decorView;

    /**
     * Created in onInitView, so onInitView has to run before onEvent posts to it.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.splashlayout;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {
        // The 2000 ms delay is how long the splash stays on screen before any routing happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips routing if the activity is already finishing when the delay ends, so no
                // screen is opened from a closing activity.
                if(SplashActivity.this.isFinishing()){
                    return ;
                }
                if(isFirstRun){
                    // FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK makes the target the
                    // root of a fresh task, so the splash is removed from the back stack.
                    SplashActivity.this.startActivity(
                            new Intent(SplashActivity.this, RegisterUI.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                    );
                }else{
                    if(!isRememberPassword){
                        SplashActivity.this.startActivity(
                                new Intent(SplashActivity.this,LoginUI.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                        );

                    }else{
                        // No screen is opened here; navigation waits for the presenter to call
                        // ongetDevLisResult or showErrorWithStatus.
                        mPresenter.getDevList();
                    }
                }
            }
        },2000);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        handler=new Handler();
        isFirstRun = (boolean) PreferenceUtils.getPreference(getApplicationContext(), "isFirstRun");
        isRememberPassword=(boolean)PreferenceUtils.getPreference(getApplicationContext(),"isRemeberPassword");
        isSubAccount =(boolean)PreferenceUtils.getPreference(getApplicationContext(),"isSubAccount");
        decorView=getWindow().getDecorView();
        // 全屏布局并隐藏导航栏
        decorView.setSystemUiVisibility(
                     View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }


    @Override
    public void ongetDevLisResult(List<WiFiBox> wiFiBoxes) {
        if(SplashActivity.this.isFinishing()){
            return ;
        }
        // Any result opens DeviceListUI, including an empty list, and the list itself is not
        // passed in the Intent.
        SplashActivity.this.startActivity(
                new Intent(SplashActivity.this,DeviceListUI.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }

    @Override
    public void showErrorWithStatus(String s) {
        if(SplashActivity.this.isFinishing()){
            return ;
        }
        // Any error while loading devices falls back to the login screen.
        SplashActivity.this.startActivity(
                new Intent(SplashActivity.this,LoginUI.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }


}
