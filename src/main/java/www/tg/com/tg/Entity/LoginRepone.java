/*
 * Holds the user and the box list returned at login.
 */
package www.tg.com.tg.Entity;

import java.util.ArrayList;
import java.util.List;

public class LoginRepone {

    private List<WiFiBox> wifi_box;
    private User user;

    public User getUser() {
        return user;

    }

    public List<WiFiBox> getWifi_box() {
        // A missing list is replaced by an empty one that is kept, so later calls return the same
        // list.
        if (wifi_box == null)
            wifi_box = new ArrayList<>();
        return wifi_box;
    }

    public void setUser(User user) {

        this.user = user;
    }

    public void setWifi_box(List<WiFiBox> wifi_box) {
        this.wifi_box = wifi_box;
    }


    @Override
    public String toString() {
        // toString is called on user and wifi_box directly, so this throws NullPointerException
        // when either is null.
        return String.format("{\"user\": %s, \"wifi_box\": %s,}",user.toString(),wifi_box.toString());
    }
}
