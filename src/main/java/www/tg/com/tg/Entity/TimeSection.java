/*
 * Base for one on or off point in a schedule. It stores an "HH:mm" string, an enable flag and a
 * weekday index that stays -1 until set. It converts the time to minutes of the day, to minutes
 * from the start of the week, and to 12- or 24-hour strings, optionally shifted by some hours.
 */
package www.tg.com.tg.Entity;

import java.io.Serializable;
import java.util.Locale;

public abstract class TimeSection  implements Serializable {
    private static final long serialVersionUID = -6542354498783292217L;
    private String mTime;// time; could be off/on time
    private boolean enable = true;

    private int flag = -1;// 属于星期的第几天

    public TimeSection() {

    }

    /**
     * 时间加上若干小时后是上午还是下午
     *
     * @return "AM" 或 "PM"
     */
    public String getAmOrPM(int hours) {


        // Expects an "H:mm" form; a time without a colon leaves no second part, and reading it
        // throws.
        String times[] = mTime.split(":");
        Integer hh =Integer.valueOf( times[0]);
        hh = hh + hours;
        Integer mm = Integer.valueOf( times[1]);

        // Wraps at midnight, as getTime(show24, hours) does.
        int sumMin = (hh * 60 + mm) % (24 * 60);
        hh = sumMin / 60;
        String s = "AM";
        if (hh == 12)
            return "PM";
        else {
            // For example, "11:30" plus 2 hours is 13, so PM; "23:00" plus 2 wraps to hour 1, so
            // AM.
            s = hh / 12 != 0 ? "PM" : s;
            return s;
        }
    }

    /**
     * @return 属于一周内的第几天
     */
    protected int getFlag() {
        return flag;
    }


    public String getTime() {
        return mTime;
    }


    public String getTime(boolean show24) {
        String times[] = mTime.split(":");
        Integer hh = Integer.valueOf(times[0]);
        Integer mm = Integer.valueOf(times[1]);
        String s = "";
        if (!show24) {
            // Hours 0 to 11 are AM and 12 to 23 are PM.
            s = hh / 12 == 0 ? "AM" : "PM";
            // Hours 0 and 12 both show as 12: "00:15" gives "12:15 AM" and "13:05" gives "01:05
            // PM".
            hh = hh % 12 != 0 ? hh % 12 : 12;
            s = "" + String.format(Locale.getDefault(), "%02d:%02d %s", hh, mm, s);
        } else
            s = "" + String.format(Locale.getDefault(), "%02d:%02d", hh, mm);
        return s;
    }

    /**
     * Adds hours and wraps at midnight, so "23:30" plus 2 gives "01:30". The 12-hour form has
     * no AM/PM suffix.
     */
    public String getTime(boolean show24, int hours) {
        String times[] = mTime.split(":");
        Integer hh = Integer.valueOf(times[0]);
        hh = hh + hours;
        Integer mm = Integer.valueOf(times[1]);
        int sumMin = (hh * 60 + mm) % (24 * 60);

        hh = sumMin / 60;
        mm = sumMin % 60;
        String s = "";
        if (!show24) {
            hh = hh % 12 != 0 ? hh % 12 : 12;

            s = "" + String.format(Locale.getDefault(), "%02d:%02d", hh, mm);
        } else
            s = "" + String.format(Locale.getDefault(), "%02d:%02d", hh, mm);
        return s;
    }

    /**
     * Adds whole days for the weekday index: "06:30" with index 2 gives 390 + 2880 = 3270. An
     * unset index of -1 subtracts a day, and a time without a colon returns -1.
     */
    public int getTotalMinsFromWeekStart() {
        if (!mTime.contains(":"))
            return -1;
        int total = 0;
        String times[] = mTime.split(":");
        total = Integer.valueOf(times[0]) * 60 + Integer.valueOf(times[1]) + getFlag() * 24 * 60;
        return total;
    }

    public int getTotalMinutes() {
        if (!mTime.contains(":"))
            return -1;
        int total = 0;
        String times[] = mTime.split(":");
        total = Integer.valueOf(times[0]) * 60 + Integer.valueOf(times[1]);
        return total;
    }

    /**
     * Reads the enable flag, which starts as true.
     */
    public boolean isTurnON() {
        return enable;
    }


    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Only code in this package or in subclasses can set the weekday index.
     */
    protected void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTime(String str) {
        this.mTime = str;
    }


}
