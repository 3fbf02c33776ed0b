/*
 * Draws every row from two values: one index, currentItem, and one pixel shift, offset. Each touch
 * move adds to offset, and each time it passes half a row it steps currentItem and notifies
 * listeners through changeItem. Release starts settle, which animates offset back to 0.
 * setCurrentItem uses the same path, setting offset to the distance between the old and new rows
 * so that settle rolls between them. Without an adapter the wheel draws only its two lines and
 * ignores touches.
 */
package www.tg.com.tg.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text values. The middle row is the current item; dragging moves the rows,
 * and each row dragged past half its height makes the next one current. On release the rows
 * settle back into place through the interpolator. Listeners hear every change of the current
 * item, whether dragged or set.
 */
public class WheelView extends View {
    /**
     * Rows shown: the current one and two on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter adapter;
    /**
     * Index of the middle row. Once an adapter with items is set it stays between 0 and count
     * minus 1; before that it holds whatever setCurrentItem stored.
     */
    private int currentItem;
    /**
     * Lets indexes wrap, so row count minus 1 sits above row 0 and drags never stop at the ends.
     */
    private boolean cyclic;
    private Interpolator interpolator;
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, derived from the text size; every row's position is a multiple of it
     * plus offset.
     */
    private float itemHeight;
    /**
     * How far the rows are drawn below their resting place, in pixels.
     */
    private float offset;
    /**
     * Y of the previous touch event, so each move adds only its own distance.
     */
    private float lastY;
    /**
     * The running or last settle animation, or null before the first one; each new settle cancels
     * the old one.
     */
    private ValueAnimator animator;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setItemTextSize(20);
    }

    /**
     * @param sp text size of the rows in sp; a row is twice as high
     */
    protected void setItemTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // For example, 20sp at a scaled density of 2 gives 40px text and 80px rows.
        itemHeight = paint.getTextSize() * 2;
        // A layout request is needed because onMeasure sizes the view from itemHeight.
        requestLayout();
        invalidate();
    }

    /**
     * A current item set before the adapter is kept, brought inside the new list.
     */
    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        if (count > 0) {
            // For example, an item set to 7 before a five-item adapter becomes 4, and a negative
            // one becomes 0. This clamping happens even on a cyclic wheel, and listeners are not
            // told.
            currentItem = Math.max(0, Math.min(currentItem, count - 1));
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public String getCurrentItemValue() {
        return adapter == null ? null : itemAt(currentItem);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the list wraps round on a cyclic wheel and is ignored on another. Animated,
     * the rows roll from the old item to the new one.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null) {
            // The index is stored unchecked and only clamped later by setAdapter; listeners hear
            // nothing.
            currentItem = index;
            return;
        }
        int count = adapter.getItemsCount();
        // && binds tighter than ||, so an empty list is ignored, and so is an out-of-range index
        // on a non-cyclic wheel.
        if (count == 0 || !cyclic && (index < 0 || index >= count)) {
            return;
        }
        // Wraps any int into range, negatives included: with 5 items, -1 becomes 4 and 7 becomes
        // 2.
        index = (index % count + count) % count;
        // Setting the current item again does nothing and notifies no one.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        changeItem(index);
        if (animated) {
            // Drawn from where the old item stood, then settled onto the new one.
            offset = (index - old) * itemHeight;
            settle();
        } else {
            offset = 0;
        }
        invalidate();
    }

    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (WheelChangeListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * The value at index, wrapped round on a cyclic wheel, or null outside the list.
     */
    private String itemAt(int index) {
        int count = adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            index = (index % count + count) % count;
        }
        // On a non-cyclic wheel, rows past either end are null and onDraw skips them, leaving
        // blanks above the first item and below the last.
        return index >= 0 && index < count ? adapter.getItem(index) : null;
    }

    private boolean canMoveTo(int index) {
        // Expects an adapter to be set; onTouchEvent checks for one before calling this.
        return cyclic || index >= 0 && index < adapter.getItemsCount();
    }

    private void settle() {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from wherever offset is now to 0. After a drag that is under half a row, except
        // at the ends of a non-cyclic list, where a drag past the last item springs back from
        // further away.
        animator = ValueAnimator.ofFloat(offset, 0);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        // The duration is 300 ms whatever the distance, so a long animated setCurrentItem rolls
        // faster.
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            // Returning false leaves the touch to other views when there is nothing to scroll.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A settle still running jumps to its end, so the drag starts from rows at rest.
                if (animator != null) {
                    // end rather than cancel, because cancel would leave offset partway.
                    animator.end();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings the earlier items to the middle, dragging up the later ones.
                while (offset > itemHeight / 2 && canMoveTo(currentItem - 1)) {
                    offset -= itemHeight;
                    // count is added before the remainder is taken, so index 0 steps to count
                    // minus 1 rather than -1.
                    changeItem(cyclic ? (currentItem - 1 + adapter.getItemsCount()) % adapter.getItemsCount() : currentItem - 1);
                }
                while (offset < -itemHeight / 2 && canMoveTo(currentItem + 1)) {
                    offset += itemHeight;
                    changeItem(cyclic ? (currentItem + 1) % adapter.getItemsCount() : currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL settles as well, so an interrupted drag still comes to rest.
                settle();
                break;
        }
        // Claiming every event from DOWN on keeps MOVE and UP coming to this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            widest = Math.max(widest, paint.measureText(adapter.getItem(i)));
        }
        // The width fits the widest value plus one row height of margin, and the height fits
        // exactly five rows. For example, a widest value of 60px with 80px rows gives 140px by
        // 400px, plus padding.
        int width = (int) (widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or smaller parent spec override these sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // Lines above and below the middle row.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (adapter == null) {
            return;
        }
        // Moves the baseline so the text is centred on its row.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        // half is 3, one row beyond the five visible rows on each side, so a row sliding in during
        // a drag is already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String value = itemAt(currentItem + i);
            if (value == null) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(value, getWidth() / 2f, centerY + i * itemHeight + offset + textOffset, paint);
        }
    }
}
