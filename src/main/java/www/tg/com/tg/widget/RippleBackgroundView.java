/*
 * One repeating animator drives the ripples: it sweeps phase from 0 to 1 every three seconds and
 * asks for a redraw on each step. dispatchDraw turns phase into three circles before the children
 * are drawn over them. Circles appear only while the animator runs, so stopping resets phase and
 * redraws to clear them, and detaching cancels the animator.
 */
package www.tg.com.tg.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout that, while its animation runs, draws circles growing from its centre behind its
 * children and fading as they grow.
 */
public class RippleBackgroundView extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private Paint paint;
    private ValueAnimator animator;
    private float phase;

    public RippleBackgroundView(Context context) {
        super(context);
        init();
    }

    public RippleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void startRippleAnimation() {
        // Starting only when not running keeps a second call from restarting the sweep at 0.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopRippleAnimation() {
        animator.cancel();
        phase = 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator.isRunning()) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // The circles are evenly spaced in time, each one growing from the centre to the
                // edge.
                float fraction = (phase + (float) i / RIPPLE_COUNT) % 1f;
                // Alpha falls from 127 at the centre to 0 at the edge, so a circle has faded out
                // just as it wraps back to the centre.
                paint.setAlpha((int) (255 * (1 - fraction) / 2));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
            }
        }
        // Calling super last paints the children on top of the circles.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps the infinite animator from running on after the view leaves the
        // window.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
