/*
 * Stand-in for WheelPicker's WheelCurvedPicker (com.aigestudio.wheelpicker), which Maven Central
 * does not serve. Draws the wheel's items as if on a drum: rows shrink and fade away from the
 * middle row, which is drawn darkest.
 */
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCurvedPicker extends AbstractWheelPicker {

    /** Turn of the drum between two rows. */
    private static final double ROW_ANGLE = Math.toRadians(30);

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawItems(Canvas canvas) {
        float cx = wheelArea.exactCenterX();
        float cy = wheelArea.exactCenterY();
        // Radius that puts the rows half a screen away at the edge of the area.
        float radius = (float) ((wheelArea.height() / 2f) / Math.sin(ROW_ANGLE * (VISIBLE_ITEMS / 2f)));
        Paint.FontMetrics fm = paint.getFontMetrics();
        int selected = Math.round(position);
        for (int i = 0; i < data.size(); i++) {
            double angle = (i - position) * ROW_ANGLE;
            if (Math.abs(angle) >= Math.PI / 2) continue;
            float y = cy + (float) (radius * Math.sin(angle));
            float scale = (float) Math.cos(angle);
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * scale));
            canvas.save();
            // Only squashes each row vertically by cos(angle); the library's curved wheel turns
            // rows in 3D with a Camera rotation instead.
            canvas.scale(1, scale, cx, y);
            canvas.drawText(data.get(i), cx, y - (fm.ascent + fm.descent) / 2, paint);
            canvas.restore();
        }
    }
}
