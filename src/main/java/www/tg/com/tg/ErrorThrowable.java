/*
 * Carries only the message; the code argument is dropped.
 */
package www.tg.com.tg;

/**
 * A failed request and the text to show; nothing reads its error code, so it is not kept.
 */
public class ErrorThrowable extends Throwable {
    public ErrorThrowable(int code, String message) {
        // getMessage() returns the given text.
        super(message);
    }
}
