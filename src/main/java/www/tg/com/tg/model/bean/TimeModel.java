/*
 * Holds one schedule entry as raw strings and ints and turns them into display text. temp is an
 * integer string that getTemp divides by ten. time is a minute count that getTime splits into
 * hours and minutes. flag is a day index used by getWeekStr and getTotalMinutes. equals, hashCode
 * and toString use exist, temp and time but not flag.
 */
package www.tg.com.tg.model.bean;

import java.io.Serializable;
import java.util.Objects;

public class TimeModel implements Serializable {
    private int exist;
    /**
     * The default "150" displays as "15" through getTemp.
     */
    private String temp = "150";
    /**
     * The default "0" displays as "00:00" through getTime.
     */
    private String time = "0";
    private int flag= 0;
    @Override
    public boolean equals(Object obj) {

        if (obj == this)
            return true;
        if (!(obj instanceof TimeModel))
            return false;
        if (obj == null)
            return false;
        TimeModel timeModel = (TimeModel) obj;
        // flag is left out, so entries on different days compare equal when their exist, temp and
        // time match.
        return this.exist == timeModel.getExist() && this.temp.equals(timeModel.getRawTemp()) &&
                this.time.equals(timeModel.getRawTime());
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields that equals compares, which keeps hashing consistent
        // with equality.
        return Objects.hash(exist, temp, time);
    }

    public int getExist() {
        return exist;
    }

    public int getFlag() {
        return flag;
    }

    public String getRawTemp() {
        return temp;
    }

    public String getRawTime() {
        return time;
    }

    public String getTemp() {
        // Integer.valueOf throws NumberFormatException if temp is not an integer string. The last
        // digit is cut to a half step, so "215" gives "21.5" and "213" gives "21".
        int tenths = Integer.valueOf(temp);
        int whole = tenths/10;
        int half = tenths%10 >= 5 ? 5 : 0;
        if (half != 0) return String.format("%s.%s", whole, half);
        else return whole + "";
    }

    public String getTime() {
        int minutes = Integer.valueOf(time);
        int hh = minutes / 60;
        int mm = minutes % 60;
        // A minute part below ten becomes 0, and any other drops to the lower multiple of ten. So
        // "605" shows as "10:00" and "635" shows as "10:30".
        mm = mm > 9 ? mm / 10 * 10 : 0;
        return String.format("%02d:%02d", hh, mm);
    }

    public int getTotalMinutes() {
        // This counts minutes from the start of day 0, so flag 2 and time "90" give 2*1440+90 =
        // 2970.
        return flag * 24 * 60 + Integer.valueOf(time);
    }

    public String getWeekStr(int day) {
        String week = "";
        // A flag outside 0 to 6 matches no case and leaves the label empty.
        switch (this.flag) {
            case 0:
                week = "(M)";
                break;
            case 1:
                week = "(Tu)";
                break;
            case 2:
                week = "(W)";
                break;
            case 3:
                week = "(Th)";
                break;
            case 4:
                week = "(F)";
                break;
            case 5:
                week = "(Sa)";
                break;
            case 6:
                week = "(Su)";
                break;
        }
        // The label is suppressed when the entry falls on the given day.
        if (this.flag == day) week = "";
        return week;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // This builds a JSON-style object from the raw time, temp and exist values; flag is not
        // included.
        return String.format("{\"time\" : \"%s\"," +
                "\"temp\" : \"%s\"," +
                "\"exist\": \"%d\"}", this.time,
                this.temp, this.exist);
    }
}
