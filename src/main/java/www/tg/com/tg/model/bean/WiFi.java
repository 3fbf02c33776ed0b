/*
 * Public-field bean that BaseDao maps to and from a row. Null fields act as wildcards in a lookup.
 */
package www.tg.com.tg.model.bean;

/**
 * A Wi-Fi network and the password last used for it, one row of the WiFi table. A null field is
 * left out of a BaseDao lookup, so new WiFi(null, null) matches every row.
 */
public class WiFi {

    /**
     * Public and without a setter; it is set by the constructor or written directly by BaseDao.
     */
    public String name;
    public String password;

    /**
     * Used by BaseDao to build rows read back from the database.
     */
    public WiFi() {
    }

    public WiFi(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Only the password can change through a setter; the name is fixed once the WiFi is created.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
