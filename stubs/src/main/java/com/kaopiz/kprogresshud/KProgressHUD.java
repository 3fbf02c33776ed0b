/*
 * Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which Maven Central does not serve.
 * Written from the app's calls only: a dialog built in code with a spinner or a horizontal
 * progress bar, a label and an optional details label.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE, ANNULAR_DETERMINATE }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout panel;
    private final TextView label;
    private final TextView details;
    private View indicator;
    private Spinner spinner;
    private ProgressBar bar;
    private int maxProgress = 100;
    private int animationSpeed = 1;

    private KProgressHUD(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * dp);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(10 * dp);
        panel.setBackground(bg);
        label = newText(context, 16);
        details = newText(context, 13);
        panel.addView(label);
        panel.addView(details);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setStyle(Style.SPIN_INDETERMINATE);
    }

    private static TextView newText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(View.GONE);
        return text;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** SPIN_INDETERMINATE shows a spinner; ANNULAR_DETERMINATE shows a bar driven by setProgress. */
    public KProgressHUD setStyle(Style style) {
        if (indicator != null) panel.removeView(indicator);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp;
        if (style == Style.SPIN_INDETERMINATE) {
            spinner = new Spinner(context);
            bar = null;
            indicator = spinner;
            lp = new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp));
        } else {
            // ANNULAR_DETERMINATE shows a flat horizontal progress bar in this stub, unlike
            // KProgressHUD, which draws a ring that fills as the progress rises.
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(maxProgress);
            spinner = null;
            indicator = bar;
            lp = new LinearLayout.LayoutParams((int) (160 * dp), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        lp.bottomMargin = (int) (8 * dp);
        panel.addView(indicator, 0, lp);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setDetailsLabel(String text) {
        details.setText(text);
        details.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Turns per second of the spinner. */
    public KProgressHUD setAnimationSpeed(int speed) {
        animationSpeed = speed;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    public KProgressHUD setMaxProgress(int max) {
        maxProgress = max;
        if (bar != null) bar.setMax(max);
        return this;
    }

    public void setProgress(int progress) {
        if (bar != null) bar.setProgress(progress);
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** A white arc that turns animationSpeed times a second while it is on screen. */
    private class Spinner extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final long start = System.currentTimeMillis();

        Spinner(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = paint.getStrokeWidth();
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            long elapsed = System.currentTimeMillis() - start;
            float angle = (elapsed * 360L * Math.max(1, animationSpeed) / 1000L) % 360;
            canvas.drawArc(oval, angle, 270, false, paint);
            if (isShown()) postInvalidateOnAnimation();
        }
    }
}
