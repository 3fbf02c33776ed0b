/*
 * A one-method callback whose single Object argument the caller defines.
 */
package alert;

public interface OnDismissListener {
    void onDismissed(Object o);
}
