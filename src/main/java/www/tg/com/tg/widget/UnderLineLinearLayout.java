/*
 * Row layout that paints its own pressed and released look underneath its children. setPressed
 * stores the flag and requests a redraw. dispatchDraw then recolours the children and paints
 * either a translucent blue fill with a light top line or a white fill with a grey line near the
 * bottom, then draws the children. Child text colours are kept in a cache that lives from a press
 * until the next released draw.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class UnderLineLinearLayout extends LinearLayout {
    private int pressedColor = Color.rgb(26, 89, 154);
    private int backgroundColor = Color.argb(255, 255, 255, 255);
    private Paint paint;

    private boolean pressed;
    private Map<String, Integer> textColorCache;

    public UnderLineLinearLayout(Context context) {
        super(context);
        initPaint(context);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }


    /**
     * Text views turn white while pressed and get their recorded colour back on release. Image
     * buttons and toggle buttons receive the pressed flag, and other children are left alone.
     */
    private void setChildrenPressed(boolean pressed) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Original text colours are cached by child position so they can be restored after a
            // press, also for children without ids or sharing one.
            if (textColorCache == null) textColorCache = new HashMap<String, Integer>();
            View view = getChildAt(i);

            // A ToggleButton is a TextView too; it takes the pressed state below instead.
            if (view instanceof TextView && !(view instanceof ToggleButton)) {
                TextView tv = (TextView) view;
                int textColor = tv.getCurrentTextColor();

                // The first colour seen for a position is kept, so the white applied during a
                // press is never recorded as the original.
                if (!textColorCache.containsKey(i + "")) {
                    textColorCache.put(i + "", textColor);
                }
                tv.setTextColor(pressed ? Color.WHITE : textColorCache.get(i + ""));
                continue;
            }

            View btn = null;
            if (view instanceof ImageButton) {
                btn = view;
            } else if (view instanceof ToggleButton) {
                btn = view;
            } else continue;

            btn.setPressed(pressed);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Runs before the cache is cleared below, so the released pass can still restore the
        // recorded colours.
        setChildrenPressed(pressed);
        if (pressed) {
            paint.setColor(pressedColor);
            // Set after setColor, because setColor also sets alpha; the fill is drawn at 150 of
            // 255.
            paint.setAlpha(150);
            Rect r = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawRect(r, paint);

            paint.setColor(Color.argb(150, 255, 255, 255));
            // One-pixel highlight along the top edge.
            canvas.drawLine(0, 0, getWidth(), 1, paint);
        } else {
            paint.setColor(backgroundColor);
            Rect r = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawRect(r, paint);

            paint.setColor(Color.rgb(210, 210, 210));
            // Separator drawn two pixels above the bottom edge.
            canvas.drawLine(0, getHeight() - 2, getWidth(), getHeight() - 2, paint);
            // Dropped on every released draw, so the next press records the colours current at
            // that time.
            textColorCache = null;
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        System.out.println("setPressed:" + pressed);
        // Only the flag changes here; the visual change happens in the dispatchDraw that
        // invalidate triggers.
        this.pressed = pressed;
        invalidate();
        super.setPressed(pressed);
    }

}
