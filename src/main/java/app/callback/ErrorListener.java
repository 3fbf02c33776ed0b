/*
 * Single-method callback that reports a failure through the Throwable that caused it.
 */
package app.callback;

public interface ErrorListener {
    void onError(Throwable e);
}
