/*
 * Holds a holiday period as an enable code with start and end strings; it is a separate type from
 * the nested TherBean.HolidayBean, which has different fields.
 */
package www.tg.com.tg.model.bean;

public class HolidayBean {

    private int enable;
    private String end;
    private String start;

    public int getEnable() {
        return enable;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return String.format("{enable:%d, end:%s, start:%s}", enable, end, start);
    }
}
