/*
 * Holds the result of a user query: ids, name, email, a device list, sub-users, the main user and
 * an admin id, all set and read unchanged.
 */
package www.tg.com.tg.Entity;

import java.util.List;

public class QueryUserModel {

    private String id;
    private String username;
    private String email;
    private List<DeviceModel> boxs;
    private List<QueryUserSubUserBean> sub_users;
    private QueryUserMainUserBean main_user;
    private String admin_id;

    /**
     * admin_id has no default and stays null until set.
     */
    public String getAdmin_id() {
        return admin_id;
    }

    /**
     * The lists are returned as stored, so changes made by a caller show in this model.
     */
    public List<DeviceModel> getBoxs() {
        return boxs;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public QueryUserMainUserBean getMain_user() {
        return main_user;
    }

    public List<QueryUserSubUserBean> getSub_users() {
        return sub_users;
    }

    public String getUsername() {
        return username;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setBoxs(List<DeviceModel> boxs) {
        this.boxs = boxs;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMain_user(QueryUserMainUserBean main_user) {
        this.main_user = main_user;
    }

    public void setSub_users(List<QueryUserSubUserBean> sub_users) {
        this.sub_users = sub_users;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * admin_id is left out of the output, and the lists and the main user print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "QueryUserModel{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", boxs=" + boxs +
                ", sub_users=" + sub_users +
                ", main_user=" + main_user +
                '}';
    }
}
