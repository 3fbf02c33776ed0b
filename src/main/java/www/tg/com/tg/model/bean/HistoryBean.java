/*
 * Holds one state-change record for a device: relay and load status codes, a change type, and
 * device and server timestamps kept as strings.
 */
package www.tg.com.tg.model.bean;

public class HistoryBean {

    private int relay_status;
    private int load_status;
    private int change_type;
    private String device_time;
    private String server_time;

    public int getChange_type() {
        return change_type;
    }

    public String getDevice_time() {
        return device_time;
    }

    public int getLoad_status() {
        return load_status;
    }

    public int getRelay_status() {
        return relay_status;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setChange_type(int change_type) {
        this.change_type = change_type;
    }

    public void setDevice_time(String device_time) {
        this.device_time = device_time;
    }

    public void setLoad_status(int load_status) {
        this.load_status = load_status;
    }

    public void setRelay_status(int relay_status) {
        this.relay_status = relay_status;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    @Override
    public String toString() {
        // Compact log form that shows the device time only; server_time is left out.
        return String.format("{Relay:%d, Load:%d, Type:%d, Time:%s}", relay_status, load_status, change_type, device_time);
    }
}
