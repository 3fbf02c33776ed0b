/*
 * A RelativeLayout row that paints its own pressed look. When pressed, it draws a translucent blue
 * overlay and a white top line, turns TextView children white and passes the pressed state to
 * ImageButton and ToggleButton children. When not pressed, it draws a faint white fill and a light
 * gray bottom divider. setPressed stores the state and requests a redraw, and dispatchDraw paints
 * it before the children. Text colours are remembered while pressed and restored on release.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class ListRelativeLayout extends RelativeLayout {
    private boolean pressed = false;
    private Paint paint;
    /**
     * Colour each TextView had before the press, keyed by child index as a string; created on
     * demand and set to null after each unpressed draw.
     */
    private Map<String, Integer> originalColors = null;

    public ListRelativeLayout(Context context) {
        super(context);
        initPaint(context);
    }

    public ListRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ListRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setAntiAlias(true); // 消除锯齿
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (originalColors == null)
                originalColors = new HashMap<String, Integer>();
            View child = getChildAt(i);
            // A ToggleButton is a TextView too; it takes the pressed state below instead.
            if (child instanceof TextView && !(child instanceof ToggleButton)) {
                TextView textView = (TextView) child;
                int childColor = textView.getCurrentTextColor();
                // Keyed by child position, so TextViews without ids or sharing one keep their own.
                if (!originalColors.containsKey("" + i))
                    originalColors.put("" + i, childColor);
                // Trace: an unpressed draw stores and keeps the current colour, then the map is
                // cleared. The first pressed draw stores the colour and sets white, and later
                // pressed draws find the key and keep the stored colour. The release draw restores
                // it.
                textView.setTextColor(pressed ? Color.WHITE : originalColors.get("" + i));
            } else if (child instanceof ImageButton) {
                // ImageButton is not a TextView, so it only reflects the press through its own
                // drawable states.
                child.setPressed(pressed);
            } else if (child instanceof ToggleButton) {
                child.setPressed(pressed);
            }
        }

        if (pressed) {
            // setColor also sets the alpha from the colour, so setAlpha must come after it; 150 of
            // 255 makes the overlay about 59% opaque.
            paint.setColor(Color.rgb(0x1a, 0x59, 0x9a));
            paint.setAlpha(150);
            canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paint);
            paint.setColor(Color.argb(150, 255, 255, 255));
            canvas.drawLine(0, 0, getWidth(), 1, paint);
        } else {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paint);
            paint.setColor(Color.rgb(210, 210, 210));
            // Gray divider on the last pixel row, inset 10 px at each end.
            canvas.drawLine(10, getHeight() - 1, getWidth() - 10, getHeight(),
                    paint);
            // Dropping the map lets the next press capture any colour change made while released.
            originalColors = null;
        }
        // Children are drawn last, so they sit on top of the overlay.
        super.dispatchDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        System.out.println("setPressed:" + pressed);
        this.pressed = pressed;
        // Forces dispatchDraw to run again with the new state.
        invalidate();
        super.setPressed(pressed);
    }
}
