/*
 * Shows the device's home screen. On start it reads saved preferences and asks the presenter for
 * the device state. onGetBoxDatasSuccess passes the returned BoxData to refreshModeView, which
 * picks the visible mode panel and the StateButton state, and then to refreshTimeView, which fills
 * the status labels with either a schedule time or a boost countdown. Those refreshes write
 * workMode, boostHour and advanceMode, and onClick later reads them, so each click sends values
 * from the last data received. onStop stops the presenter, and onDestroy saves the shown time for
 * the next launch.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import app.util.LoggerUtils;
import app.util.TimeUtils;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.BoxData;
import www.tg.com.tg.Entity.OffTimeSection;
import www.tg.com.tg.Entity.TimeSection;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.logic.HomeLogic;
import www.tg.com.tg.presenter.impl.HomePresenter;
import www.tg.com.tg.presenter.interfaces.HomeContract;
import www.tg.com.tg.widget.MImageView;
import www.tg.com.tg.widget.StateButton;

/**
 * Bound through the generic base to HomeLogic and HomePresenter; it is also the contract view, so
 * getView returns this and the presenter calls back into onGetBoxDatasSuccess.
 */
public class homeUI extends BaseActivity<HomeLogic, HomePresenter> implements HomeContract.View {

    /**
     * The view fields are package-private so the binding class in the same package can assign
     * them; unbind sets them back to null.
     */
    @BindView(R.id.IMG_program)
    MImageView boostIcon;
    @BindView(R.id.device_title)
    TextView time_tv;
    @BindView(R.id.amORpm)
    TextView amORpm_tv;
    @BindView(R.id.output_imge1)
    ImageView outputImg;
    @BindView(R.id.clock)
    MImageView clock;
    @BindView(R.id.RL_onmode)
    RelativeLayout RL_on;
    @BindView(R.id.RL_offmode)
    RelativeLayout RL_off;
    @BindView(R.id.RL_autotime)
    RelativeLayout RL_auto;
    @BindView(R.id.Rl_holiday)
    RelativeLayout RL_holiday;
    @BindView(R.id.tv_holiday_titile)
    TextView tv_Holiday;
    @BindView(R.id.on_off_textview)
    TextView button_textview;
    @BindView(R.id.wifiOFF_ON)
    StateButton on_off;
    @BindView(R.id.stateTv)
    TextView StateTV;
    @BindView(R.id.avdState)
    TextView avdTV;
    @BindView(R.id.standbyTV)
    TextView standbyTv;
    /**
     * sensingOn and hoursStyle are reloaded from preferences in every onStart before data is
     * requested, so each refresh sees the current settings.
     */
    private boolean sensingOn;
    /**
     * These hold values from the latest BoxData and stay 0 until the first response, so an early
     * click sends mode 0 or a boost of 0 hours.
     */
    private int holidayEnable, workMode, advanceMode;
    private String holidayEnd, holidayStart;
    private int boostHour;
    /**
     * Stamped after a boost or advance request; both actions share one 3500 ms lockout measured
     * from it.
     */
    private long lastClickTime;
    /**
     * Loaded once in onInitView and reused for the boost icon's click.
     */
    private android.view.animation.Animation animation;
    private boolean hoursStyle = false;

    @Override
    protected int getLayoutId() {
        return R.layout.homeui;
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
        enableSettingIcon(true, null);
        // The last drawable in each selector is the disabled look, shown when refreshModeView
        // calls setEnabled(false).
        boostIcon.setBackgroundSelector(getResources(), R.mipmap.boots, R.mipmap.boots,
                R.mipmap.boots, R.mipmap.bootdisable);
        clock.setBackgroundSelector(getResources(), R.mipmap.timer_123, -1, -1,
                R.mipmap.timer_123_disable);
        // Shows the time saved by onDestroy until fresh data arrives; a null or empty value falls
        // back to 00:00.
        Object timeStr = PreferenceUtils.getPreference(this, "homeTimestr");
        if (TextUtils.isEmpty((String) timeStr)) {
            timeStr = "00:00";
        }

        time_tv.setText((String) timeStr);
        animation = AnimationUtils.loadAnimation(this, R.anim.an);
    }

    @Override
    public void showErrorWithStatus(String ms) {

    }

    @Override
    protected void onDestroy() {
        // Saves whatever time_tv currently shows, countdown or schedule time, so the next
        // onInitView starts with it.
        PreferenceUtils.putPreference(homeUI.this, "homeTimestr", time_tv.getText().toString());
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sensingOn = (boolean) PreferenceUtils.getPreference(this, "sensingonOff");
        hoursStyle = (boolean) PreferenceUtils.getPreference(this, "hoursStyle");
        String deviceName = (String) PreferenceUtils.getPreference(this, "DeviceName");
        setTitle(deviceName);
        // Data is requested on every start and the presenter is stopped in onStop, so the screen
        // refreshes each time it returns to the foreground.
        mPresenter.getBoxDatas();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    public void onGetBoxDatasSuccess(BoxData result) {
        holidayEnable = result.getHoliday().getEnable();
        holidayEnd = result.getHoliday().getEnd();
        holidayStart = result.getHoliday().getStart();
        // The holiday values are copied to preferences only when the stored end time differs from
        // the device's, so an unchanged end time leaves the local on/off flag as it was.
        String etime = (String) PreferenceUtils.getPreference(homeUI.this, "endtime");
        if (!etime.equals(holidayEnd)) {
            PreferenceUtils.putPreference(homeUI.this, "holiday_on_off", holidayEnable);
            PreferenceUtils.putPreference(homeUI.this, "endtime", holidayEnd);
            PreferenceUtils.putPreference(homeUI.this, "starttime", holidayStart);
        }
        // The mode view runs first because it sets workMode and the button state; the time view
        // then sets boostHour and advanceMode.
        refreshModeView(result);
        refreshTimeView(result);
    }

    @OnClick({R.id.clock, R.id.IMG_program, R.id.wifiOFF_ON, R.id.setting, R.id.back})
    void onClick(View view) {
        // Repeat taps on the same view id are dropped here, before any animation or action.
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.an));
        // Back, setting and clock return from inside the switch; only the advance toggle and boost
        // break out to stamp lastClickTime.
        switch (view.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.setting:
                Intent intent = new Intent();
                // Sends the current workMode with request code 1024.
                intent.putExtra("mode", workMode);
                intent.setClass(homeUI.this, DeviceSetting.class);
                startActivityForResult(intent, 1024);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            case R.id.wifiOFF_ON:
                // A tap within 3500 ms of the last advance or boost request is ignored; for
                // example, a boost sent at t=0 blocks this toggle until t=3500.
                if ((System.currentTimeMillis() - lastClickTime) < 3500) {
                    return;
                }
                animateStateSwitch(view);
                break;
            case R.id.clock:
                view.startAnimation(AnimationUtils.loadAnimation(
                        this, R.anim.an));
                Intent i = new Intent();
                i.setClass(this, AlternateTimes.class);
                i.putExtra("isFromHome", true);
                startActivity(i);
                return;
            case R.id.IMG_program:
                if ((System.currentTimeMillis() - lastClickTime) < 3500) {
                    return;
                }
                view.startAnimation(animation);
                LoggerUtils.logInfo("set Boost>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                // Requests a boost using the boostHour last read in refreshTimeView.
                mPresenter.setBoost(ParamsMapUtils.setBoostParams(boostHour));
                break;
            default:
                return;
        }
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Plays a fresh animation on the StateButton, so this listener is attached only to this run.
     * When it ends, the button switches state and the opposite advance value is sent: 0 sends 1, 1
     * sends 0, and any other value sends nothing. A view that is not a StateButton is ignored.
     */
    private void animateStateSwitch(View view) {
        if (view instanceof StateButton) {
            final StateButton stateBtn = (StateButton) view;
            android.view.animation.Animation animation =
                    AnimationUtils.loadAnimation(this, R.anim.an);
            animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart(android.view.animation.Animation animation) {

                }

                @Override
                public void onAnimationEnd(android.view.animation.Animation animation) {
                    stateBtn.setState(StateButton.State.SWITCH);
                    if (advanceMode == 0) {
                        mPresenter.setAdvance(ParamsMapUtils.setAdvanceParams(1));
                    } else if (advanceMode == 1) {
                        mPresenter.setAdvance(ParamsMapUtils.setAdvanceParams(0));
                    }
                }

                @Override
                public void onAnimationRepeat(android.view.animation.Animation animation) {

                }
            });
            stateBtn.startAnimation(animation);
        }
    }

    /**
     * A relay value of 1 labels the button OFF and any other value ON. Work modes 0 to 3 each show
     * exactly one of the four panels. Only mode 0 enables boost and timer and computes the button
     * state; the other modes disable them, and an unlisted mode leaves panels and button
     * unchanged.
     */
    private void refreshModeView(BoxData result) {
        button_textview.setText(result.getRelay() == 1 ? "OFF" : "ON");
        outputImg.setVisibility(sensingOn ? View.VISIBLE : View.INVISIBLE);
        workMode = result.getWork_mode();
        boolean isOn;
        switch (workMode) {
            case 2:
                RL_off.setVisibility(View.GONE);
                RL_on.setVisibility(View.VISIBLE);
                RL_auto.setVisibility(View.GONE);
                RL_holiday.setVisibility(View.GONE);
                on_off.setState(StateButton.State.DISABLE);
                boostIcon.setEnabled(false);
                clock.setEnabled(false);
                break;
            case 0:
                RL_off.setVisibility(View.GONE);
                RL_on.setVisibility(View.GONE);
                RL_auto.setVisibility(View.VISIBLE);
                RL_holiday.setVisibility(View.GONE);
                // isOn is read back from the label just set, so it is true exactly when relay is
                // not 1.
                isOn = "on".equalsIgnoreCase(button_textview.getText().toString());
                if (!isOn) {
                    on_off.setState(StateButton.State.OFF);
                } else {
                    // With sensing off, on means ON. With sensing on, a working main relay means
                    // ON, a loaded but idle one means Detecting, and anything else means OFF.
                    if (!sensingOn) {
                        on_off.setState(StateButton.State.ON);
                    } else {
                        //侦测是否加热
                        boolean isHeating = result.getMain_relay().getWork_status() == 1;
                        if (isHeating) {
                            on_off.setState(StateButton.State.ON);
                        } else {
                            boolean isLoaded = result.getMain_relay().getLoaded() == 1;
                            if (isLoaded) {
                                on_off.setState(StateButton.State.Detecting);
                            } else {
                                on_off.setState(StateButton.State.OFF);
                            }

                        }
                    }
                }

                boostIcon.setEnabled(true);
                clock.setEnabled(true);
                break;
            case 3:
                RL_off.setVisibility(View.GONE);
                RL_on.setVisibility(View.GONE);
                RL_auto.setVisibility(View.GONE);
                RL_holiday.setVisibility(View.VISIBLE);
                on_off.setState(StateButton.State.DISABLE);
                boostIcon.setEnabled(false);
                clock.setEnabled(false);
                // The end string must split on a space into two parts, and the first part must
                // split on dashes into three. The label then shows the third part, a slash and the
                // second, so A-B-C x gives C/B; any other shape keeps the old label.
                if (holidayEnd != null) {
                    String[] split = holidayEnd.split(" ");
                    if (split.length == 2) {
                        String[] holidayTime = split[0].split("-");
                        if (holidayTime.length == 3) {
                            tv_Holiday.setText(holidayTime[2] + "/" + holidayTime[1]);
                        }
                    }
                }

                break;
            case 1:
                RL_off.setVisibility(View.VISIBLE);
                RL_on.setVisibility(View.GONE);
                RL_auto.setVisibility(View.GONE);
                RL_holiday.setVisibility(View.GONE);
                on_off.setState(StateButton.State.DISABLE);
                boostIcon.setEnabled(false);
                clock.setEnabled(false);
                break;
        }
        // The standby label is visible only while the button is in Detecting, which only mode 0
        // with sensing on sets.
        if (on_off.getState() != StateButton.State.Detecting) {
            standbyTv.setVisibility(View.GONE);
        } else {
            standbyTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * boostHour and advanceMode are stored before the null check, so clicks use fresh values even
     * when a section is missing and the labels stay unchanged.
     */
    private void refreshTimeView(BoxData result) {
        TimeSection nextTimeSection = result.getNextTimeSection();
        TimeSection secondTimeSection = result.getSecondTimeSection();
        OffTimeSection offSection = new OffTimeSection();
        boostHour = result.getBoost().getHour();
        advanceMode = result.getAdvance();
        if (nextTimeSection == null || secondTimeSection == null) {
            LoggerUtils.logInfo("nextTimeSection and secondTimeSection" + " == null");
            return;
        }
        String targetTime;

        // boost end time in minutes of the day
        int boostEnd = Integer.valueOf(result.getBoost().getStart_time()) % 1440 +
                boostHour * 60;

        // Expects hours and minutes separated by a colon and converts them to minutes since
        // midnight; 02:50 gives 170.
        String currentTime = TimeUtils.getLocalTimeString();
        String[] split = currentTime.split(":");
        int nowMinutes = Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1]);
        // minutes left, counted across midnight, capped at the boost length
        int minutesLeft = Math.floorMod(boostEnd - nowMinutes + 720, 1440) - 720;
        // targetTime formats boostEnd as HH:MM and appears only in log lines.
        targetTime = String.format("%02d:%02d", boostEnd / 60, boostEnd % 60);
        // Only 1 and 2 hour boosts are capped. Example: start_time 1500 gives 1500 % 1440 = 60,
        // plus 2 * 60 = 180 ("03:00"). At 170 minutes past midnight, minutesLeft = 10 and the
        // display reads "00:10".
        if (boostHour == 1 && minutesLeft > 60) {
            minutesLeft = 60;
        } else if (boostHour == 2 && minutesLeft > 120) {
            minutesLeft = 120;
        }
        // The time text is black while any boost hours are set and grey otherwise.
        if (result.getBoost().getHour() > 0) {
            time_tv.setTextColor(Color.parseColor("#000000"));
        } else {
            time_tv.setTextColor(Color.parseColor("#949599"));
        }
        // The 24-hour flag hides the am/pm label; later branches may hide it again.
        if (hoursStyle) {
            amORpm_tv.setVisibility(View.INVISIBLE);
        } else {
            amORpm_tv.setVisibility(View.VISIBLE);
        }
        // proState picks the label set; any value other than 0 or 1 leaves the texts from the
        // previous refresh.
        int proState = result.getProState();
        switch (proState) {
            case 0:
                // Entered when at most one of boost and advance is active; the else branch covers
                // both being active.
                if (boostHour <= 0 || advanceMode <= 0) {
                    // Boost only: shows the remaining minutes as HH:MM; a negative remainder
                    // returns early and keeps the previous text.
                    if (boostHour > 0 && advanceMode == 0) {
                        amORpm_tv.setVisibility(View.INVISIBLE);
                        StateTV.setText("OFF");
                        avdTV.setText("Boost");
                        LoggerUtils.logInfo(String.format("Current Time:%s,End time:%s",
                                TimeUtils.getLocalTimeString(), targetTime));
                        if (minutesLeft < 0) {
                            LoggerUtils.logInfo("Remain Time can not be less than 0");
                            return;
                        }
                        time_tv.setText(String.format("%02d:%02d", minutesLeft / 60,
                                minutesLeft % 60));
                    } else if (boostHour == 0 && advanceMode > 0) {
                        StateTV.setText("OFF");
                        avdTV.setText("Advance");
                        amORpm_tv.setText(secondTimeSection.getAmOrPM(boostHour));
                        time_tv.setText(secondTimeSection.getTime(hoursStyle).split(" ")[0]);
                    } else {
                        StateTV.setText("ON");
                        avdTV.setText("Auto");
                        amORpm_tv.setText(nextTimeSection.getAmOrPM(boostHour));
                        time_tv.setText(nextTimeSection.getTime(hoursStyle).split(" ")[0]);
                    }
                } else {
                    StateTV.setText("OFF");
                    avdTV.setText("Advance+Boost");
                    if (secondTimeSection == offSection && nextTimeSection == offSection) {
                        amORpm_tv.setVisibility(View.INVISIBLE);
                        LoggerUtils.logInfo(String.format("Current Time:%s,End time:%s",
                                TimeUtils.getLocalTimeString(), targetTime));
                        if (minutesLeft < 0) {
                            LoggerUtils.logInfo("Remain Time can not be less than 0");
                            return;
                        }
                        time_tv.setText(String.format("%02d:%02d", minutesLeft / 60,
                                minutesLeft % 60));
                    } else {
                        // Uses the getTime overload that takes boostHour, without splitting the
                        // result.
                        time_tv.setText(secondTimeSection.getTime(hoursStyle, boostHour));
                        amORpm_tv.setText(secondTimeSection.getAmOrPM(boostHour));
                    }
                }

                break;
            case 1:
                // In proState 1 the same combinations map to different labels. Both active counts
                // down, boost only shows the next section's time, advance equal to 1 shows the
                // second section as ON, and anything else shows Auto as OFF.
                if (boostHour > 0 && advanceMode > 0) {
                    amORpm_tv.setVisibility(View.INVISIBLE);
                    StateTV.setText("OFF");
                    avdTV.setText("Advance+Boost");
                    amORpm_tv.setText(secondTimeSection.getAmOrPM(boostHour));
                    LoggerUtils.logInfo(String.format("Start Time:%s,End time:%s",
                            TimeUtils.getLocalTimeString(), targetTime));
                    if (minutesLeft < 0) {
                        LoggerUtils.logInfo("Remain Time can not be less than 0");
                        return;
                    }
                    time_tv.setText(String.format("%02d:%02d", minutesLeft / 60,
                            minutesLeft % 60));
                } else if (boostHour > 0 && advanceMode == 0) {
                    StateTV.setText("OFF");
                    avdTV.setText("Boost");
                    amORpm_tv.setText(nextTimeSection.getAmOrPM(boostHour));
                    time_tv.setText(nextTimeSection.getTime(hoursStyle, boostHour));
                } else if (boostHour == 0 && advanceMode == 1) {
                    StateTV.setText("ON");
                    avdTV.setText("Advance");
                    amORpm_tv.setText(secondTimeSection.getAmOrPM(boostHour));
                    time_tv.setText(secondTimeSection.getTime(hoursStyle).split(" ")[0]);
                } else {
                    StateTV.setText("OFF");
                    avdTV.setText("Auto");
                    amORpm_tv.setText(nextTimeSection.getAmOrPM(boostHour));
                    time_tv.setText(nextTimeSection.getTime(hoursStyle).split(" ")[0]);
                }
                break;
        }
    }

}
