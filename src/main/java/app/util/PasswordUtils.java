/*
 * Input checks, each one whole-string regular-expression match that returns false for null.
 */
package app.util;

/**
 * The input rules, as the screens' messages state them.
 */
public class PasswordUtils {

    /** Six to forty characters without spaces: a password, or an e-mail address being typed. */
    public static boolean isValid(CharSequence text) {
        // \S excludes every whitespace character, so "abc 123" fails; symbols count as ordinary
        // characters.
        return text != null && text.toString().matches("\\S{6,40}");
    }

    /** Starts with a letter; letters and numbers, 4 to 25 characters. */
    public static boolean isValidUsername(String name) {
        // One leading letter plus 3 to 24 more gives the 4 to 25 total.
        return name != null && name.matches("[A-Za-z][A-Za-z0-9]{3,24}");
    }

    /** Letters or digits, 6 to 40. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,40}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** A program or device alias: starts with a letter, then letters, digits or spaces, up to 20. */
    public static boolean isValidName(String name) {
        // Trailing spaces are allowed: "Hall " passes.
        return name != null && name.matches("[A-Za-z][A-Za-z0-9 ]{0,19}");
    }

    /** Starts with a letter; letters or numbers, 5 to 19 characters. */
    public static boolean isValidDeviceName(String name) {
        // One letter plus 4 to 18 more gives 5 to 19.
        return name != null && name.matches("[A-Za-z][A-Za-z0-9]{4,18}");
    }

    public static boolean isNameValid(String name) {
        // Same rule as isValidDeviceName.
        return isValidDeviceName(name);
    }
}
