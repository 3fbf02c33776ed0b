/*
 * Shows an hour wheel and a minute wheel, each filled from a string-array resource, and reports
 * the label chosen on each wheel to an OnTimeSelectListener. The wheels are looked up in
 * onFinishInflate. That method runs after XML inflation, or is called directly by the one-argument
 * constructor, so the setters and setPicker work only after it. setPicker loads both lists once,
 * positions both wheels, sets their adapters and attaches the selection callbacks. The String
 * overload maps labels to indexes and then delegates to the int overload.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.newlec.heat.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adapter.ListWheelAdapter;
import listener.OnWheelItemSelectedListener;
import www.tg.com.tg.pickerview.lib.WheelView;

public class SchedulePickerView extends LinearLayout {
    protected Context context;
    WheelView hourView, minutesView;
    List<String> hourList, minuteList;
    /**
     * Last positions set through the setters or setPicker; scrolling a wheel does not write back
     * to them.
     */
    int hourIndex = 0, minuteIndex = 0;
    private OnTimeSelectListener listener;

    public SchedulePickerView(Context context) {
        this(context, null);
        // Built in code, the view is never inflated from XML, so it makes its wheels here.
        onFinishInflate();
    }

    public SchedulePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * May stay null; the wheel callbacks check for that before reporting.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        context = getContext();
        // From XML the wheels exist only once inflation reaches this point, so calling any setter
        // before this would dereference null wheels.
        LayoutInflater.from(context).inflate(R.layout.schedule_pickerview, this);

        hourView = findViewById(R.id.hour);
        minutesView = findViewById(R.id.minutes);
    }

    public void setHourCurrentItem(int hourIndex) {
        this.hourIndex = hourIndex;
        hourView.setCurrentItem(hourIndex);
    }

    public void setMinutesCurrentItem(int minuteIndex) {
        this.minuteIndex = minuteIndex;
        minutesView.setCurrentItem(minuteIndex);
    }


    public void setPicker(int hour, int minutes) {

        // Negative positions are clamped to 0, which also covers the not-found results passed in
        // by the String overload. Values above the list size pass through unchanged.
        hourIndex = hour < 0 ? 0 : hour;
        minuteIndex = minutes < 0 ? 0 : minutes;

        // Both lists are loaded together on the first call and reused afterwards, so later calls
        // do not read the resources again.
        if (hourList == null) {
            hourList = Arrays.asList(getResources().getStringArray(R.array.wheelTime_hour));
            minuteList = Arrays.asList(getResources().getStringArray(R.array.wheelTime_minutes2));
        }

        hourView.setCurrentItem(hourIndex);
        hourView.setTextSize(24);
        hourView.setAdapter(new ListWheelAdapter<>(hourList));
        hourView.setCyclic(true);

        minutesView.setCurrentItem(minuteIndex);
        minutesView.setTextSize(24);
        minutesView.setCyclic(true);
        minutesView.setAdapter(new ListWheelAdapter<>(minuteList));

        hourView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is checked against the list, so an out-of-range wheel position is
                // dropped instead of throwing. Nothing is reported while no listener is set.
                if (index > -1 && index < hourList.size() && listener != null) {
                    listener.onHourSelected(hourList.get(index));
                }
            }
        });
        minutesView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index > -1 && index < minuteList.size() && listener != null) {
                    listener.onMinuteSelected(minuteList.get(index));
                }
            }
        });
    }

    public void setPicker(String hour, String minute) {
        if (hourList == null) {
            hourList = Arrays.asList(getResources().getStringArray(R.array.wheelTime_hour));
            minuteList = Arrays.asList(getResources().getStringArray(R.array.wheelTime_minutes2));
        }
        // binarySearch finds a label only if the resource array is in ascending string order. A
        // missing label gives a negative result, for example -1, which setPicker(int, int) turns
        // into position 0.
        int h = Collections.binarySearch(hourList, hour);
        int m = Collections.binarySearch(minuteList, minute);
        setPicker(h, m);
    }

    /**
     * Each callback receives the label string of the newly selected item, one call per wheel
     * change rather than a combined time.
     */
    public interface OnTimeSelectListener {
        void onHourSelected(String hour);

        void onMinuteSelected(String minutes);
    }

}
