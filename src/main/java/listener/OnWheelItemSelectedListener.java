/*
 * Callback for a wheel's selection; the index is the wheel's new current item.
 */
package listener;

/**
 * Hears the index of the item a wheel now shows in its middle row.
 */
public interface OnWheelItemSelectedListener {
    void onItemSelected(int index);
}
