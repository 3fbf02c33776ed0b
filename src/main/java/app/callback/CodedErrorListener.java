/*
 * Callback that receives a failure's integer code together with the Throwable behind it.
 */
package app.callback;

public interface CodedErrorListener {
    void onFailure(int errorCode, Throwable e);
}
