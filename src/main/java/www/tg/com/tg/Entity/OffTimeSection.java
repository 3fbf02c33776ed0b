/*
 * A switch-off time whose default constructor presets 00:00.
 */
package www.tg.com.tg.Entity;

/**
 * A switch-off time; a new one is at 00:00, as BoxData's zero section shows it.
 */
public class OffTimeSection extends TimeSection {
    private static final long serialVersionUID = 1L;

    public OffTimeSection() {
        setTime("00:00");
    }

    /**
     * Sets the time and enable flag on the TimeSection base, leaving everything else at its
     * defaults.
     */
    public OffTimeSection(String time, boolean enable) {
        setTime(time);
        setEnable(enable);
    }
}
