/*
 * Wraps one reply: a payload of type T, a numeric error code and a status flag.
 */
package www.tg.com.tg.Entity;

public class TGResponse<T> {

    private T  message;
    private int error_code;
    private boolean status;


    /**
     * The accessors are named getErrorCode and setErrorCode, while the field is error_code.
     */
    public int getErrorCode() {
        return error_code;
    }

    public T getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setErrorCode(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(T message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The payload is labelled data here and printed through its own toString.
        return String.format("{error:%d,status:%s,data:%s}", error_code, status, message);
    }

}
