/*
 * Contract for screens, whose one shared method shows an error message.
 */
package www.tg.com.tg.Base;

/**
 * The view side of a contract: every view can show an error text.
 */
public interface BaseView {
    void showErrorWithStatus(String s);
}
