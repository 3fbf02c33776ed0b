/*
 * Relative layout with the same pressed and released drawing as the linear variant. setPressed
 * stores a flag and invalidates. dispatchDraw then recolours child text, passes the pressed flag
 * to image and toggle buttons, and paints the fill and line before the children. It also
 * intercepts every touch event, so only the layout receives touches and its children show a
 * pressed state only through this drawing.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class UnderLineRelativeLayout extends RelativeLayout {
    private int pressedColor = Color.rgb(26, 89, 154);
    private int backgroundColor = Color.argb(255, 255, 255, 255);
    private Paint paint;

    private boolean pressed;
    private Map<String, Integer> textColorCache;

    public UnderLineRelativeLayout(Context context) {
        super(context);
        initPaint(context);
    }

    public UnderLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public UnderLineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }


    private void setChildrenPressed(boolean pressed) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            if (textColorCache == null) textColorCache = new HashMap<String, Integer>();
            View view = getChildAt(i);

            // Every TextView subclass takes the text colour path here; the toggle type checked
            // below is the one imported from the library.
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                int textColor = tv.getCurrentTextColor();

                // Each text colour is recorded on the first pass after the cache is rebuilt, keyed
                // by child position, so that a release can restore it.
                if (!textColorCache.containsKey(i + "")) {
                    textColorCache.put(i + "", textColor);
                }
                tv.setTextColor(pressed ? Color.WHITE : textColorCache.get(i + ""));
                continue;
            }

            // Children that are neither text views nor one of the two button types are skipped.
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
        // Called before the released branch drops the cache, so restored colours come from the
        // cache filled during the press.
        setChildrenPressed(pressed);
        if (pressed) {
            paint.setColor(pressedColor);
            // Set after setColor, because setColor also sets alpha; the blue fill is drawn at 150
            // of 255.
            paint.setAlpha(150);
            Rect r = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawRect(r, paint);

            paint.setColor(Color.argb(150, 255, 255, 255));
            canvas.drawLine(0, 0, getWidth(), 1, paint);
        } else {
            paint.setColor(backgroundColor);
            Rect r = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawRect(r, paint);

            paint.setColor(Color.rgb(210, 210, 210));
            canvas.drawLine(0, getHeight() - 2, getWidth(), getHeight() - 2, paint);
            // Cleared on every released draw, so colours changed while released are recorded
            // afresh at the next press.
            textColorCache = null;
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The look follows at the next dispatchDraw, which invalidate requests.
        this.pressed = pressed;
        invalidate();
        super.setPressed(pressed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event sends all touches, from the first down onward, to this
        // layout instead of its children.
        return true;
    }
}
