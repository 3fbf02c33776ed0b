/*
 * Stand-in for WheelPicker's AbstractWheelPicker (com.aigestudio.wheelpicker), which Maven Central
 * does not serve. Written from the app's calls only. A vertical wheel of strings showing
 * VISIBLE_ITEMS rows, each getHeight() / VISIBLE_ITEMS tall, the selected one in the middle.
 * Dragging moves it; lifting the finger snaps to the nearest item. onWheelSelected is reported
 * on the first layout after setData or setItemIndex, and after a drag that ends on another item.
 * Scroll states: 0 idle, 1 dragging.
 */
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractWheelPicker extends View {

    public interface OnWheelChangeListener {
        void onWheelScrolling(float offsetY, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * Fixed at five rows in this stub, while the library lets the number of visible items be set.
     */
    protected static final int VISIBLE_ITEMS = 5;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;

    protected final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected List<String> data = new ArrayList<>();
    /** Wheel place in items: equal to the selected index at rest, fractional while dragging. */
    protected float position;
    protected final Rect wheelArea = new Rect();
    protected final Rect itemRect = new Rect();
    private int itemIndex;
    private int reportedIndex = -1;
    private boolean reportPending;
    private float lastY;
    private AbstractWheelDecor decor;
    private boolean decorIgnorePadding;
    private OnWheelChangeListener listener;
    private final Map<String, Float> widthCache = new HashMap<>();

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub reads none of the wheel's own XML attributes from attrs, so text size, colour and
     * row count always come from the fixed values set here, unlike the library's wheel, which
     * takes them from its layout attributes.
     */
    public AbstractWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        setItemIndex(itemIndex);
    }

    public void setItemIndex(int index) {
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        position = itemIndex;
        reportPending = true;
        requestLayout();
        invalidate();
    }

    /** @param ignorePadding true to give the decor the whole view, false for the padded area */
    public void setWheelDecor(boolean ignorePadding, AbstractWheelDecor decor) {
        this.decorIgnorePadding = ignorePadding;
        this.decor = decor;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** Forgets the measured text widths, which are kept to size the wheel. */
    public void clearCache() {
        widthCache.clear();
    }

    protected float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h / (float) VISIBLE_ITEMS : paint.getTextSize() * 2;
    }

    private float textWidth(String text) {
        Float width = widthCache.get(text);
        if (width == null) {
            width = paint.measureText(text);
            widthCache.put(text, width);
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : data) maxWidth = Math.max(maxWidth, textWidth(item));
        int w = (int) maxWidth + getPaddingLeft() + getPaddingRight();
        int h = (int) (paint.getTextSize() * 2 * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (reportPending && !data.isEmpty()) {
            reportPending = false;
            report();
        }
    }

    private void report() {
        reportedIndex = itemIndex;
        if (listener != null) listener.onWheelSelected(itemIndex, data.get(itemIndex));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                if (listener != null) listener.onWheelScrollStateChanged(STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                position = Math.max(0, Math.min(data.size() - 1, position - dy / itemHeight()));
                if (listener != null) listener.onWheelScrolling(position * itemHeight(), dy);
                invalidate();
                break;
            // Lifting the finger snaps straight to the nearest item, with no fling or settling
            // animation, so the scrolling state 2 that the library reports while flinging never
            // occurs here.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                itemIndex = Math.round(position);
                position = itemIndex;
                invalidate();
                if (listener != null) listener.onWheelScrollStateChanged(STATE_IDLE);
                if (itemIndex != reportedIndex) report();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (decorIgnorePadding) {
            wheelArea.set(0, 0, getWidth(), getHeight());
        } else {
            wheelArea.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
        }
        int half = (int) (itemHeight() / 2);
        itemRect.set(wheelArea.left, wheelArea.centerY() - half, wheelArea.right, wheelArea.centerY() + half);
        if (decor != null) {
            canvas.save();
            canvas.clipRect(wheelArea);
            decor.drawDecor(canvas, wheelArea, itemRect, paint);
            canvas.restore();
        }
        drawItems(canvas);
    }

    /** Draws data around the middle of the view for the current position. */
    protected abstract void drawItems(Canvas canvas);
}
