/*
 * Lets the user add or edit one timer entry of a weekly schedule, using a temperature wheel, an
 * hour/minute picker and a day strip. onInitView reads the optional "Model" and "days" extras,
 * chooses add mode or edit mode by whether a model arrived, and seeds the pickers from it. The
 * picker listeners then write each choice straight into the shared timeModel and the hour and
 * minute fields. A button tap hands the model and day flags back to the starting activity as the
 * result and finishes.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.TimeUtils;
import app.util.ToastUtils;

import adapter.ListWheelAdapter;
import listener.OnWheelItemSelectedListener;

import java.util.Arrays;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.model.logic.EditTimerLogic;
import www.tg.com.tg.pickerview.lib.WheelView;
import www.tg.com.tg.presenter.impl.EditTimerPresenter;
import www.tg.com.tg.presenter.interfaces.EditTimerContract;
import www.tg.com.tg.widget.SchedulePickerView;
import www.tg.com.tg.widget.WeeklyDays;

/**
 * desc   :定时编辑界面
 */
public class EditTimerUI extends BaseActivity<EditTimerLogic, EditTimerPresenter> implements EditTimerContract.View {

    @BindView(R.id.wheelView)
    WheelView wheelView;

    @BindView(R.id.schedulePickerView)
    SchedulePickerView pickerView;

    @BindView(R.id.weekdays)
    WeeklyDays weeklyDays;

    @BindView(R.id.timeTV)
    TextView timeTv;

    @BindView(R.id.TempTv)
    TextView tempTv;

    @BindView(R.id.del)
    Button delBtn;

    @BindView(R.id.save)
    Button saveBtn;

    @BindView(R.id.add)
    Button addBtn;

    /**
     * Display strings from the temperature resource array; a wheel index maps straight into it.
     */
    private String[] temperatures;

    /**
     * Edited in place by the listeners and returned as the "Model" extra; once onInitView has run
     * it is never null.
     */
    private TimeModel timeModel;

    /**
     * Current hour and minute as picker strings; each listener combines the part it receives with
     * the other stored part.
     */
    private String hour = "0";

    private String minute = "00";

    /**
     * add and save both return the model and the picked days with RESULT_OK. Delete returns
     * result code 100 with no data, so the caller tells them apart by result code.
     */
    @OnClick({R.id.add, R.id.del, R.id.save})
    void onClick(View v) {
        // DoubleClickFilter, keyed on the view id, filters out quick repeat taps so the result is
        // not set twice.
        if (!DoubleClickFilter.isFastDoubleClick(v.getId())) {
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
            int id = v.getId();
            // Add and save build the same result; the two modes differ only in which button is
            // visible.
            if (id == R.id.add) {
                Intent intent = new Intent();
                intent.putExtra("Model", timeModel);
                intent.putExtra("days", pickedDays());
                setResult(RESULT_OK, intent);
                finish();
            } else if (id == R.id.del) {
                setResult(100);
                finish();
            } else if (id == R.id.save) {
                Intent intent = new Intent();
                intent.putExtra("Model", timeModel);
                intent.putExtra("days", pickedDays());
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * The days picked on the strip, Monday first, 1 for a picked day.
     */
    private int[] pickedDays() {
        // Each Boolean is unboxed, so the strip must report no null entries; for a seven-day strip
        // with Monday and Friday picked this yields {1,0,0,0,1,0,0}.
        Boolean[] select = weeklyDays.getSelect();
        int[] days = new int[select.length];
        for (int i = 0; i < select.length; i++) {
            days[i] = select[i] ? 1 : 0;
        }
        return days;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_timer;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {


        // Both extras are optional: a missing "Model" means add mode, and missing "days" leaves
        // the strip's own default selection.
        timeModel = (TimeModel) getIntent().getSerializableExtra("Model");
        int[] days = getIntent().getIntArrayExtra("days");
        if (days != null) {
            weeklyDays.setSelect(days);
        }

        if (timeModel != null) { // 显示删除按钮
            setTitle(getString(R.string.edit_time_title));
            // Edit mode expects the model time as text with a colon; index 0 becomes the hour and
            // index 1 the minute handed to the picker.
            hour = timeModel.getTime().split(":")[0];
            minute = timeModel.getTime().split(":")[1];

            tempTv.setText(timeModel.getTemp() + "℃");
            timeTv.setText(timeModel.getTime());
            addBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            delBtn.setVisibility(View.VISIBLE);

        }else {  //显示添加按钮
            setTitle(getString(R.string.add_time_title));
            addBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);
            delBtn.setVisibility(View.GONE);

            // Add mode builds its own model so the listeners and the add button always have one to
            // write to.
            timeModel = new TimeModel();
            timeModel.setExist(1);
            timeModel.setTime(TimeUtils.getRoundedMinuteOfDay() + "");

            hour = timeModel.getTime().split(":")[0];
            minute = timeModel.getTime().split(":")[1];

            tempTv.setText(timeModel.getTemp() + "℃");
            timeTv.setText(timeModel.getTime());
        }


        // Loaded before the adapter and listener are set, because both index into it.
        temperatures = getResources().getStringArray(R.array.temperature);

        wheelView.setTextSize(24f);
        wheelView.setAdapter(new ListWheelAdapter<String>(Arrays.asList(temperatures)));
        wheelView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Selections that arrive while the activity is finishing are ignored, so no view
                // or model update happens after the result was set.
                if (isFinishing()) {
                    return;
                }

                tempTv.setText(temperatures[index] + "℃");

                // Stored in tenths of a degree: "20.5" becomes 205 and is saved as "205".
                int temp = (int)(Float.valueOf(temperatures[index])*10);
                timeModel.setTemp(temp + "");
            }
        });
        // Selects the wheel row by running Arrays.binarySearch for the model's temp string over
        // the resource array.
        wheelView.setCurrentItem(Arrays.binarySearch(temperatures, timeModel.getTemp()));


        // Seeds the picker with the hour and minute split from the model time.
        pickerView.setPicker(hour, minute);
        pickerView.setOnTimeSelectListener(new SchedulePickerView.OnTimeSelectListener() {
            @Override
            public void onHourSelected(String hour) {
                if (isFinishing()) {
                    return;
                }

                // Saved as total minutes of the day: hour "7" with minute "30" gives 7*60+30 =
                // 450, stored as "450".
                EditTimerUI.this.hour = hour;
                timeTv.setText(String.format("%s:%s", EditTimerUI.this.hour, minute));
                int time = Integer.valueOf(EditTimerUI.this.hour)*60+Integer.valueOf(minute);
                timeModel.setTime(time + "");
            }

            @Override
            public void onMinuteSelected(String minute) {
                if (isFinishing()) {
                    return;
                }

                // Same formula using the new minute: hour "7" with minute "45" gives 465.
                EditTimerUI.this.minute = minute;
                timeTv.setText(String.format("%s:%s", hour, EditTimerUI.this.minute));
                int time = Integer.valueOf(hour)*60+Integer.valueOf(EditTimerUI.this.minute);
                timeModel.setTime(time + "");
            }
        });
    }

    @Override
    protected void onEvent() {

    }


    @Override
    public void showErrorWithStatus(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onSetProSuccess() {
        // Shown after a successful presenter call; the screen then closes.
        ToastUtils.showToast(this,getString(R.string.set_pro_succes));
        finish();
    }

}
