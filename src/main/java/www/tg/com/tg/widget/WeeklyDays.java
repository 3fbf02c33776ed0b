/*
 * Draws a one-row grid of seven day cells and lets taps toggle days. It keeps two parallel
 * seven-entry arrays, one for selected days and one for locked days. Callers mark days through
 * selectDays or the setSelect overloads; selectDays also locks days that were already selected but
 * are missing from the new set. Locked cells are drawn in the text colour and cannot be toggled.
 * They are left out of getSelectedSetWithLock and out of the set passed to the listener after each
 * toggle. Cell size and text metrics are recomputed from the width on every draw, and taps are
 * mapped to a cell using the cell width from the last draw.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.newlec.heat.R;

import java.util.HashSet;
import java.util.Set;

public class WeeklyDays extends View {

    private int blueColor;
    private int grayColor;
    private int textColor;
    private Paint paint;

    private String[] dayLabels = new String[]{
            "M", "Tu", "W", "Th", "F", "Sa", "Su"
    };
    private float margin;
    private float cellWidth;
    private Boolean[] selected = new Boolean[]{false, false, false, false, false, false, false,};
    /**
     * 1 marks a locked day and 0 an unlocked one; only selectDays writes these.
     */
    private int[] locked = new int[]{0, 0, 0, 0, 0, 0, 0};
    private float textHeight;
    private float textBaseline;

    private OnDaysChangeListener listener;
    private boolean canTouch = true;

    public WeeklyDays(Context context) {
        super(context);
        initPaint();
    }

    public WeeklyDays(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WeeklyDays(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * A spec with no limit gives the default, AT_MOST caps the default at the limit, and exact or
     * other modes give the spec size.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                return defaultSize;
            case MeasureSpec.AT_MOST:
                return Math.min(defaultSize, specSize);
            case MeasureSpec.EXACTLY:
            default:
                return specSize;
        }
    }

    private ViewConfiguration viewConfig;
    private int touchSlop;
    private int downX;
    private int downY;
    private boolean tapping;

    private void initPaint() {
        // Starting values only; onDraw replaces the text size and metrics to fit the cell width.
        margin = 5;
        viewConfig = ViewConfiguration.get(getContext());
        touchSlop = viewConfig.getScaledTouchSlop();
        grayColor = getContext().getResources().getColor(R.color.newlec_gray);
        blueColor = getContext().getResources().getColor(R.color.newlec_color);
        textColor = getContext().getResources().getColor(R.color.newlec_text_color);

        paint = new Paint();
        paint.setColor(grayColor);
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);

        textHeight = Math.abs(paint.descent()) + Math.abs(paint.ascent());
        textBaseline = Math.abs(paint.descent()) - textHeight / 2;
    }

    /**
     * Indexes in the set must be 0 to 6. Example: with days 0 and 1 already selected,
     * selectDays({1, 2}) selects 0, 1 and 2, locks 0 and leaves 1 and 2 unlocked. Unselected days
     * keep their previous lock value.
     */
    public void selectDays(Set<Integer> sets) {
        if (sets == null) return;
        for (Integer i : sets) {
            selected[i] = true;
        }
        for (int i = 0; i < locked.length; i++) {
            if (selected[i]) {
                locked[i] = sets.contains(i) ? 0 : 1;
            }
        }
        postInvalidate();
    }

    /**
     * Clears only the selection. Lock values stay and no redraw is requested, so the change shows
     * at the next draw.
     */
    public void deselectDays(Set<Integer> sets) {
        for (int i : sets) {
            selected[i] = false;
        }
    }

    public OnDaysChangeListener getListener() {
        return listener;
    }

    /**
     * Returns a new array, so changing it does not affect the view.
     */
    public Boolean[] getSelect() {
        Boolean[] copy = new Boolean[7];
        for (int i = 0; i < 7; i++) {
            copy[i] = selected[i].booleanValue();
        }
        return copy;
    }

    /**
     * Same set as the one sent to the listener after a tap.
     */
    public Set<Integer> getSelectedSetWithLock() {
        Set<Integer> sets = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            if (!selected[i]) continue;
            if (locked[i] == 0) {
                sets.add(i);
            }
        }
        return sets;
    }

    /**
     * Lock values are not consulted here.
     */
    public Set<Integer> getUnSelectSet() {
        Set<Integer> sets = new HashSet<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] == false) {
                sets.add(i);
            }
        }
        return sets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(grayColor);

        // For a width of 700 the cell is (700 - 10) / 7, about 98.6, and the text size about 65.7.
        cellWidth = (getWidth() - margin * 2) / 7;
        paint.setTextSize(cellWidth * 2 / 3);
        textHeight = Math.abs(paint.descent()) + Math.abs(paint.ascent());
        // textBaseline equals (descent - |ascent|) / 2. Adding its absolute value to the cell
        // centre lowers the baseline so that the labels sit vertically centred.
        textBaseline = Math.abs(paint.descent()) - textHeight / 2;

        canvas.drawLine(margin, margin, getWidth() - margin, margin, paint);
        canvas.drawLine(margin, margin + cellWidth, getWidth() - margin, margin + cellWidth, paint);

        for (int c = 0; c < dayLabels.length; c++) {
            canvas.drawLine(margin + c * cellWidth, margin, margin + c * cellWidth, margin + cellWidth, paint);
        }
        canvas.drawLine(getWidth() - margin, margin, getWidth() - margin, margin + cellWidth, paint);


        for (int i = 0; i < dayLabels.length; i++) {
            // The lock colour takes precedence over the selection colour.
            paint.setColor(locked[i] == 1 ? textColor : selected[i] ? blueColor : grayColor);
            canvas.drawText(
                    dayLabels[i],
                    margin + i * cellWidth + cellWidth / 2,
                    margin + cellWidth / 2 + Math.abs(textBaseline),
                    paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec, 0);
        // Cell height plus top and bottom margin; a width of 700 gives 700 / 7 + 10 = 110. The
        // height spec is not used.
        int height = (int) (width / 7 + margin * 2);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only horizontal movement beyond the touch slop cancels a tap; vertical drift does not.
        // With touch disabled, every event goes to the default View handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && canTouch) {
            this.tapping = true;
            this.downX = (int) event.getX();
            this.downY = (int) event.getY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && canTouch) {
            if (Math.abs(event.getX() - downX) > touchSlop) {
                this.tapping = false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP && this.tapping && canTouch) {
            // With a width of 700, x = 250 gives (250 - 5) / 98.6 = 2.48, which is day 2. The cast
            // rounds toward zero, so a tap just left of the margin also maps to day 0. A tap
            // beyond the right margin can give 7, which the range check drops.
            int day = (int) ((event.getX() - margin) / cellWidth);
            if (day > -1 && day < dayLabels.length) {
                // Locked days ignore taps, and the listener is called only when a day actually
                // toggles.
                if (locked[day] != 1) {
                    selected[day] = !selected[day];
                    if (listener != null) {
                        Set<Integer> sets = new HashSet<>();
                        for (int i = 0; i < selected.length; i++) {
                            if (!selected[i]) continue;
                            if (locked[i] == 0) {
                                sets.add(i);
                            }
                        }

                        listener.onDaysChanged(WeeklyDays.this, sets);
                    }
                }
            }
            postInvalidate();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setListener(OnDaysChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param days 1:选中  0:不选中
     */
    public void setSelect(int[] days) {
        // Arrays shorter than 7 are ignored and only the first 7 entries are read; any positive
        // value selects the day. Lock values are left as they are.
        if (days.length < 7) {
            return;
        }

        for (int i = 0; i < 7; i++) {
            if (days[i] > 0) {
                selected[i] = true;
            } else {
                selected[i] = false;
            }
        }
        postInvalidate();
    }

    public void setSelect(Boolean[] days) {
        // Needs exactly 7 entries, each non-null since it is unboxed. Lock values are untouched.
        if (days.length != 7) {
            return;
        }
        for (int i = 0; i < days.length; i++) {
            selected[i] = days[i].booleanValue();
        }
        postInvalidate();
    }

    public interface OnDaysChangeListener {
        void onDaysChanged(WeeklyDays view, Set<Integer> daysOfWeek);
    }

}
