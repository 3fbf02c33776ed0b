/*
 * A switch-on time that can also carry its weekday.
 */
package www.tg.com.tg.Entity;

/**
 * A switch-on time.
 */
public class onTimeSection extends TimeSection {
    private static final long serialVersionUID = 1L;

    /**
     * Unlike OffTimeSection, this leaves the time unset.
     */
    public onTimeSection() {

    }

    public onTimeSection(String time, boolean enable) {
        setTime(time);
        setEnable(enable);
    }

    /**
     * @param flag the day of the week the time belongs to
     */
    public onTimeSection(String time, boolean enable, int flag) {
        // Sets the time and enable flag first, then the weekday flag.
        this(time, enable);
        setFlag(flag);
    }
}
