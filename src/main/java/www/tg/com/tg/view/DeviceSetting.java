/*
 * Drives the device settings screen: it shows which of four work modes is active and lets the user
 * switch modes or open related settings screens. onInitView reads a starting mode from the launch
 * intent or from preferences. onStart shows a progress dialog and posts modeRefresher, which asks
 * the presenter for the current mode. Each onGetModeSuccess redraws the toggles and schedules the
 * next poll. A click on a mode row asks the presenter to switch, and onSetModeSuccess triggers an
 * immediate re-poll. The handler created in onInitView is shared by the polling, the click
 * handling and onDestroy.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

import alert.OnItemClickListener;
import app.util.AppUtils;
import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.logic.DevSettingLogic;
import www.tg.com.tg.presenter.impl.DevSettingPresenter;
import www.tg.com.tg.presenter.interfaces.DevSettingContract;

public class DeviceSetting extends BaseActivity<DevSettingLogic, DevSettingPresenter> implements DevSettingContract.View{



    /**
     * The four mode indicators, indexed by work-mode number: 0 auto, 1 permanent off, 2 permanent
     * on, 3 holiday. This matches the values passed to setMode and the holiday check in onclick.
     */
    private ToggleButton[] toggles;
    /**
     * The current mode number, used both to light the matching toggle and to skip a switch request
     * for a mode that is already active. It is -1 when the intent carries "mode" with no int
     * value.
     */
    private int workMode;
    @BindView(R.id.Auto_toggle)
    ToggleButton auto_time_toggle;
    @BindView(R.id.Permanent_off_toggle)
    ToggleButton permanent_off_toggle;
    @BindView(R.id.Permanent_on_toggle)
    ToggleButton permanent_on_toggle;
    @BindView(R.id.holiday_toggle)
    ToggleButton holiday_toggle;
    /**
     * The holiday time from the last mode response. The holiday row reuses it when it asks the
     * presenter to enter holiday mode.
     */
    private String holidayDate;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.devices_setting;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending modeRefresher post so the poll cannot call the presenter after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onEvent() {
        // Needs the array allocated in onInitView to fill it. The toggles are disabled so that
        // they only show state, and mode changes go through the row clicks handled in onclick.
        toggles[0] = auto_time_toggle;
        toggles[1] = permanent_off_toggle;
        toggles[2] = permanent_on_toggle;
        toggles[3] = holiday_toggle;
        for (int i = 0; i < toggles.length; i++) {
            toggles[i].setEnabled(false);
        }
    }

    @Override
    public void onGetModeSuccess(TherBean bean) {
        // The server's mode replaces the locally known one, so later clicks compare against the
        // device's real state.
        this.workMode = bean.getWorkMode();
        holidayDate = bean.getHoliday().getTime();
        for (int i = 0; i < toggles.length; i++) {
            // Exactly one toggle is turned on when workMode is 0 to 3. Any other value, such as
            // -1, turns all four off.
            if (i == workMode)
                    toggles[i].setToggleOn();
            else
                toggles[i].setToggleOff();
        }
        HideProgressDialog();
        // The next poll is scheduled only while visible, in place of one still pending. Once hidden
        // the loop stops, and onStart restarts it.
        if (isActivityVisible){
            handler.removeCallbacks(modeRefresher);
            handler.postDelayed(modeRefresher,10000);
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.setting));
        handler = new Handler();
        Intent intent = getIntent();
        // A mode passed by the caller takes precedence. Otherwise the value stored under
        // "workmode" is cast to int, which needs that preference to exist as an Integer.
        if (intent.hasExtra("mode")) {
            workMode = intent.getIntExtra("mode", -1);
        }else {
            workMode = (int) PreferenceUtils.getPreference(getApplicationContext(), "workmode");
        }
        // Only allocated here. The views are put into it by onEvent.
        toggles = new ToggleButton[4];
    }

    @Override
    public void onSetModeSuccess() {
        // Clears the scheduled 10-second poll and polls at once, so the toggles confirm the new
        // mode without waiting.
        handler.removeCallbacksAndMessages(null);
        handler.post(modeRefresher);
    }

    @Override
    public void showErrorWithStatus(String e) {

    }

    @OnClick({R.id.advanced,R.id.alertnate_times,R.id.sensing_options,R.id.setDate,R.id.logout
            ,R.id.auto_time,R.id.permanent_off,R.id.device_name,R.id.holiday,R.id.permanent_on})
    void onclick(View view){
        // Repeated taps on the same view within the filter's window are ignored, so a mode switch
        // is not sent twice.
        if (DoubleClickFilter.isFastDoubleClick(view.getId())){
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        switch (view.getId()){
            case R.id.advanced:
                Intent intent = new Intent(this,advancesetting.class);
                intent.putExtra("from","Setting");
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.alertnate_times:
                AppUtils.startActivityWithAnim(this,AlternateTimes.class);
                break;
            case R.id.sensing_options:
                AppUtils.startActivityWithAnim(this,CurrentSensingUI.class);
                break;
            case R.id.setDate:
                AppUtils.startActivityWithAnim(this,Holiday.class);
                break;
            case R.id.logout:
                AppUtils.showLogoutDialog(this);
                break;
            case R.id.device_name:
                AppUtils.startActivityWithAnim(this,DeviceName.class);
                break;
            case R.id.auto_time:
                // For example, tapping auto while workMode is already 0 does nothing: no dialog is
                // shown and no request is sent.
                if (workMode != 0){
                    ShowProgressDialog("Switching...");
                    mPresenter.setMode(0);
                }
                break;
            case R.id.permanent_off:
                if (workMode != 1){
                    ShowProgressDialog("Switching...");
                    mPresenter.setMode(1);
                }
                break;
            case R.id.permanent_on:
                if (workMode != 2){
                    ShowProgressDialog("Switching...");
                    mPresenter.setMode(2);
                }
                break;
            case R.id.holiday:
                // Holiday mode is requested only with a holiday date in the future. When the
                // device is not in holiday mode and the date is not in the future, an alert offers
                // to open the Holiday screen instead. In holiday mode the tap does nothing.
                if (workMode != 3 && AppUtils.isFutureDate(holidayDate)){
                    ShowProgressDialog("Switching...");
                    mPresenter.setHoliday(holidayDate,1);
                }else if (workMode != 3){
                    AlertView alertView = new AlertView("Alert", "invalid date , do you want to change ?", null,
                            new String[]{"Cancel", "Confirm"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Button index 1 is "Confirm", which opens the Holiday screen. Index
                            // 0, "Cancel", dismisses the alert.
                            if (position == 1)
                            AppUtils.startActivityWithAnim(DeviceSetting.this,Holiday.class);
                            else if (o instanceof AlertView)
                                ((AlertView) o).dismiss();
                        }
                    });
                    String phoneModel = Build.MODEL;
                    System.out.println("this model:"+ phoneModel);
                    alertView.show();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog stays up until the first mode response hides it in onGetModeSuccess.
        ShowProgressDialog("Switching...");
        handler.post(modeRefresher);
    }

    /**
     * One shared runnable instance is used, so removeCallbacks(modeRefresher) can cancel a pending
     * poll before another one is posted.
     */
    private Runnable modeRefresher = new Runnable() {
        @Override
        public void run() {
            mPresenter.getMode();
        }
    };
}
