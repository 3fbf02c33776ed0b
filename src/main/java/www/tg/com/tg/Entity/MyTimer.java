/*
 * Describes a timer with an on section, an off section, enable flags and seven weekday flags. It
 * compares two timers by their time of day, ignoring the weekday flags, and builds their overlap
 * through CombineWith.
 */
package www.tg.com.tg.Entity;

import java.io.Serializable;

public class MyTimer  implements Serializable {
    private static final long serialVersionUID = 4681274928524262556L;
    private onTimeSection onTime;
    private OffTimeSection offTime;
    private Boolean onTime_enable;
    private Boolean offTime_enable;
    /**
     * Seven flags, all false by default; setWeekdays_on_off writes into this same array.
     */
    private Boolean[] weekdays_on_off = new Boolean[]{false, false, false, false, false, false, false};
    private boolean deprecated = false;

    /**
     * Only this constructor calls init; the two-argument one keeps the sections it is given.
     * setOnTime and setOffTime write into the existing sections, so those must not be null.
     */
    public MyTimer() {
        init();
    }

    public MyTimer(onTimeSection onTime, OffTimeSection offTime) {
        this.onTime = onTime;
        this.offTime = offTime;
    }

    private void init() {
        onTime = new onTimeSection();
        offTime = new OffTimeSection();
    }

    /**
     * Returns null unless the two timers cross. The result starts at the later on time and ends at
     * the earlier off time. For example, 08:00–10:00 with 09:00–11:00 gives 09:00–10:00.
     */
    public MyTimer CombineWith(MyTimer timer) {

        Relation relation = CompareTo(timer);
        if (relation != Relation.CROSS)
            return null;

        TimeSection on = (this.onTime.getTotalMinutes() < timer.getOnTime().getTotalMinutes()) ? timer.getOnTime() : this.onTime;
        TimeSection off = (this.offTime.getTotalMinutes() > timer.getOffTime().getTotalMinutes()) ? timer.getOffTime() : this.offTime;

        // The new sections copy only the times, with enable set to true; the enable flags and
        // weekdays of both timers are not carried over.
        return new MyTimer(new onTimeSection(on.getTime(), true), new OffTimeSection(off.getTime(), true));

    }

    /**
     * All tests are strict, so equal endpoints fall through: two timers of 08:00–10:00 give NONE.
     * As a trace, 09:00–10:00 against 08:00–11:00 gives BECONTAINS, and 08:00–10:00 against
     * 09:00–11:00 gives CROSS, because 600 < 660 and 600 > 540.
     */
    public Relation CompareTo(MyTimer timer) {
        if (this.offTime.getTotalMinutes() < timer.getOffTime().getTotalMinutes()
                && this.onTime.getTotalMinutes() > timer.getOnTime().getTotalMinutes())
            return Relation.BECONTAINS;
        else if (this.offTime.getTotalMinutes() > timer.getOffTime().getTotalMinutes()
                && this.onTime.getTotalMinutes() < timer.getOnTime().getTotalMinutes())
            return Relation.CONTAINS;
        else if (this.offTime.getTotalMinutes() < timer.getOffTime().getTotalMinutes()
                && this.offTime.getTotalMinutes() > timer.getOnTime().getTotalMinutes())
            return Relation.CROSS;
        else if (this.onTime.getTotalMinutes() < timer.getOffTime().getTotalMinutes()
                && this.onTime.getTotalMinutes() > timer.getOnTime().getTotalMinutes())
            return Relation.CROSS;
        else
            return Relation.NONE;

    }


    public OffTimeSection getOffTime() {
        return offTime;
    }

    public Boolean getOffTime_enable() {
        return offTime_enable;
    }

    public onTimeSection getOnTime() {
        return onTime;
    }


    public Boolean getOnTime_enable() {
        return onTime_enable;
    }

    /**
     * The internal array is returned, so writes through it change this timer.
     */
    public Boolean[] getWeekdays_on_off() {
        return weekdays_on_off;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public void setOffTime(String offTime) {
        this.offTime.setTime(offTime);
    }

    public void setOffTime_enable(Boolean offTime_enable) {
        this.offTime_enable = offTime_enable;
    }

    public void setOnTime(String onTime) {
        this.onTime.setTime(onTime);
    }

    public void setOnTime_enable(Boolean onTime_enable) {
        this.onTime_enable = onTime_enable;
    }

    public void setWeekdays_on_off(Boolean[] weekdays_on_off) {
        // Writes element by element into the fixed seven-slot array, so an input longer than seven
        // throws, and a null element throws when it is unboxed.
        for (int i = 0; i < weekdays_on_off.length; i++) {
            this.weekdays_on_off[i] = weekdays_on_off[i].booleanValue();
        }
    }

}
