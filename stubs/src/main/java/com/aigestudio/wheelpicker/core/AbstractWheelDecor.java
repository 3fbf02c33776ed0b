/*
 * Stand-in for WheelPicker's AbstractWheelDecor (com.aigestudio.wheelpicker), which Maven Central
 * does not serve. Drawn by the wheel under its items, clipped to the wheel area.
 */
package com.aigestudio.wheelpicker.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class AbstractWheelDecor {
    /**
     * @param wheelArea the area the wheel draws in (the whole view when padding is ignored)
     * @param itemRect  the band of the selected item, across the wheel area's width
     * @param paint     the paint the items are drawn with
     */
    public abstract void drawDecor(Canvas canvas, Rect wheelArea, Rect itemRect, Paint paint);
}
