/*
 * Read-only pair filled from the reply, with no setters.
 */
package www.tg.com.tg.Entity;

/**
 * The main_user object of a user query: name and e-mail only.
 */
public class QueryUserMainUserBean {

    private String username;
    private String email;

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // Prints both fields, e.g. {username:X, email:Y}.
        return String.format("{username:%s, email:%s}", username, email);
    }
}
