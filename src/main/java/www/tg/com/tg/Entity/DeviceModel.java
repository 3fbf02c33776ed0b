/*
 * Read-only device record with no setters or constructor arguments. Its fields are named after the
 * reply's keys, such as device_id, and are filled from them.
 */
package www.tg.com.tg.Entity;

/**
 * A device as the admin queries return it, alone (queryDevice) or in a user's boxs list
 * (queryUser). online and registered are 1 for yes.
 */
public class DeviceModel {

    /**
     * The owner's name and e-mail, as given in the reply.
     */
    private String username;
    private String email;
    private String device_id;
    private String name;
    private String address;
    private int online;
    private int registered;

    public String getAddress() {
        return address;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public int getRegistered() {
        return registered;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // Leaves out username, email and address, and prints the two flags as numbers.
        return String.format("{device_id:%s, name:%s, online:%d, registered:%d}", device_id, name, online, registered);
    }
}
