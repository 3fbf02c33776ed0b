/*
 * Wraps the project's widget WheelView, adding a text-size setter and a single-index selection
 * callback. The constructor attaches one change listener for good. That listener forwards every
 * new current item to whichever OnWheelItemSelectedListener is set at the moment, or does nothing
 * if none is set.
 */
package www.tg.com.tg.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;

import listener.OnWheelItemSelectedListener;

import www.tg.com.tg.widget.WheelChangeListener;

/**
 * The project's wheel with a text size and one selection listener, which hears each new current
 * item, dragged or set.
 */
public class WheelView extends www.tg.com.tg.widget.WheelView {
    /**
     * Holds at most one listener; setting another replaces it, and null silences the callback.
     */
    private OnWheelItemSelectedListener onItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once, in the constructor, so it sees changes from dragging and from code. The
        // only constructor takes attributes, as used for inflation.
        addChangingListener(new WheelChangeListener() {
            @Override
            public void onChanged(www.tg.com.tg.widget.WheelView wheelView, int oldValue, int newValue) {
                // Passes newValue only; the previous index is dropped.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newValue);
                }
            }
        });
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        // Forwards to the base class's item text size.
        setItemTextSize(size);
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
