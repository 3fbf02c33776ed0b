/*
 * Shows the thermostat's working mode (auto, permanent on, permanent off, holiday, frost) and
 * changes it through DevSettingPresenter. The five toggles only display state: onGetModeSuccess
 * lights the one that matches the server's workMode, or the holiday toggle while holiday is on,
 * and caches the reading in GlobalData. Taps on the surrounding rows ask the presenter to change
 * mode or holiday, or open related screens. While the screen is visible it polls the mode every 10
 * seconds: onStart starts the first read, each success schedules the next one, a successful change
 * triggers an immediate read, and onDestroy cancels anything pending.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

import app.util.AppUtils;
import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import alert.OnItemClickListener;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.Entity.GlobalData;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.logic.DevSettingLogic;
import www.tg.com.tg.presenter.impl.DevSettingPresenter;
import www.tg.com.tg.presenter.interfaces.DevSettingContract;

public class ModeSettingsUI extends BaseActivity<DevSettingLogic, DevSettingPresenter> implements DevSettingContract.View {

    @BindView(R.id.Auto_toggle)
    ToggleButton auto_time_toggle;
    @BindView(R.id.Permanent_off_toggle)
    ToggleButton permanent_off_toggle;
    @BindView(R.id.Permanent_on_toggle)
    ToggleButton permanent_on_toggle;
    @BindView(R.id.frost_toggle)
    ToggleButton frost_toggle;
    @BindView(R.id.holiday_toggle)
    ToggleButton holiday_toggle;

    /**
     * Each index equals the workMode code it shows: 0 auto, 1 permanent on, 2 permanent off, 4
     * frost. Index 3 is holiday and is lit from holidayFlag instead.
     */
    private ToggleButton[] toggleButtons;
    /**
     * holidayTime, holidayFlag and workMode copy the last server reading and drive the guards in
     * onclick.
     */
    private String holidayTime;
    /**
     * 1 means holiday is active. Any other value is treated as off.
     */
    private int holidayFlag;
    /**
     * Created on the UI thread, so modeRefresher runs there. All polling goes through this one
     * handler, so removeCallbacksAndMessages(null) stops all of it.
     */
    private Handler handler;
    private int workMode;

    @Override
    protected int getLayoutId() {
        return R.layout.modeset;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.modeSetting));
        handler = new Handler();
        Intent it = getIntent();
        // A mode passed in the intent takes priority over the saved workmode preference. Either
        // value is replaced by the first server reading.
        if(it.hasExtra("mode")) workMode = it.getIntExtra("mode",-1);
        else workMode = (int) (PreferenceUtils.getPreference(getApplicationContext(), "workmode"));
        toggleButtons = new ToggleButton[5];
    }

    @Override
    protected void onEvent() {
        // The order must match the workMode codes, because onGetModeSuccess compares each index
        // with workMode.
        toggleButtons[0] = auto_time_toggle;
        toggleButtons[1] = permanent_on_toggle;
        toggleButtons[2] = permanent_off_toggle;
        toggleButtons[3] = holiday_toggle;
        toggleButtons[4] = frost_toggle;
        // Disabled so the toggles cannot be flipped by hand. Their state changes only from server
        // readings, and taps are handled by the row layouts.
        for (int i = 0; i < toggleButtons.length; i++) {
            toggleButtons[i].setEnabled(false);
        }
        // A cached reading fills the toggles at once. Otherwise a progress dialog stays up until
        // the first poll returns.
        if (GlobalData.getInstance().getTherBean() != null) onGetModeSuccess(GlobalData.getInstance().getTherBean());
        else ShowProgressDialog(getString(R.string.btn_switch));
    }

    @OnClick(value = {R.id.alertnate_times, R.id.sensing_options, R.id.advanced, R.id.auto_time, R.id.permanent_on, R.id.permanent_off, R.id.holiday, R.id.setDate, R.id.frost_layout})
    void onclick(View view) {
        if(DoubleClickFilter.isFastDoubleClick(view.getId())){
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an);
        view.startAnimation(animation);
        Intent it = null;
        switch (view.getId()) {
            case R.id.sensing_options:
                it = new Intent();
                it.setClass(ModeSettingsUI.this, AlternateTimes.class);
                it.putExtra("isFromHome",false);
                startActivity(it);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.advanced:
                it = new Intent(ModeSettingsUI.this, advancesetting.class);
                it.putExtra("from","Setting");
                startActivity(it);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.logout:
                AppUtils.showLogoutDialog(this);
                break;
            case R.id.holiday:
                // Holiday is already on, so the tap does nothing.
                if (holidayFlag == 1) return;
                // A stored holiday end time that is still in the future is sent again with flag 1.
                // Otherwise the user is asked to set new dates first.
                if (AppUtils.isFutureDate(holidayTime)) {
                    ShowProgressDialog(getString(R.string.btn_switch));
                    mPresenter.setHoliday(holidayTime, 1);
                } else {
                    AlertView mAlertView = new AlertView(getString(R.string.Alert), getString(R.string.Alert_content), null, new String[]{getString(R.string.cancel), getString(R.string.confirm)},
                            null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 1 is the confirm button and opens Holiday with en=1. Any
                            // other choice only dismisses the alert.
                            if (position == 1) {
                                Intent it = new Intent();
                                it.setClass(ModeSettingsUI.this, Holiday.class);
                                it.putExtra("en", 1);
                                startActivity(it);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else if (o instanceof AlertView) {
                                ((AlertView) o).dismiss();
                            }
                        }
                    });
                    mAlertView.show();
                }
                break;
            case R.id.setDate:
                it = new Intent();
                it.setClass(ModeSettingsUI.this, Holiday.class);
                // Passes the current holiday flag as en, whereas the alert path always passes 1.
                it.putExtra("en", holidayFlag);
                startActivity(it);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.frost_layout:
                // All four mode rows use the same guard: tapping the mode already active does
                // nothing unless holiday is on. Example: workMode 4 with holidayFlag 0 ignores a
                // frost tap, while holidayFlag 1 still calls setMode(4).
                if(holidayFlag!=1 && workMode == 4) return;
                ShowProgressDialog(getString(R.string.btn_switch));
                mPresenter.setMode(4);
                break;
            case R.id.device_name:
                AppUtils.startActivityWithAnim(this,DeviceName.class);
                break;
            case R.id.auto_time:
                if(holidayFlag!=1 && workMode == 0) return;
                ShowProgressDialog(getString(R.string.btn_switch));
                mPresenter.setMode(0);
                break;
            case R.id.permanent_on:
                if(holidayFlag!=1 && workMode == 1) return;
                ShowProgressDialog(getString(R.string.btn_switch));
                mPresenter.setMode(1);
                break;
            case R.id.permanent_off:
                if(holidayFlag!=1 && workMode == 2) return;
                ShowProgressDialog(getString(R.string.btn_switch));
                mPresenter.setMode(2);
                break;
        }
    }

    @Override
    public void showErrorWithStatus(String status) {
        // Hides whichever progress dialog the failed request or the first load put up. Polling is
        // not rescheduled here, so it pauses until onStart or a successful change.
        HideProgressDialog();
        ToastUtils.showToast(this,status);
    }

    @Override
    public void onGetModeSuccess(TherBean therBean) {

        // A poll reply can arrive after the user has left. A finishing activity must not update
        // its views or schedule another read.
        if (isFinishing()) {
            return;
        }
        // Cached globally so a later visit can show this reading before its own first poll
        // returns.
        GlobalData.getInstance().setTherBean(therBean);
        holidayTime = therBean.getHoliday().getTime();
        holidayFlag = therBean.getHoliday().getFlag();
        workMode = therBean.getWorkMode();
        // Example: holidayFlag 0 with workMode 2 lights only index 2 (permanent off). holidayFlag
        // 1 lights only index 3, whatever workMode is.
        for (int i = 0; i < toggleButtons.length; i++) {
            if (holidayFlag == 1) {
                if (i != 3) {
                    toggleButtons[i].setToggleOff();
                } else {
                    toggleButtons[i].setToggleOn();
                }
            } else {
                if (i != workMode) {
                    toggleButtons[i].setToggleOff();
                } else {
                    toggleButtons[i].setToggleOn();
                }
            }
        }
        HideProgressDialog();
        // Only a visible screen schedules the next read 10000 ms later, so polling stops in the
        // background, and onStart starts it again.
        if(isActivityVisible)
            handler.postDelayed(modeRefresher, 10000);
    }

    private Runnable modeRefresher = new Runnable() {
        @Override
        public void run() {
            // One read per run. The reply path decides whether another run follows.
            mPresenter.getMode();
        }

    };
    @Override
    public void onSetModeSuccess() {
        // Drops any queued delayed read before posting an immediate one, so a single poll chain
        // stays alive and the toggles show the change at once.
        handler.removeCallbacksAndMessages(null);
        handler.post(modeRefresher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so nothing runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every return to the foreground starts a fresh read.
        handler.post(modeRefresher);
    }
}
