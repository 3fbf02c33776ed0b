/*
 * Write-only holder for a time point; it has setters and no getters.
 */
package www.tg.com.tg.Entity;

/**
 * One time point of a default program: "HH:mm" and whether it is used ("1") or not ("0").
 */
public class TimeBean {
    /**
     * Kept as the string "1" or "0", not as a boolean.
     */
    private String enable;
    private String time;

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
