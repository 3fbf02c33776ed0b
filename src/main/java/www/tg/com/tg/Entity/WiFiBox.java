/*
 * Holds one Wi-Fi box record and the thermostats attached to it, with getters that tidy values for
 * display. Address and name read as empty when unset or when they hold the text "null". The online
 * state comes from the first thermostat rather than the stored online field, and falls back to "0"
 * when the list is null or empty.
 */
package www.tg.com.tg.Entity;

import android.text.TextUtils;

import java.util.List;

public class WiFiBox {

    private String address;
    private String device_id;
    private String id;
    private String name;
    private String online;
    private String owmid;

    private List<Thermostat> thermostats;
    private String time_difference;

    public String getAddress() {
        if (TextUtils.isEmpty(address) || "null".equalsIgnoreCase(address)) {
            return "";
        }
        return address;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        if (TextUtils.isEmpty(name) || "null".equalsIgnoreCase(name)) {
            return "";
        }
        return name;
    }

    public String getOnline() {
        if (thermostats == null || thermostats.size() == 0)
            return "0";
        return thermostats.get(0).getOnline();
    }

    public String getOwmid() {
        return owmid;
    }


    public List<Thermostat> getThermostats() {
        return thermostats;
    }

    public String getTime_difference() {
        return time_difference;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setOwmid(String owmid) {
        this.owmid = owmid;
    }


    public void setThermostats(List<Thermostat> thermostats) {
        this.thermostats = thermostats;
    }

    public void setTime_difference(String time_difference) {
        this.time_difference = time_difference;
    }

    @Override
    public String toString() {
        // Prints device_id, or id when device_id is null; name, online and address are the raw
        // fields here, so online can differ from what getOnline returns.
        return String.format("{DevId:%s, name:%s, online:%s, Adress:%s, timeZone:%s}",
                device_id == null ? id : device_id, name, online, address, time_difference);
    }
}
