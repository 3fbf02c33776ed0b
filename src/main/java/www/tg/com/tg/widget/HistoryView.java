/*
 * Draws a 24-hour timeline chart: a vertical axis, a baseline with twelve ticks and labels, a
 * two-line legend, detectedEvents as thick horizontal lines and programmedPeriods as filled
 * rectangles. Entry times are positioned as seconds, where scale = plotWidth / 86400 converts them
 * to pixels from originX. Data comes from a HistoryAdapter, read by initLayout on the first draw
 * or by setAdapter after that; with no adapter the labels are 01 to 12 and there are no bars.
 * Sizes are taken from the view once, at the first draw, and are not recomputed.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.newlec.heat.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryView extends View {
	/**
	 * Supplies the chart data; the view stores the returned array and lists as given and reads
	 * them on every draw.
	 */
	public static interface HistoryAdapter {
		public String[] getLabels();

		public List<HistoryEntry> getProgrammedPeriods();

		public List<HistoryEntry> getDetectedEvents();

		/**
		 * Shifts the ticks: the first tick sits slotWidth - baseTime*scale right of the origin, so
		 * a baseTime of 3600 moves every tick left by half a slot (one hour of a two-hour slot).
		 */
		public long getBaseTime();
	}

	private String grayLegend = "Grey bar = Programmed ON periods";

	private String pinkLegend = "Pink bar = Times when output was detected";

	private HistoryAdapter adapter;

	private float viewWidth;

	private float viewHeight;

	private float margin;

	private float slotWidth;

	private float textHeight;

	private float tickLength;

	private float baselineY;

	private float plotWidth;

	private float plotHeight;

	private float barHeight;

	private Paint linePaint;

	private TextPaint labelPaint;

	private TextPaint infoPaint;

	private float textSize;

	private float infoWidth;

	private Paint barPaint;

	private Paint eventPaint;

	public HistoryView(Context context) {
		this(context, null);
	}

	public HistoryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HistoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedAttrs = context.obtainStyledAttributes(attrs,
				R.styleable.HistoryView);
		if (typedAttrs != null) {
			// The text size is 15 px when it is unset.
			textSize = typedAttrs.getDimension(R.styleable.HistoryView_textSize, 15f);
			typedAttrs.recycle();
		}

	}

	/**
	 * One switch point in time: on or off at time. kind decides how the first entry of a list is
	 * drawn from the left edge (see onDraw).
	 */
	public static class HistoryEntry implements Comparable<HistoryEntry> {
		private boolean on;

		private long time;

		private int kind;

		public HistoryEntry() {
		}

		public HistoryEntry(boolean on, long time, int kind) {
			this.on = on;
			this.time = time;
			this.kind = kind;
		}

		/**
		 * Orders entries by ascending time. onDraw pairs each entry with the next one, so the
		 * lists must already be in time order.
		 */
		@Override
		public int compareTo(HistoryEntry another) {
			return (int) (time - another.time);
		}

		public long getTime() {
			return time;
		}

		public int getKind() {
			return kind;
		}

		public boolean isOn() {
			return on;
		}

		@Override
		public String toString() {
			return String.format("(%s,%d,%d)", on, time, kind);
		}
	}

	private List<HistoryEntry> programmedPeriods;

	private List<HistoryEntry> detectedEvents;

	private long baseTime;

	private float dayLength;

	private int lineColor;

	private float originX;

	private float[] gridPoints;

	private String[] labels;

	/**
	 * Pixels per second of the day.
	 */
	private double scale;

	private String rangeLabel = "Previous 24 hours";

	/**
	 * Set once initLayout has run; until then setAdapter only stores the adapter.
	 */
	private boolean layoutReady;

	private void initLayout() {
		if (adapter == null) {
			labels = new String[12];
			// The index is incremented inside format, so labels[0] is "01" and labels[11] is "12".
			for (int i = 0; i < 12;) {
				labels[i] = String.format("%02d", ++i);
			}
			programmedPeriods = new ArrayList<HistoryEntry>();
			detectedEvents = new ArrayList<HistoryEntry>();
		} else {
			labels = adapter.getLabels();
			programmedPeriods = adapter.getProgrammedPeriods();
			detectedEvents = adapter.getDetectedEvents();
			baseTime = adapter.getBaseTime();
		}
		dayLength = 24 * 3600;

		lineColor = Color.BLUE;
		linePaint = new Paint();
		linePaint.setColor(lineColor);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1f);
		linePaint.setStyle(Paint.Style.STROKE);

		labelPaint = new TextPaint();
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(Color.BLUE);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(textSize);

		infoPaint = new TextPaint(labelPaint);
		infoPaint.setTextAlign(Paint.Align.LEFT);
		infoPaint.setColor(Color.BLACK);
		infoWidth = infoPaint.measureText(pinkLegend);

		barPaint = new Paint();
		barPaint.setColor(Color.parseColor("#a4238f"));
		barPaint.setAntiAlias(true);
		barPaint.setStrokeWidth(1f);
		barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		eventPaint = new Paint();
		eventPaint.setColor(Color.GRAY);
		eventPaint.setAntiAlias(true);
		eventPaint.setStrokeWidth(5f);
		eventPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		viewWidth = getWidth();
		viewHeight = getHeight();
		margin = 10f;
		// Example: a 500 px wide view with no padding gives plotWidth 480, slotWidth 40 and
		// 480/86400 px per second.
		plotWidth = viewWidth - 2 * margin - getPaddingLeft()
				- getPaddingRight();
		scale = plotWidth / dayLength;
		slotWidth = plotWidth / 12.0f;
		tickLength = 10.0f;
		textHeight = Math.abs(labelPaint.descent())
				+ Math.abs(labelPaint.ascent());
		// Leaves room under the baseline for the tick labels and the range label: two text lines
		// and two margins.
		baselineY = viewHeight - 2 * margin - 2 * textHeight - getPaddingBottom();
		originX = margin + getPaddingLeft();
		plotHeight = baselineY - getPaddingTop() - margin;
		barHeight = plotHeight * 4 / 5;
		// Four floats per tick (x0, y0, x1, y1), the layout drawLines expects, for 12 ticks.
		gridPoints = new float[12 * 4];
		// With baseTime 0 the first tick is one slot in (two hours) and the twelfth lands at
		// originX + plotWidth, the right end of the baseline.
		float offset = (float) (slotWidth - baseTime * scale);
		for (int i = 0, slot = 0; i < gridPoints.length;) {
			gridPoints[i++] = margin + getPaddingLeft() + slot * slotWidth
					+ offset;
			gridPoints[i++] = baselineY;
			gridPoints[i++] = margin + getPaddingLeft() + slot * slotWidth
					+ offset;
			gridPoints[i++] = baselineY + tickLength;
			slot++;
		}
		layoutReady = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getWidth and getHeight are only known after layout, so the sizes are computed on the
		// first draw.
		if (!layoutReady)
			initLayout();
		canvas.drawLine(getPaddingLeft() + margin, getPaddingTop() + margin,
				getPaddingLeft() + margin, baselineY, linePaint);
		canvas.drawLine(getPaddingLeft() + margin, baselineY, viewWidth
				- margin - getPaddingRight(), baselineY, linePaint);
		canvas.drawLines(gridPoints, linePaint);
		canvas.drawText(grayLegend, viewWidth / 2.0f - infoWidth / 2.0f,
				margin + textHeight, infoPaint);
		canvas.drawText(pinkLegend, viewWidth / 2.0f - infoWidth / 2.0f,
				margin + 2 * textHeight, infoPaint);
		canvas.drawText(rangeLabel, viewWidth / 2.0f,
				viewHeight - margin - getPaddingBottom(), labelPaint);
		for (int i = 0; i < labels.length; i++) {
			// Each label sits under its tick, and gridPoints[3] is the tick's lower end. labels
			// may hold at most 12 entries, because only 12 ticks exist.
			canvas.drawText(labels[i], gridPoints[i * 4],
					gridPoints[3] + 2 * margin, labelPaint);
		}
		for (int i = 0; i < detectedEvents.size(); i++) {
			float time = (float) (detectedEvents.get(i).getTime()
					* scale + getPaddingLeft() + margin);
			// The first event gets a vertical edge only if its kind is 1; every later event always
			// gets one.
			if (i != 0 || detectedEvents.get(0).getKind() == 1) {
				canvas.drawLine(time, baselineY, time, baselineY - barHeight,
						eventPaint);
			}
		}
		// Horizontal line at bar height. An on entry followed by an off entry spans up to that off
		// entry. An on entry followed by another on entry is skipped, so the span starts at the
		// later one. A last on entry runs to the right edge. A first off entry of kind 1 is drawn
		// from the left edge, as if the state was on when the window began.
		for (int i = 0; i < detectedEvents.size(); i++) {
			HistoryEntry entry = detectedEvents.get(i);
			Double time = originX + entry.getTime() * scale;
			if (entry.isOn() && i + 1 < detectedEvents.size()) {
				HistoryEntry after = detectedEvents.get(i + 1);
				// A first on entry whose kind is not 1 also gets a line from the left edge up to
				// its own time.
				if (entry.getKind() != 1) {
					if (i == 0) {
						canvas.drawLine(
								margin + getPaddingLeft(),
								baselineY - barHeight,
								time.floatValue(),
								baselineY - barHeight, eventPaint);
					}
				}
				if (after.isOn()) {
					continue;
				}
				canvas.drawLine(
						time.floatValue(),
						baselineY - barHeight,
						(float) (originX + after.getTime() * scale),
						baselineY - barHeight, eventPaint);
			} else if (entry.isOn() && i + 1 == detectedEvents.size()) {
				canvas.drawLine(time.floatValue(), baselineY - barHeight,
						viewWidth - margin - getPaddingRight(), baselineY
								- barHeight, eventPaint);
			} else if (!entry.isOn() && i == 0 && entry.getKind() == 1) {
				canvas.drawLine(margin + getPaddingLeft(), baselineY
						- barHeight, time.floatValue(), baselineY - barHeight,
						eventPaint);
			}
		}
		// draw programmed periods
		for (int i = 0; i < programmedPeriods.size(); i++) {
			// Same pairing as for events, drawn as rectangles down to the baseline. Example: (on,
			// 3600) then (off, 7200) with plotWidth 480 fills from originX+20 to originX+40.
			HistoryEntry entry = programmedPeriods.get(i);
			Double time = originX + entry.getTime() * scale;
			if (entry.isOn() && i + 1 < programmedPeriods.size()) {
				// A first on entry of kind 0 also fills from the left edge up to its time.
				if (i == 0 && entry.getKind() == 0) {
					RectF rect = new RectF(margin + getPaddingLeft(), baselineY
							- barHeight, (float) time.doubleValue(), baselineY);
					canvas.drawRect(rect, barPaint);
				}
				HistoryEntry after = programmedPeriods.get(i + 1);
				if (after.isOn()) {
					continue;
				}
				RectF rect = new RectF(time.floatValue(), baselineY - barHeight,
						(float) (originX + after.getTime() * scale),
						baselineY);
				canvas.drawRect(rect, barPaint);
			} else if (entry.isOn() && i + 1 == programmedPeriods.size()) {
				RectF rect = new RectF(time.floatValue(), baselineY - barHeight,
						viewWidth - getPaddingRight() - margin, baselineY);
				canvas.drawRect(rect, barPaint);
			} else if (!entry.isOn()
					&& i == 0
					&& (entry.getKind() == 2 || entry.getKind() == 3)) {
				// A first off entry of kind 2 or 3 means the period began before the window, so it
				// fills from the left edge.
				RectF rect = new RectF(margin + getPaddingLeft(), baselineY
						- barHeight, (float) time.doubleValue(), baselineY);
				canvas.drawRect(rect, barPaint);

			}
		}
	}

	/**
	 * Reuses slotWidth, scale and gridPoints from initLayout; before the first draw, initLayout
	 * reads the adapter itself.
	 */
	public void setAdapter(HistoryAdapter adapter) {
		this.adapter = adapter;
		if (!layoutReady)
			return;
		// After the first draw the adapter must not be null here, since its getters are called
		// directly.
		labels = adapter.getLabels();
		programmedPeriods = adapter.getProgrammedPeriods();

		detectedEvents = adapter.getDetectedEvents();
		baseTime = adapter.getBaseTime();

		// Same tick computation as initLayout; it must match it so ticks stay aligned with the
		// bars.
		float offset = (float) (slotWidth - baseTime * scale);
		for (int i = 0, slot = 0; i < gridPoints.length;) {
			gridPoints[i++] = margin + getPaddingLeft() + slot * slotWidth
					+ offset;
			gridPoints[i++] = baselineY;
			gridPoints[i++] = margin + getPaddingLeft() + slot * slotWidth
					+ offset;
			gridPoints[i++] = baselineY + tickLength;
			slot++;
		}
		// Queues a redraw so onDraw picks up the new lists.
		postInvalidate();
	}
}
