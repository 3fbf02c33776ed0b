/*
 * Edits the date on which the whole program resumes. onEvent asks the presenter for the stored
 * date; onGetHolidayDateSuccess shows it and keeps year, month and day in fields. A tap on the
 * holiday view opens a date picker seeded from those fields. Confirming a date within the next 100
 * days sends it to the presenter with the entrance type from the "en" extra; any other date shows
 * a range toast instead.
 */
package www.tg.com.tg.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.logic.HolidayLogic;
import www.tg.com.tg.presenter.impl.HolidayPresenter;
import www.tg.com.tg.presenter.interfaces.HolidayContract;

/**
 * desc   :编辑整个程序的返回时间
 */
public class Holiday extends BaseActivity<HolidayLogic, HolidayPresenter> implements HolidayContract.View {

    @BindView(R.id.return_Year)
    TextView tv_year;
    @BindView(R.id.return_Month)
    TextView tv_month;
    @BindView(R.id.return_Day)
    TextView tv_day;

    /**
     * endTime starts as the current time in yyyy-MM-dd form and is replaced by the holiday time
     * from the presenter when the fetch succeeds.
     */
    private String createTime;
    private String endTime;
    private String selectedDate = "";
    /**
     * Picker seed; starts as today and then follows the fetched or last shown return date.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Value of the "en" extra, default 0, passed unchanged to setHoliday.
     */
    private int entranceType;

    @OnClick(R.id.holiday)
    void OnClick(View v) {
        showDatePicker(v);
    }

    private void showDatePicker(View v) {
        // DatePickerDialog takes a 0-based month, hence month - 1; with a null callback, the
        // buttons set below are the only way a date is taken.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, null, year, month - 1, day);
        // Spinner-only picker.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);

        // 重写 setButton 的监听，当点击确认按钮时才设置值
        DatePickerDialog.OnClickListener dateListener = new DatePickerDialog.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (dialog instanceof DatePickerDialog) {
                            DatePickerDialog pickerDialog = (DatePickerDialog) dialog;
                            // These locals shadow the fields, so a confirmed date does not move
                            // the picker seed; the fields change only when the presenter reports
                            // back.
                            int year = pickerDialog.getDatePicker().getYear();
                            int month = pickerDialog.getDatePicker().getMonth() + 1;
                            int day = pickerDialog.getDatePicker().getDayOfMonth();

                            // Builds midnight of the picked day in the same day/month/year layout
                            // that onGetHolidayDateSuccess splits apart.
                            selectedDate = String.format("%02d/%02d/%04d 00:00:00", day, month, year);
                            DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            try {
                                // Midnight of today is already past, so today is rejected.
                                // 86400000L is one day in milliseconds, and the L keeps 100 days
                                // (8,640,000,000 ms) from overflowing int.
                                Date selected = df.parse(selectedDate);

                                // 只允许今后 100 天以内的日期
                                if (selected.getTime() > System.currentTimeMillis()
                                        && selected.getTime() < (System.currentTimeMillis() + 86400000L * 100)){
                                    mPresenter.setHoliday(selectedDate,entranceType);
                                }else {
                                    ToastUtils.showToast(Holiday.this,getString(R.string.return_date_range));
                                }

                            } catch (ParseException ex) {
                                // A parse failure is only logged, and nothing is sent.
                                ex.printStackTrace();
                                System.out.println("end Date didn't parse to a date object.");
                            }

                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Cancel only closes the dialog; the fields stay as they were.
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }

            }
        };
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), dateListener);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), dateListener);
        datePickerDialog.setTitle(getString(R.string.enter_date));
        // 默认 disable 不可编辑输入框
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePickerDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.holiday;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.reture_day));
        SimpleDateFormat createTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        createTime = createTimeFormat.format(new Date());
        // Because this yyyy-MM-dd value has no '/', the error path below leaves the fields
        // untouched until a fetched time replaces it.
        endTime = createTimeFormat.format(new Date());
        entranceType = getIntent().getIntExtra("en",0);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(System.currentTimeMillis());
        year = date.get(Calendar.YEAR);
        // month 按 1-12 保存
        month = date.get(Calendar.MONTH) + 1;
        day = date.get(Calendar.DAY_OF_MONTH);


    }

    @Override
    protected void onEvent() {
        mPresenter.getHolidayDate();
    }

    @Override
    public void onGetHolidayDateSuccess(TherBean bean) {
        // Callbacks can arrive after the screen closes; returning early avoids touching its views.
        if (isFinishing()){
            return;
        }
        endTime = bean.getHoliday().getTime();
        // Expects "dd/MM/yyyy HH:mm:ss": split on the space, then the date part on '/', giving day
        // at index 0, month at 1 and year at 2.
        String[] end_time = endTime.split(" ");
        if (end_time != null && end_time.length != 0) {
            String[] ymd = end_time[0].split("/");
            if (ymd != null && ymd.length >= 3) {
                year = Integer.valueOf(ymd[2]);
                month = Integer.valueOf(ymd[1]);
                day = Integer.valueOf(ymd[0]);
                tv_year.setText(ymd[2]);
                tv_month.setText(ymd[1]);
                tv_day.setText(ymd[0]);
                // The raw time string is saved under "endtime" only when the date had at least
                // three parts.
                PreferenceUtils.putPreference(this, "endtime", endTime);
            }
        }
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()){
            return;
        }
        // On an error the last endTime is shown again. A part that is not a number is caught after
        // the texts are set, and the remaining seed fields keep their values.
        String[] end_time = endTime.split(" ");
        if (end_time != null && end_time.length != 0) {
            String[] ymd = end_time[0].split("/");
            if (ymd != null && ymd.length >= 3) {
                try {
                    tv_year.setText(ymd[2]);
                    tv_month.setText(ymd[1]);
                    tv_day.setText(ymd[0]);
                    year = Integer.valueOf(ymd[2]);
                    month = Integer.valueOf(ymd[1]);
                    day = Integer.valueOf(ymd[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
