package www.tg.com.tg.Entity;

/**
 * A switch-off time.
 */
public class OffTimeSection extends TimeSection {
    private static final long serialVersionUID = 1L;

    public OffTimeSection() {

    }

    public OffTimeSection(String time, boolean enable) {
        setTime(time);
        setEnable(enable);
    }
}
