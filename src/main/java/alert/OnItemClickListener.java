/*
 * A single-method callback, so callers may pass an anonymous class or a lambda.
 */
package alert;

/**
 * A tap on one of an AlertView's buttons: o is the AlertView, position the button's index.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
