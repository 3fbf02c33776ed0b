/*
 * Turns a list of HistoryBean records into the two timelines, axis labels and hour offset that
 * HistoryView asks for through its HistoryAdapter interface. The constructor fixes "now" and a
 * window start 24 hours earlier, and all later methods measure against those two values.
 * getDetectedEvents and getProgrammedPeriods each parse device times as GMT, convert them to
 * seconds since the window start, sort them, and keep only entries where the on/off state changes.
 * getDetectedEvents also sorts the shared bean list in place.
 */
package app.adapter;

import app.util.LoggerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import www.tg.com.tg.model.bean.HistoryBean;
import www.tg.com.tg.widget.HistoryView;

/**
 * {@link HistoryView.HistoryAdapter} 实现类
 */
public class HistoryDataSource implements HistoryView.HistoryAdapter {

    private List<HistoryBean> beans;
    /**
     * Snapshot of the clock taken once at construction, so labels, base time and entry offsets all
     * agree even if the methods are called at different moments.
     */
    private long now;
    private long dayStart;

    /**
     * 构造历史数据适配器
     *
     * @param historyBeans 历史数据列表
     */
    public HistoryDataSource(List<HistoryBean> historyBeans) {
        this.beans = historyBeans;
        now = System.currentTimeMillis();
        // Window start is exactly 86,400,000 ms before now. Entry offsets are counted from here,
        // so a record older than 24 hours gets a negative offset.
        dayStart = now - 24 * 3600 * 1000;
    }

    /**
     * Orders beans by parsed device time in the default time zone. If either time fails to parse,
     * its value stays 0, so that bean sorts as the earliest.
     */
    private Comparator<HistoryBean> comparator = new Comparator<HistoryBean>() {
        @Override
        public int compare(HistoryBean lhs, HistoryBean rhs) {
            long currentDate = 0;
            long date = 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date current = simpleDateFormat.parse(lhs.getDevice_time());
                currentDate = current.getTime();
                Date d = simpleDateFormat.parse(rhs.getDevice_time());
                date = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return Long.compare(currentDate, date);
        }
    };

    @Override
    public long getBaseTime() {
        // Unlike the entry methods, this formatter uses the default time zone, so the hour
        // boundary is local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        String date = sdf.format(calendar.getTime());
        // start of the current hour
        String hourStr = date.split(" ")[0] + String.format(" %02d:00:00", hours);
        LoggerUtils.logInfo(String.format("current: %s, %s", date, hourStr));
        long result = 0;
        try {
            Date d1 = sdf.parse(hourStr);
            result = (now - d1.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String[] getLabels() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        // Twelve labels, two hours apart. Starting from hour 14 they run 16, 18, 20, 22, 00, 02,
        // …, 12, 14, so the last label is the current hour.
        String[] results = new String[12];
        for (int i = 0; i < results.length; i++) {
            hours += 2;
            hours %= 24;
            results[i] = String.format("%02d", hours);
        }
        return results;
    }

    @Override
    public List<HistoryView.HistoryEntry> getDetectedEvents() {

        List<HistoryView.HistoryEntry> outputsOn = new ArrayList<>();
        // Sorting changes the order of the caller's list, which getProgrammedPeriods later reads.
        Collections.sort(beans, comparator);
        LoggerUtils.logInfo("Before transform and sorted:" + beans);
        List<HistoryView.HistoryEntry> temp = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Device times are read as GMT here, while the comparator above parses them in the default
        // zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        LoggerUtils.logInfo("format TimeZone:" + simpleDateFormat.getTimeZone());

        for (int i = 0; i < beans.size(); i++) {
            // A relay status of 1 counts as off. Any other value, including 0, counts as on.
            boolean on = beans.get(i).getRelay_status() != 1;
            String time = beans.get(i).getDevice_time();
            int change_type = beans.get(i).getChange_type();
            try {
                Date date = simpleDateFormat.parse(time);
                System.out.println("format a date:" + date);
                // Seconds since the window start. A time that fails to parse is skipped, not
                // added.
                long seconds = (date.getTime() - dayStart) / 1000;
                HistoryView.HistoryEntry e = new HistoryView.HistoryEntry(on, seconds, change_type);
                outputsOn.add(e);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Sorts by HistoryEntry's natural order, which HistoryEntry must define through
        // Comparable.
        Collections.sort(outputsOn);
        LoggerUtils.logInfo("After outputs sort:" + outputsOn);

        // drop entries that repeat the state of the one before them
        for (int i = 0; i < outputsOn.size(); i++) {
            // Collects the later entry of each pair that has the same state. Example: on, on, off,
            // off, on collects the entries at indices 1 and 3 and leaves on, off, on. removeAll
            // matches by HistoryEntry.equals.
            if (i < outputsOn.size() - 1) {
                if (outputsOn.get(i).isOn() && outputsOn.get(i + 1).isOn()) {
                    temp.add(outputsOn.get(i + 1));
                }
                if (!outputsOn.get(i).isOn() && !outputsOn.get(i + 1).isOn()) {
                    temp.add(outputsOn.get(i + 1));
                }
            }
        }
        outputsOn.removeAll(temp);
        LoggerUtils.logInfo("After outputs remove:" + outputsOn);
        return outputsOn;
    }

    @Override
    public List<HistoryView.HistoryEntry> getProgrammedPeriods() {

        List<HistoryView.HistoryEntry> loadOn = new ArrayList<>();
        List<HistoryView.HistoryEntry> temp = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        for (int i = 0; i < beans.size(); i++) {
            // Here a load status of exactly 1 means on, the reverse of the relay test in
            // getDetectedEvents.
            boolean on = beans.get(i).getLoad_status() == 1;
            String time = beans.get(i).getDevice_time();
            int change_type = beans.get(i).getChange_type();
            try {
                Date date = simpleDateFormat.parse(time);
                long seconds = (date.getTime() - dayStart) / 1000;
                HistoryView.HistoryEntry e = new HistoryView.HistoryEntry(on, seconds, change_type);
                loadOn.add(e);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(loadOn);
        LoggerUtils.logInfo("After loaded sort:" + loadOn);
        // drop entries that repeat the state of the one before them
        for (int i = 0; i < loadOn.size(); i++) {
            // Same run-collapsing as in getDetectedEvents: the later entry of each equal-state
            // pair is collected, then removed at the end.
            if (i < loadOn.size() - 1) {
                if (loadOn.get(i).isOn() && loadOn.get(i + 1).isOn()) {
                    temp.add(loadOn.get(i + 1));
                }
                if (!loadOn.get(i).isOn() && !loadOn.get(i + 1).isOn()) {
                    temp.add(loadOn.get(i + 1));
                }
            }
        }
        loadOn.removeAll(temp);
        LoggerUtils.logInfo("After loaded remove:" + loadOn);
        return loadOn;
    }

}
