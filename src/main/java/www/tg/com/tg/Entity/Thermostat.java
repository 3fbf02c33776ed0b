/*
 * Holds a thermostat's online state, id and name as strings, with a short debug string.
 */
package www.tg.com.tg.Entity;

public class Thermostat {

    private String online;
    private String therid;
    private String thername;

    public String getOnline() {
        return online;
    }

    public String getTherid() {
        return therid;
    }

    public String getThername() {
        return thername;
    }
    public void setOnline(String online) {
        this.online = online;
    }

    public void setTherid(String therid) {
        this.therid = therid;
    }

    public void setThername(String thername) {
        this.thername = thername;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, and null prints as "null".
        return String.format("{thername:%s, therid:%s, online:%s}", thername, therid, online);
    }
}
