/*
 * Shows a thermostat's home screen: room temperature, the target temperature for the current work
 * mode, weather and the next schedule points. onStart loads weather and the program list once,
 * then polls weather and thermostat data 2 seconds in and every 5 seconds after until onStop
 * unsubscribes. Presenter callbacks store the mode, override and holiday state in fields and
 * redraw through updateModeUi. A tap on the temperature opens a two-wheel dialog whose value
 * applyTempChange sends to the presenter call for the current mode. The latest TherBean is cached
 * in GlobalData so onInitView can draw at once on reopen.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.AppUtils;
import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.GlobalData;
import www.tg.com.tg.Entity.Weather;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.model.logic.ThermostatLogic;
import www.tg.com.tg.presenter.impl.ThermostatPresenter;
import www.tg.com.tg.presenter.interfaces.ThermostatContract;
import www.tg.com.tg.widget.ArrayWheelAdapter;
import www.tg.com.tg.widget.WheelChangeListener;
import www.tg.com.tg.widget.WheelView;

public class ThermostatsHome extends BaseActivity<ThermostatLogic,ThermostatPresenter>implements ThermostatContract.View {

    @BindView(R.id.fireIcon)
    ImageView HeatingIcon;
    @BindView(R.id.curRoomTempTV)
    TextView curRoomTempTV;
    @BindView(R.id.returnTv)
    TextView ReturnDayTv;
    @BindView(R.id.imgORd)
    ImageView ORDimage;
    @BindView(R.id.modeTv)
    TextView ModeTv;
    @BindView(R.id.modeImg)
    ImageView ModeImg;
    @BindView(R.id.ModeTempTv)
    TextView ModeTempTv;
    @BindView(R.id.proLayout)
    RelativeLayout ProgressLayout;
    @BindView(R.id.MainLayout)
    LinearLayout MainLayout;
    @BindView(R.id.weatherIcon)
    ImageView ivWeather;
    @BindView(R.id.weatherTemp)
    TextView WeatherTv;
    @BindView(R.id.modeSet)
    TextView tvModeSet;
    @BindView(R.id.timerSet)
    TextView tvTimeSet;

    /**
     * Polling subscription made in each onStart and ended in onStop, so at most one runs while the
     * screen is visible.
     */
    private Subscription subscription;
    /**
     * currentTemp is the shown target temperature, used to place the dialog wheels. holidayTime
     * must be non-empty before a holiday temperature can be sent.
     */
    private String owmId, holidayTemp = "0", holidayTime = "", currentTemp = "5.0";
    /**
     * workMode follows updateModeUi's cases: 0 auto, 1 manual, 2 off, 3 holiday, 4 frost.
     * overrideFlag 1 means an override is active in auto mode.
     */
    private int workMode, overrideFlag, holidayFlag;
    /**
     * previousTemp is the raw temperature of the schedule point before the next one. It is set by
     * getScheduleStatus and sent to clear an override.
     */
    private String previousTemp = "0", city = "London";
    /**
     * One list of points per day, in the order left by onGetProgramsSuccess. getScheduleStatus
     * edits these lists in place.
     */
    private List<List<TimeModel>> programs;
    private boolean isLoaded = false;

    /**
     * 格式化温度，使小数点前后的字号不同，格式为：xx.x℃
     */
    private Spanned formatTemp(String temp, int textSize) {
        String tempFormatted;
        if (TextUtils.isEmpty(temp)) {
            // An empty value shows a placeholder. The small size uses integer division first:
            // textSize 20 gives 20 / 3 * 2 = 12, and 5 gives 2.
            tempFormatted = String.format("<big size=%dsp>%s</big><small size=%dsp>-℃</small>", textSize, "--.", textSize / 3 * 2);
        } else if (temp.contains(".")) {
            String[] split = temp.split("\\.");
            // A one-digit whole part is zero-padded: "7.5" becomes "07." in the big tag and "5℃"
            // in the small tag.
            String newTemp = split[0].length() < 2 ? "0" + split[0] : split[0];
            tempFormatted = String.format("<big size=%dsp>%s.</big><small size=%dsp>%s℃</small>", textSize, newTemp, textSize / 3 * 2, split[1].trim());
        } else {
            // A value without a dot gets ".0": "21" shows as "21." followed by "0℃".
            String newTemp = temp.length() < 2 ? "0" + temp : temp;
            tempFormatted = String.format("<big size=%dsp>%s.</big><small size=%dsp>0℃</small>", textSize, newTemp, textSize / 3 * 2);
        }
        return Html.fromHtml(tempFormatted);
    }

    /**
     * 温度调节齿轮初始化
     */
    private void setupWheel(WheelView wv, String[] items, int index) {
        wv.setAdapter(new ArrayWheelAdapter(items));
        wv.setCurrentItem(index);
        // Cyclic wheels wrap from the last item back to the first while scrolling.
        wv.setCyclic(true);
        wv.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * 根据日程计算下一个时间点及其温度的描述，同时记录上一个时间点的温度
     */
    private String getScheduleStatus(List<List<TimeModel>> programJs) {
        Calendar calendar = Calendar.getInstance();
        // Calendar counts Sunday as 1 through Saturday as 7. Adding 5 modulo 7 gives Monday 0
        // through Sunday 6, the same 0..6 range that the loop below gives each point as its flag
        // from its list position.
        int weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Minutes since Monday 00:00, which is compared with each point's getTotalMinutes. Tuesday
        // 08:30 gives 1*1440 + 8*60 + 30 = 1950.
        int today = weekday * 24 * 60 + calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);


        List<TimeModel> list = new ArrayList<>();
        // Edits programJs in place. Entries whose getExist() is 0 are removed, and the rest get
        // their list position as flag, so repeated calls on the same lists give the same result.
        // The search below needs the joined list to ascend by getTotalMinutes.
        for (int i = 0; i < programJs.size(); i++) {
            List<TimeModel> dayPoints = programJs.get(i);
            for (Iterator<TimeModel> iterator = dayPoints.iterator(); iterator.hasNext(); ) {
                TimeModel temp = iterator.next();
                if (temp.getExist() == 0) {
                    iterator.remove();
                } else {
                    temp.setFlag(i);
                }
            }
            // Sorts each day by getRawTime before the days are joined, so the joined list ascends
            // within each day as the search needs.
            Collections.sort(dayPoints, timeComparator);
            list.addAll(dayPoints);
        }

        int index = -1;
        // Finds the first point later than now, which is the next schedule point.
        for (int i = 0; i < list.size(); i++) {
            if (today < list.get(i).getTotalMinutes()) {
                index = i;
                break;
            }
        }
        String ModeStr, time = "", week = "", temp = "", futureTime = "", futureWeek = "";
        // No later point means now is past the last point of the week, so the next point wraps to
        // the first one and the previous point is the last.
        if (index == -1) {//未发现后一个时间点 ,默认为第一个
            if (list.size() > 0) {
                time = list.get(0).getTime();
                week = list.get(0).getWeekStr(weekday);
                temp = list.get(0).getTemp();
                previousTemp = list.get(list.size() - 1).getRawTemp();
            }
            if (1 < list.size()) {
                futureTime = list.get(1).getTime();
                futureWeek = list.get(1).getWeekStr(weekday);
            }
        } else {//发现后一个时间点 index
            time = list.get(index).getTime();
            week = list.get(index).getWeekStr(weekday);
            temp = list.get(index).getTemp();
            // The previous point is the one before index, or the last point of the week when index
            // is 0.
            previousTemp = list.get((index > 0 ? (index - 1) : (list.size() - 1))).getRawTemp();

            // Wraps past the end: with 3 points and index 2, futureIndex is 0. It equals index
            // only when the list has a single point, which leaves the future fields empty.
            int futureIndex = (index + 1) % list.size();
            if (futureIndex != index) {
                futureTime = list.get(futureIndex).getTime();
                futureWeek = list.get(futureIndex).getWeekStr(weekday);
            }
        }
        // With no points, the result is the mode_frost text passed through String.format. onclick
        // compares against that text to tell that no schedule exists.
        if (TextUtils.isEmpty(time) && TextUtils.isEmpty(futureTime)) {
            //没有设定
            ModeStr = String.format(getString(R.string.mode_frost));
        } else if (TextUtils.isEmpty(futureTime)) {
            //只有一个时间点
            ModeStr =
                    String.format(getString(R.string.next_point) + " - %s%s %s℃", time, week, temp);
        } else {
            //有多个时间点
            ModeStr = String.format(getString(
                    R.string.next_pro) + " - %s%s - %s%s %s℃", time, week, futureTime, futureWeek, temp);
        }
        return ModeStr;
    }

    Comparator<TimeModel> timeComparator = new Comparator<TimeModel>() {    //按时间排序

        @Override
        public int compare(TimeModel o1, TimeModel o2) {
            // Parses both raw times as integers, so a non-numeric raw time throws
            // NumberFormatException during the sort.
            return Integer.valueOf(o1.getRawTime()) - Integer.valueOf(o2.getRawTime());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.thermost_layout;
    }
    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle((String) PreferenceUtils.getPreference(getApplicationContext(), "DeviceName"));
        WeatherTv.setText(formatTemp("", 20));
        programs = new ArrayList<>();

        city = (String) PreferenceUtils.getPreference(getApplicationContext(), "city");
        // A missing city preference becomes an empty string rather than staying null.
        if (TextUtils.isEmpty(city))
            city = "";

        ivWeather.setImageResource(R.mipmap.sun);
        WeatherTv.setText(formatTemp("", 20));
        // A cached TherBean from an earlier visit is drawn at once. Without one, the progress
        // layout stays up until the first poll succeeds. programs is still empty here, so in auto
        // mode the schedule line shows the mode_frost text until the program list arrives and a
        // poll redraws it.
        if(GlobalData.getInstance().getTherBean()!=null){
            ProgressLayout.setVisibility(View.GONE);
            ongetThermostDatasSuccess(GlobalData.getInstance().getTherBean());
        }else {
            ProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        city = (String) PreferenceUtils.getPreference(getApplicationContext(), "city");
        owmId = (String) PreferenceUtils.getPreference(getApplicationContext(), "Owmid");
        setTitle((String) PreferenceUtils.getPreference(getApplicationContext(), "DeviceName"));
        // Weather and programs are requested once on each start, and only weather and thermostat
        // data are polled after that.
        mPresenter.getWeather(owmId);
        mPresenter.getProList("");
        // interval emits its first tick after 2 seconds and then every 5. By default RxJava runs
        // these ticks on its computation scheduler, not the main thread.
        subscription = Observable.interval(2, 5, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }
                    // An error would end the polling with nothing shown to the user.
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(Long aLong) {
                        mPresenter.getWeather(owmId);
                        mPresenter.getThermostDatas();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while the screen is not visible. onStart builds a fresh subscription the
        // next time it runs.
        subscription.unsubscribe();

    }

    @OnClick({R.id.imgORd, R.id.ModeTempTv, R.id.modeSet, R.id.timerSet, R.id.back, R.id.tempIcon})
    void onclick(View view) {
        // Ignores a second fast tap on the same view id.
        if (DoubleClickFilter.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.ModeTempTv:
            case R.id.tempIcon:
                // No temperature dialog in off (2) or frost (4) mode.
                if (workMode != 2 && workMode != 4) {
                    // In auto mode with no schedule points, getScheduleStatus returns the
                    // mode_frost text and the dialog is not opened.
                    if (workMode == 0) {
                        String modeString = getScheduleStatus(programs);
                        if (getString(R.string.mode_frost).equalsIgnoreCase(modeString))
                            return;
                    }
                    showTempDialog();
                }
                break;
            case R.id.imgORd:
                // Only an active override can be cleared. It sends previousTemp, the scheduled
                // value, with flag 0.
                if (overrideFlag == 1) {
                    mPresenter.setOrdTemp(ParamsMapUtils.setOrdTempParams(previousTemp, 0));
                }
                break;
            case R.id.modeSet:
                AppUtils.startActivityWithAnim(ThermostatsHome.this, ModeSettingsUI.class);
                break;
            case R.id.timerSet:
                AppUtils.startActivityWithAnim(ThermostatsHome.this, AlternateTimes.class, R.anim.slide_in_bottom, R.anim.fade_out_center);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 调节双齿轮温度
     */
    private void showTempDialog() {

        View wheelDialog = LayoutInflater.from(this).inflate(R.layout.dialog_adjust_wheel, null);
        // The width is applied after show(), through the shown dialog's window attributes.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(wheelDialog).show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.DialogW);
        dialog.getWindow().setAttributes(layoutParams);
        final WheelView wholeWheel = wheelDialog.findViewById(R.id.passw_1);
        final WheelView halfWheel = wheelDialog.findViewById(R.id.passw_2);
        String[] wholeDegrees;
        // The second wheel gives half-degree steps, so each value is whole.0 or whole.5.
        String[] halfDigits = {"0", "5"};
        if (workMode == 4) {
            wholeDegrees = new String[]{"5", "6", "7", "8", "9", "10"};
        } else {
            // The whole-degree wheel covers 5 to 35. Index 0 is "5", which is why the index below
            // subtracts 5.
            wholeDegrees = new String[]{"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35"};
        }
        double curTemp = Double.valueOf(currentTemp);

        // 21.5 gives whole index 21 - 5 = 16 ("21") and half index (215 % 10) / 5 = 1 ("5"). 21.3
        // gives about 0.6, cast to 0. Values below 5 or above 35.5 give an index outside
        // wholeDegrees.
        setupWheel(wholeWheel, wholeDegrees, (int) (Math.floor(curTemp) - 5));
        setupWheel(halfWheel, halfDigits, (int) ((curTemp * 10 % 10) / 5));

        ImageView cancel = wheelDialog.findViewById(R.id.ivCancel);
        ImageView confirm = wheelDialog.findViewById(R.id.ivConfirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wheels at "21" and "5" give 21 + 5 * 0.1f = 21.5. It is multiplied by 10 to
                // 215.0, the same scale as previousTemp in applyTempChange.
                float temp = Integer.parseInt(wholeWheel.getCurrentItemValue()) + Integer.parseInt(halfWheel.getCurrentItemValue()) * 0.1f;
                applyTempChange(temp * 10);
                dialog.cancel();
            }
        });
        wholeWheel.addChangingListener(new WheelChangeListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                // Caps the value at 35.0 by forcing the half wheel to "0" when the whole wheel
                // shows "35". Both wheels carry this listener, so a change to either one applies
                // the cap again.
                if (wholeWheel.getCurrentItemValue().equals("35") || workMode == 4 && wholeWheel.getCurrentItemValue().equals("10")) {
                    halfWheel.setCurrentItem(0, false);
                }
            }
        });
        halfWheel.addChangingListener(new WheelChangeListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                if (wholeWheel.getCurrentItemValue().equals("35") || workMode == 4 && wholeWheel.getCurrentItemValue().equals("10")) {
                    halfWheel.setCurrentItem(0, false);
                }
            }
        });
    }

    /**
     * 根据不同模式设定温度
     */
    private void applyTempChange(float temp) {
        // The value arrives already multiplied by 10, and each branch sends it as a string, such
        // as "215.0".
        switch (workMode) {
            case 0:
                // In auto mode an override is sent with flag 1 only if it differs from the
                // scheduled previousTemp. An equal value shows the override_must toast instead.
                if (temp != Float.valueOf(previousTemp)) {
                    mPresenter.setOrdTemp(ParamsMapUtils.setOrdTempParams(temp + "", 1));
                } else {
                    ToastUtils.showToast(ThermostatsHome.this, getString(R.string.override_must));
                }
                break;
            case 1:
                mPresenter.setManualTemp(ParamsMapUtils.setManualTempParams(temp + ""));
                break;
            case 3:
                //Holiday模式必须在已获得回家时间的情况下才能设置
                if (!TextUtils.isEmpty(holidayTime)) {
                    mPresenter.setHolidayTemp(ParamsMapUtils.getHolidayParams(holidayTime, holidayFlag, temp + ""));
                }
                break;
            // Off, frost and any other mode send nothing.
            default:
                break;
        }
    }

    private void updateModeUi(TherBean therBean) {
        int warmstatus = therBean.getWarmStatus();
        int warmEnable = therBean.getWarmEnable();
        // A zero warm status also hides the heating flame, whatever warmEnable says.
        if (warmstatus == 0)
            warmEnable = 0;

        switch (workMode) {
            case 0://auto
                // An override flag of 1 shows auto mode as manual. It hides the clock, shows the
                // image that clears the override, and displays and stores the override temperature
                // instead of the target room temperature.
                int flag = therBean.getOverrideTemp().getFlag();
                // 手动模式时不显示闹钟
                ModeTv.setText(getString(flag == 1 ? R.string.manual : R.string.Auto_mode));
                ModeImg.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
                ModeImg.setImageResource(R.mipmap.clock_icon);

                HeatingIcon.setImageResource(R.mipmap.fire_icon);
                HeatingIcon.setVisibility(warmEnable==1? View.VISIBLE : View.INVISIBLE);
                ReturnDayTv.setVisibility(View.VISIBLE);
                // Recomputes the schedule line and previousTemp from the stored programs on every
                // redraw.
                ReturnDayTv.setText(getScheduleStatus(programs));
                // overrideTemp
                ModeTempTv.setText(formatTemp(flag==1? therBean.getOverrideTemp().getTemp() : therBean.getTrgRoomTemp(), 20));
                ORDimage.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);

                // currentTemp follows the shown value so the dialog wheels open at it.
                currentTemp = flag==1? therBean.getOverrideTemp().getTemp() : therBean.getTrgRoomTemp();
                break;
            case 1://manual
                ModeImg.setVisibility(View.VISIBLE);
                ModeImg.setImageResource(R.mipmap.on_icon);
                ModeTv.setText(R.string.mode_on);
                ReturnDayTv.setVisibility(View.INVISIBLE);

                HeatingIcon.setImageResource(R.mipmap.fire_icon);
                HeatingIcon.setVisibility(warmEnable==1? View.VISIBLE : View.INVISIBLE);
                ModeTempTv.setText(formatTemp(therBean.getManualTemp(), 20));
                ORDimage.setVisibility(View.GONE);

                currentTemp = therBean.getManualTemp();
                break;
            case 4://frost
                ModeImg.setVisibility(View.VISIBLE);
                ModeImg.setImageResource(R.mipmap.snow_icon);
                ModeTv.setText(R.string.mode_frost);
                ReturnDayTv.setVisibility(View.INVISIBLE);
                HeatingIcon.setVisibility(View.VISIBLE);
                HeatingIcon.setImageResource(R.mipmap.frost_icon);

                // frost comes in tenths, like the temperatures that TherBean's getters convert.
                currentTemp = String.format("%.1f", Integer.valueOf(therBean.getFrost()) / 10f);
                ModeTempTv.setText(formatTemp(currentTemp, 20));
                ORDimage.setVisibility(View.GONE);
                break;
            case 3://holiday
                HeatingIcon.setImageResource(R.mipmap.fire_icon);
                HeatingIcon.setVisibility(warmEnable==1? View.VISIBLE : View.INVISIBLE);
                ModeImg.setVisibility(View.VISIBLE);
                ModeImg.setImageResource(R.mipmap.holidays);
                ModeTv.setText(R.string.mode_holiday);
                ReturnDayTv.setVisibility(View.VISIBLE);
                // Only the text before the first space of the holiday time is shown after the
                // return_date label.
                ReturnDayTv.setText(getString(R.string.return_date) + therBean.getHoliday().getTime().split(" ")[0]);
                ModeTempTv.setText(formatTemp(therBean.getHoliday().getTemp(), 20));
                ORDimage.setVisibility(View.GONE);

                currentTemp = therBean.getHoliday().getTemp();
                break;
            case 2://off
                HeatingIcon.setVisibility(View.VISIBLE);
                HeatingIcon.setImageResource(R.mipmap.frost_icon);
                ModeImg.setVisibility(View.VISIBLE);
                ModeImg.setImageResource(R.mipmap.off_icon);
                ModeTv.setText(R.string.mode_off);
                ReturnDayTv.setVisibility(View.INVISIBLE);


                ModeTempTv.setText("----.--");
                ORDimage.setVisibility(View.GONE);

                currentTemp = "19.5";
                break;
            default:
                break;
        }
    }

    @Override
    public void ongetThermostDatasSuccess(TherBean therBean) {
        if(ThermostatsHome.this.isFinishing()){
            return;
        }
        // Caches the data so onInitView can draw it at once when the screen is reopened.
        GlobalData.getInstance().setTherBean(therBean);
        // Room temperature uses text size 5, so the small part gets 5 / 3 * 2 = 2.
        curRoomTempTV.setText(formatTemp(therBean.getCurRoomTemp(), 5));
        // workMode and the flags are stored before updateModeUi because it reads workMode from the
        // field, and the dialog and applyTempChange read these fields later.
        workMode = therBean.getWorkMode();
        overrideFlag = therBean.getOverrideTemp().getFlag();
        holidayFlag = therBean.getHoliday().getFlag();
        holidayTemp = therBean.getHoliday().getTemp();
        holidayTime = therBean.getHoliday().getTime();

        updateModeUi(therBean);
        ProgressLayout.setVisibility(View.GONE);
        MainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetProgramsSuccess(List<List<TimeModel>> programs) {
        if(ThermostatsHome.this.isFinishing()){
            return;
        }
        // Moves the first day's list to the end. getScheduleStatus then flags each point with its
        // new position. The screen shows the new schedule only on the next redraw from a poll.
        programs.add(programs.remove(0));
        this.programs = programs;
    }

    @Override
    public void onGetWeatherFail() {
        if(ThermostatsHome.this.isFinishing()){
            return;
        }
    }

    @Override
    public void onSetTempSuccess() {
        if(ThermostatsHome.this.isFinishing()){
            return;
        }
    }

    @Override
    public void ongetWeatherSuccess(Weather weather) {
        if(ThermostatsHome.this.isFinishing()){
            return;
        }
        // An empty or missing temperature shows the placeholder from formatTemp.
        WeatherTv.setText(formatTemp(weather.getTemp(), 20));
        // Each icon code ending in d or n maps to the same image as its pair. Unknown codes keep
        // the image that was already shown.
        switch (weather.getIcon()) {
            case "01d":
            case "01n":
                ivWeather.setImageResource(R.mipmap.sun);
                break;
            case "02d":
            case "02n":
            case "03d":
            case "03n":
            case "04d":
            case "04n":
            case "50d":
            case "50n":
                ivWeather.setImageResource(R.mipmap.clound);
                break;
            case "09d":
            case "09n":
            case "10d":
            case "10n":
            case "11d":
            case "11n":
                ivWeather.setImageResource(R.mipmap.weather_rain);
                break;
            case "13d":
            case "13n":
                ivWeather.setImageResource(R.mipmap.snow_icon);
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorWithStatus(String s) {
        if(ThermostatsHome.this.isFinishing()){
            return;
        }
        // Hides the progress layout so a failed first load does not spin forever, and leaves the
        // main layout as it was.
        ProgressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(ThermostatsHome.this, s);
    }

}
