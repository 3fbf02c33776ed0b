package www.tg.com.tg;

/**
 * A failed request: the server's error code and the text to show.
 */
public class ErrorThrowable extends Throwable {
    private final int code;

    public ErrorThrowable(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
