/*
 * Holds an off value and an on value as strings, which ControlBean stores as its hysTemp and
 * prints through this toString.
 */
package www.tg.com.tg.Entity;

public class HysTempBean {

    private String off;
    private String on;

    public String getOff() {
        return off;
    }

    public String getOn() {
        return on;
    }

    public void setOff(String off) {
        this.off = off;
    }

    public void setOn(String on) {
        this.on = on;
    }
    @Override
    public String toString() {
        return "{" +
                "off='" + off + '\'' +
                ", on='" + on + '\'' +
                '}';
    }
}
