/*
 * Gets the wheel plus the old and new current index, in that order.
 */
package www.tg.com.tg.widget;

/**
 * Hears each change of a WheelView's current item, dragged or set.
 */
public interface WheelChangeListener {
    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
