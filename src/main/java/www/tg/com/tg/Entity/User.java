/*
 * Holds a signed-in account: id, name, email, creation time, token and its time, a sub-account
 * flag and an admin id, with a JSON-like toString.
 */
package www.tg.com.tg.Entity;

public class User {

    private String id;
    private String username;
    private String email;
    private String add_time;
    private String token;
    private String token_add_time;
    /**
     * Set and read as a plain int; toString does not print it.
     */
    private int  is_sub_account;
    /**
     * Defaults to an empty string, so toString includes the admin_id key unless it is set to null.
     */
    private String admin_id = "";

    public String getAdd_time() {
        return add_time;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public int getIs_sub_account() {
        return is_sub_account;
    }

    public String getToken() {
        return token;
    }

    public String getToken_add_time() {
        return token_add_time;
    }

    public String getUsername() {
        return username;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_sub_account(int is_sub_account) {
        this.is_sub_account = is_sub_account;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_add_time(String token_add_time) {
        this.token_add_time = token_add_time;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Every value is placed between quotes as it is, with no escaping, and null values print
        // as "null".
        if (admin_id != null)
            return String.format("{\"id\":\"%s\",\"admin_id\":\"%s\",\"username\":\"%s\",\"email\":\"%s\",\"add_time\":\"%s\",\"token\":\"%s\",\"token_add_time\":\"%s\"}", id, admin_id,username, email, add_time, token, token_add_time);
        else
            return String.format("{\"id\":\"%s\",\"username\":\"%s\",\"email\":\"%s\",\"add_time\":\"%s\",\"token\":\"%s\",\"token_add_time\":\"%s\"}", id,username, email, add_time, token, token_add_time);
    }
}
