/*
 * Draws a filled line chart of dated values as an Android view, with a horizontal grid, value
 * labels in a column on the right, date labels along the bottom, and a touch overlay. setPlots
 * takes the data, computes a padded value range and the width of the value column, then requests a
 * redraw. draw reads that range along with the paints and span settings (rows, columns, date
 * formats) held by the theme setters and setSpan. onTouch stores one or two touch x positions, and
 * draw maps them to the nearest points to show a crosshair or a two-point difference. Points are
 * spaced evenly in list order, so their dates never set their x position.
 */
package fr.quavero.android.api.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GraphView extends View implements View.OnTouchListener {
	/**
	 * Colors are ARGB ints, so 0 is fully transparent and the high byte of each other color is its
	 * alpha.
	 */
	public static final int DEFAULT_BACKGROUND_COLOR = 0;
	public static final int DEFAULT_GRID_COLOR = 0xAAFFFFFF;
	public static final float DEFAULT_GRID_STROKE_WIDTH = 0.2f;
	public static final boolean DEFAULT_GRID_BORDER_TOP = false;
	public static final boolean DEFAULT_GRID_BORDER_LEFT = false;
	public static final boolean DEFAULT_GRID_BORDER_BOTTOM = true;
	public static final boolean DEFAULT_GRID_BORDER_RIGHT = true;
	public static final int DEFAULT_GRID_BORDER_COLOR = 0xFFFFFFFF;
	public static final float DEFAULT_GRID_BORDER_STROKE_WIDTH = 1.5f;
	public static final int DEFAULT_VALUES_COLOR = 0xFFFFFFFF;
	public static final float DEFAULT_VALUES_TEXT_SIZE = 12f;
	public static final int DEFAULT_VALUES_DIVIDER = 1;
	/**
	 * A null float format makes getValueText choose the number of decimals from the current value
	 * range.
	 */
	public static final String DEFAULT_VALUES_FLOAT_FORMAT = null;
	public static final String DEFAULT_VALUES_STRING_FORMAT = "%1$s";
	public static final int DEFAULT_DATES_COLOR = 0xFFFFFFFF;
	public static final float DEFAULT_DATES_TEXT_SIZE = 12f;
	public static final int DEFAULT_GRAPH_BACKGROUND_GRADIENT_END_COLOR = 0x7F808080;
	public static final int DEFAULT_GRAPH_BACKGROUND_GRADIENT_START_COLOR = 0x7FFFFFFF;
	public static final int DEFAULT_GRAPH_STROKE_COLOR = 0xFFFFFFFF;
	public static final float DEFAULT_GRAPH_STROKE_WIDTH = 1.5f;
	public static final int DEFAULT_TOUCH_BACKGROUND_COLOR = 0x7FFFFFFF;
	public static final int DEFAULT_TOUCH_TEXT_COLOR = 0xFF000000;
	public static final float DEFAULT_TOUCH_TEXT_SIZE = 12f;
	public static final int DEFAULT_TOUCH_STROKE_COLOR = 0xFFFFFFFF;
	public static final float DEFAULT_TOUCH_STROKE_WIDTH = 0.2f;
	/**
	 * In the single-touch format, %1 receives the formatted date and %2 the value text. In the
	 * multi-touch format, %1 and %2 receive the two dates and %3 the difference between the two
	 * values.
	 */
	public static final String DEFAULT_TOUCH_STRING_FORMAT = "%1$s : %2$s";
	public static final String DEFAULT_MULTI_TOUCH_STRING_FORMAT = "%1$s - %2$s : %3$s";
	public static final String DEFAULT_NO_DATA_TEXT = "No data";

	/**
	 * Scale factor that turns text sizes and the dp margins in draw into pixels.
	 */
	private float density;
	private Paint backgroundPaint, gridPaint, valuesPaint, datesPaint, graphPaint, touchBackgroundPaint, touchTextPaint, touchStrokePaint;
	private boolean gridBorderTop, gridBorderLeft, gridBorderBottom, gridBorderRight;
	private Paint gridBorderPaint;
	private Span span;
	/**
	 * Padded value range set by setPlots. With no data it stays at 0 and Double.MAX_VALUE.
	 */
	private double maxGraph = 0, minGraph = Double.MAX_VALUE;
	/**
	 * numberRows, numberColumns and displayDateEveryColumn are overwritten by setSpan in the
	 * constructor, so these initial values are never used for drawing.
	 */
	private int numberRows = 6, numberColumns = 7, displayDateEveryColumn = 1, graphBackgroundGradientStartColor, graphBackgroundGradientEndColor, valuesDivider;
	/**
	 * Width reserved on the right for value labels. It is measured from the label of maxGraph, and
	 * only inside setPlots.
	 */
	private float valuesTextWidth;
	private List<GraphViewPlot> plots;
	/**
	 * Raw view x coordinates of the touches. secondTouchX is only read for drawing while
	 * isMultiTouched is true.
	 */
	private float firstTouchX, secondTouchX;
	private boolean isTouched, isMultiTouched;
	/**
	 * dateFormat labels the bottom axis, and positionFormat formats dates in the touch box.
	 */
	private SimpleDateFormat dateFormat;
	private DateFormat positionFormat;
	private String touchStringFormat, multiTouchStringFormat, noDataText, valuesFloatFormat, valuesStringFormat;

	public GraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The view listens to its own touch events so that onTouch can drive the overlay.
		this.setOnTouchListener(this);
		this.setSpan(Span.SIX_MONTHS);

		// Density must be read before the theme setters run, because they multiply text sizes by
		// it. With the field's default of 0, every text size would become 0.
		this.density = getResources().getDisplayMetrics().density;

		// Each Paint is created before its setter is called, because the setters only configure
		// existing paints.
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.setBackgroundTheme(DEFAULT_BACKGROUND_COLOR);

		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStyle(Paint.Style.STROKE);
		this.setGridTheme(DEFAULT_GRID_COLOR, DEFAULT_GRID_STROKE_WIDTH);

		gridBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridBorderPaint.setStyle(Paint.Style.STROKE);
		this.setGridBorderTheme(DEFAULT_GRID_BORDER_COLOR, DEFAULT_GRID_BORDER_STROKE_WIDTH, DEFAULT_GRID_BORDER_TOP, DEFAULT_GRID_BORDER_LEFT, DEFAULT_GRID_BORDER_BOTTOM, DEFAULT_GRID_BORDER_RIGHT);

		valuesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.setValuesTheme(DEFAULT_VALUES_COLOR, DEFAULT_VALUES_TEXT_SIZE);
		this.setValuesFormat(DEFAULT_VALUES_FLOAT_FORMAT, DEFAULT_VALUES_STRING_FORMAT, DEFAULT_VALUES_DIVIDER);

		datesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.setDatesTheme(DEFAULT_DATES_COLOR, DEFAULT_DATES_TEXT_SIZE);

		graphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		graphPaint.setStyle(Paint.Style.STROKE);
		this.setGraphTheme(DEFAULT_GRAPH_BACKGROUND_GRADIENT_START_COLOR, DEFAULT_GRAPH_BACKGROUND_GRADIENT_END_COLOR, DEFAULT_GRAPH_STROKE_COLOR, DEFAULT_GRAPH_STROKE_WIDTH);

		touchBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		touchTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		touchStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		touchStrokePaint.setStyle(Paint.Style.STROKE);
		this.setTouchTheme(DEFAULT_TOUCH_BACKGROUND_COLOR, DEFAULT_TOUCH_TEXT_COLOR, DEFAULT_TOUCH_TEXT_SIZE, DEFAULT_TOUCH_STROKE_COLOR, DEFAULT_TOUCH_STROKE_WIDTH);
		this.setTouchStringFormat(DEFAULT_TOUCH_STRING_FORMAT);
		this.setMultiTouchStringFormat(DEFAULT_MULTI_TOUCH_STRING_FORMAT);
		this.setNoDataText(DEFAULT_NO_DATA_TEXT);
	}

	/**
	 * Chains to the main constructor with a default style of 0.
	 */
	public GraphView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GraphView(Context context) {
		this(context, null);
	}

	/**
	 * The background theme
	 * @param backgroundColor Background color of the graph area
	 */
	public void setBackgroundTheme(int backgroundColor) {
		// This paint fills both the plot rectangle and, in draw, the area above the curve. The
		// gradient therefore shows only below the curve.
		this.backgroundPaint.setColor(backgroundColor);
	}

	/**
	 * The grid theme
	 * @param gridColor Grid color
	 * @param gridStrokeWidth Grid stroke width
	 */
	public void setGridTheme(int gridColor, float gridStrokeWidth) {
		// Stroke widths are raw pixels. Unlike text sizes, they are not scaled by density.
		this.gridPaint.setColor(gridColor);
		this.gridPaint.setStrokeWidth(gridStrokeWidth);
	}

	/**
	 * The grid border
	 * @param gridBorderColor Grid border color
	 * @param gridBorderStrokeWidth Grid border stroke width
	 * @param gridBorderTop Top border
	 * @param gridBorderLeft Left border
	 * @param gridBorderBottom Bottom border
	 * @param gridBorderRight Right border
	 */
	public void setGridBorderTheme(int gridBorderColor, float gridBorderStrokeWidth, boolean gridBorderTop, boolean gridBorderLeft, boolean gridBorderBottom, boolean gridBorderRight) {
		this.gridBorderPaint.setColor(gridBorderColor);
		this.gridBorderPaint.setStrokeWidth(gridBorderStrokeWidth);
		this.gridBorderTop = gridBorderTop;
		this.gridBorderLeft = gridBorderLeft;
		this.gridBorderBottom = gridBorderBottom;
		this.gridBorderRight = gridBorderRight;
	}

	/**
	 * The values on the right of the graph
	 * @param valuesColor Text color of the values
	 * @param valuesTextSize Text size of the values
	 */
	public void setValuesTheme(int valuesColor, float valuesTextSize) {
		this.valuesPaint.setColor(valuesColor);
		// The size is multiplied by density. valuesTextWidth is not re-measured here, so the
		// reserved column only follows the new size on the next setPlots.
		this.valuesPaint.setTextSize(valuesTextSize * density);
	}

	/**
	 * The format of values on the right of the graph
	 * @param valuesStringFormat String format
	 */
	public void setValuesFormat(String valuesStringFormat) {
		// Resets the divider to 1 and the float format to automatic.
		setValuesFormat(valuesStringFormat, DEFAULT_VALUES_DIVIDER);
	}

	/**
	 * The format of values on the right of the graph
	 * @param valuesStringFormat String format
	 * @param valuesDivider Number to divide values with
	 */
	public void setValuesFormat(String valuesStringFormat, int valuesDivider) {
		// Passing the null default float format selects automatic decimals in getValueText.
		setValuesFormat(DEFAULT_VALUES_FLOAT_FORMAT, valuesStringFormat, valuesDivider);
	}

	/**
	 * The format of values on the right of the graph
	 * @param valuesFloatFormat Float format
	 * @param valuesStringFormat String format
	 * @param valuesDivider Number to divide values with
	 */
	public void setValuesFormat(String valuesFloatFormat, String valuesStringFormat, int valuesDivider) {
		// None of these values trigger a redraw or re-measure the label column. Call this before
		// setPlots so the reserved width matches the new format.
		this.valuesFloatFormat = valuesFloatFormat;
		this.valuesStringFormat = valuesStringFormat;
		this.valuesDivider = valuesDivider;
	}

	/**
	 * The text at the bottom of the graph
	 * @param datesColor Text color of the dates
	 * @param datesTextSize Text size of the dates
	 */
	public void setDatesTheme(int datesColor, float datesTextSize) {
		this.datesPaint.setColor(datesColor);
		this.datesPaint.setTextSize(datesTextSize * density);
	}

	/**
	 * The graph curve theme
	 * @param graphBackgroundGradientStartColor Graph background gradient start color
	 * @param graphBackgroundGradientEndColor Graph background gradient end color
	 * @param graphStrokeColor Graph stroke color
	 * @param graphStrokeWidth Graph stroke width
	 */
	public void setGraphTheme(int graphBackgroundGradientStartColor, int graphBackgroundGradientEndColor, int graphStrokeColor, float graphStrokeWidth) {
		// Only the two colors are stored, because draw builds a new GradientDrawable on every
		// frame.
		this.graphBackgroundGradientStartColor = graphBackgroundGradientStartColor;
		this.graphBackgroundGradientEndColor = graphBackgroundGradientEndColor;
		this.graphPaint.setColor(graphStrokeColor);
		this.graphPaint.setStrokeWidth(graphStrokeWidth);
	}

	/**
	 * The touched graph area theme
	 * @param touchBackgroundColor Touch background color
	 * @param touchTextColor Touch text color
	 * @param touchTextSize Touch text size
	 * @param touchStrokeColor Touch stroke color
	 * @param touchStrokeWidth Touch stroke width
	 */
	public void setTouchTheme(int touchBackgroundColor, int touchTextColor, float touchTextSize, int touchStrokeColor, float touchStrokeWidth) {
		this.touchBackgroundPaint.setColor(touchBackgroundColor);
		this.touchTextPaint.setColor(touchTextColor);
		this.touchTextPaint.setTextSize(touchTextSize * density);
		this.touchStrokePaint.setColor(touchStrokeColor);
		this.touchStrokePaint.setStrokeWidth(touchStrokeWidth);
	}

	/**
	 * The string format of the touched graph area
	 * @param touchStringFormat String format
	 */
	public void setTouchStringFormat(String touchStringFormat) {
		this.touchStringFormat = touchStringFormat;
	}

	/**
	 * The string format of the multitouched graph area
	 * @param multiTouchStringFormat String format
	 */
	public void setMultiTouchStringFormat(String multiTouchStringFormat) {
		this.multiTouchStringFormat = multiTouchStringFormat;
	}

	/**
	 * The custom text which is displayed when there is no data
	 * @param noDataText Text
	 */
	public void setNoDataText(String noDataText) {
		// Shown centered with datesPaint only when the plot list is empty. A null list draws
		// nothing.
		this.noDataText = noDataText;
	}

	/**
	 * The current graph data
	 * @param plots Graph data
	 */
	public void setPlots(List<GraphViewPlot> plots) {
		// The list is kept by reference and read again on every draw. Its order sets the x order
		// of the points.
		this.plots = plots;
		maxGraph = 0;
		minGraph = Double.MAX_VALUE;
		if (this.plots != null && this.plots.size() > 0) {
			// Both extremes use the comparator, which compares values only, so dates play no part
			// in the range.
			minGraph = Collections.min(this.plots, new GraphViewPlotComparator()).getValue(); // min
			maxGraph = Collections.max(this.plots, new GraphViewPlotComparator()).getValue(); // max
			// Widens the range by 10% on each side, with the bottom clamped at 0. For values
			// 50..150: padding 10, range 40..160. For values 5..105: padding 10, range 0..115. If
			// all values are equal, the padding is 0 and min equals max.
			double padding = (maxGraph - minGraph) * 10 / 100d; // we add 10% padding
			minGraph = Math.max(0, minGraph - padding);
			maxGraph += padding;
		}
		// With a null or empty list, the range stays at 0 to Double.MAX_VALUE. The negative span
		// then picks the three-decimal format, and the column is sized for a label of 0.
		String valueText = getValueText(maxGraph);
		valuesTextWidth = valuesPaint.measureText(valueText);
		// postInvalidate queues the redraw, so this method can also be called off the UI thread.
		super.postInvalidate();
	}

	/**
	 * Returns the Graph value with the good float format and string format
	 * @param value double
	 * @return Expected value
	 */
	public String getValueText(double value) {
		// A local copy keeps the automatically chosen format from being stored, so the choice is
		// recomputed for each call.
		String valuesFloatFormat = this.valuesFloatFormat;
		if (this.valuesFloatFormat == null) {
			// Decimals are chosen by comparing the divided range with numberRows, which every span
			// sets to 10. A range of 0.05 gives 5 < 10, so three decimals. A range of 0.5 gives 5
			// < 10 at the second test, so two decimals. A range of 4 gives one decimal, and a
			// range of 40 gives none.
			double optimalValue = (maxGraph - minGraph) / (double) valuesDivider;
			if (optimalValue * 100D < numberRows) { // 3 decimal
				valuesFloatFormat = "%1$.3f";
			} else if (optimalValue * 10D < numberRows) { // 2 decimal
				valuesFloatFormat = "%1$.2f";
			} else if (optimalValue < numberRows) { // 1 decimal
				valuesFloatFormat = "%1$.1f";
			} else { // 0 decimal
				valuesFloatFormat = "%1$.0f";
			}
		}
		// The value is divided, formatted as a number, then inserted as %1 of the string format.
		// With a divider of 1000, a format of "%1$s k", a value of 2500 and a range of 4000, the
		// result is "2.5 k". Both calls use the default locale.
		return String.format(valuesStringFormat, String.format(valuesFloatFormat, value / (double) valuesDivider));
	}

	/**
	 * The graph span
	 * @return Span
	 */
	public Span getSpan() {
		return span;
	}

	/**
	 * The graph span
	 * @param span Graph span
	 */
	public void setSpan(Span span) {
		// Neither this method nor setSpanDates requests a redraw, so a new span shows on the next
		// draw, for example after setPlots. A null span throws from the switch.
		this.span = span;
		switch (span) {
			case ONE_DAY: {
				numberRows = 10;
				numberColumns = 1;
				displayDateEveryColumn = 1;
				// The SimpleDateFormat patterns use the default locale. From ONE_MONTH upward, the
				// touch box uses the device's long date format instead.
				dateFormat = new SimpleDateFormat("E d");
				positionFormat = new SimpleDateFormat("E d");
			}
			break;
			case ONE_WEEK: {
				numberRows = 10;
				numberColumns = 7;
				displayDateEveryColumn = 1;
				dateFormat = new SimpleDateFormat("E d");
				positionFormat = new SimpleDateFormat("E d");
			}
			break;
			case ONE_MONTH: {
				numberRows = 10;
				// Columns are grid lines, and draw caps them at the number of plots.
				// displayDateEveryColumn labels columns where the column index plus one is a
				// multiple of it.
				numberColumns = 31;
				displayDateEveryColumn = 5;
				dateFormat = new SimpleDateFormat("dd MMM");
				positionFormat = android.text.format.DateFormat.getLongDateFormat(this.getContext());
			}
			break;
			case THREE_MONTHS: {
				numberRows = 10;
				numberColumns = 4;
				displayDateEveryColumn = 1;
				dateFormat = new SimpleDateFormat("dd MMM");
				positionFormat = android.text.format.DateFormat.getLongDateFormat(this.getContext());
			}
			break;
			case SIX_MONTHS: {
				numberRows = 10;
				numberColumns = 6;
				displayDateEveryColumn = 1;
				dateFormat = new SimpleDateFormat("dd MMM");
				positionFormat = android.text.format.DateFormat.getLongDateFormat(this.getContext());
			}
			break;
			case ONE_YEAR: {
				numberRows = 10;
				numberColumns = 12;
				displayDateEveryColumn = 2;
				dateFormat = new SimpleDateFormat("dd MMM");
				positionFormat = android.text.format.DateFormat.getLongDateFormat(this.getContext());
			}
			break;
			case TWO_YEARS: {
				numberRows = 10;
				numberColumns = 24;
				displayDateEveryColumn = 4;
				dateFormat = new SimpleDateFormat("dd/MM/yy");
				positionFormat = android.text.format.DateFormat.getLongDateFormat(this.getContext());
			}
			break;
			default:
				break;
		}
	}

	/**
	 * The graph span based on a date range
	 * @param start Start date
	 * @param end End date
	 */
	public void setSpanDates(long start, long end) {
		// Converts the millisecond difference to whole days, truncating toward zero, then picks
		// the smallest span that covers it. 10 days gives ONE_MONTH, 100 days gives SIX_MONTHS,
		// and an end before the start gives ONE_DAY.
		int nbDays = (int) ((double) (end - start) / 86400000d);
		if (nbDays <= 1) {
			setSpan(Span.ONE_DAY);
		} else if (nbDays <= 7) {
			setSpan(Span.ONE_WEEK);
		} else if (nbDays <= 31) {
			setSpan(Span.ONE_MONTH);
		} else if (nbDays <= 93) {
			setSpan(Span.THREE_MONTHS);
		} else if (nbDays <= 186) {
			setSpan(Span.SIX_MONTHS);
		} else if (nbDays <= 365) {
			setSpan(Span.ONE_YEAR);
		} else {
			setSpan(Span.TWO_YEARS);
		}
	}

	/**
	 * Each point supplies a date in milliseconds, read with java.util.Date, and the value it
	 * plots.
	 */
	public interface GraphViewPlot {
		/**
		 * Date of the current value in milliseconds
		 */
		public long getDate();

		/**
		 * Value of the current date
		 */
		public double getValue();
	}

	public enum Span {
		ONE_DAY,
		ONE_WEEK,
		ONE_MONTH,
		THREE_MONTHS,
		SIX_MONTHS,
		ONE_YEAR,
		TWO_YEARS
	}

	public static final class GraphViewPlotComparator implements Comparator<GraphViewPlot> {
		@Override
		public int compare(GraphViewPlot data1, GraphViewPlot data2) {
			// Orders plots by value only. setPlots uses this to find the range.
			return Double.compare(data1.getValue(), data2.getValue());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only plain ACTION_DOWN and ACTION_MOVE values enter the first branch. Any other action
		// value, including up and cancel, clears the overlay.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE: {
				isTouched = true;
				// We use reflection for the multitouch
				try {
					// Pointer count and indexed getX are looked up by reflection at run time. If
					// the lookup or the call throws, the catch falls back to a single touch read
					// with event.getX().
					int pointerCount = (Integer) MotionEvent.class.getMethod("getPointerCount").invoke(event);
					Method getX = MotionEvent.class.getMethod("getX", int.class);
					if (pointerCount > 1) {
						isMultiTouched = true;
						// Pointer order is not guaranteed to match screen order. draw swaps the
						// resulting indices so the first is on the left.
						firstTouchX = (Float) getX.invoke(event, 0);
						secondTouchX = (Float) getX.invoke(event, 1);
					} else {
						isMultiTouched = false;
						firstTouchX = (Float) getX.invoke(event, 0);
					}
				} catch (Exception e) {
					isMultiTouched = false;
					firstTouchX = event.getX();
				}
				super.postInvalidate();
			}
			// Returning true from down and move keeps this view receiving the rest of the gesture.
			return true;
			default:
				// Redraws only when an overlay was showing, so untouched events cost no
				// invalidation.
				if (isTouched) {
					isTouched = false;
					isMultiTouched = false;
					super.postInvalidate();
				}
				break;
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		// The plot area is the content box minus the right-hand value column and a bottom strip of
		// one date line plus 4dp. At 400px wide with no padding and a 40px column, the plot is
		// 360px wide.
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int graphWidth = (int) (width - valuesTextWidth);
		int graphHeight = (int) (height - (datesPaint.getTextSize() + (4 * density)));
		// An exception thrown by String.format or a date format while drawing ends all drawing for
		// the frame. Anything already drawn stays on the canvas.
		try {
			if (plots != null && plots.size() > 0) {
				// Despite its name, graphLeft is the x of the plot's right edge, where the value
				// column begins.
				int graphLeft = paddingLeft + graphWidth;
				int graphBottom = paddingTop + graphHeight;

				canvas.drawRect(paddingLeft, paddingTop, graphLeft, graphBottom, backgroundPaint);

				// The gradient covers the whole plot. The mask path drawn later hides it above the
				// curve.
				GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { graphBackgroundGradientStartColor, graphBackgroundGradientEndColor });
				gradient.setBounds(paddingLeft, paddingTop, graphLeft, graphBottom);
				gradient.setDither(true);
				gradient.draw(canvas);

				// path outlines the region from the top edge down to the curve and is filled with
				// the background paint. strokePath is the curve line alone.
				Path path = new Path();
				Path strokePath = new Path();

				// First point of our path
				path.moveTo(paddingLeft, paddingTop);
				// Increment between each graphPoints
				float graphIncrementX = plots.size() > 1 ? graphWidth / (float) (plots.size() - 1) : 0f;
				// Current height of graph
				float graphHeightLimit = (float) graphHeight;
				// Proportion between height and value
				float coefficientY = maxGraph > minGraph ? graphHeightLimit / (float) (maxGraph - minGraph) : 0f;
				float pathX = paddingLeft;

				// Picks the plot nearest the touch and clamps it to the list bounds. With 5 plots
				// over 360px, the step is 90px, so a touch at x 200 gives round(2.22), which is 2.
				// With one plot the step is 0, and the NaN or infinite quotient still clamps to
				// index 0.
				long touchedGraphIndexFirst = Math.round((firstTouchX - (float) paddingLeft) / graphIncrementX);
				if (touchedGraphIndexFirst < 0) {
					touchedGraphIndexFirst = 0;
				} else if (touchedGraphIndexFirst > (plots.size() - 1)) {
					touchedGraphIndexFirst = plots.size() - 1;
				}

				long touchedGraphIndexSecond = Math.round((secondTouchX - (float) paddingLeft) / graphIncrementX);
				if (touchedGraphIndexSecond < 0) {
					touchedGraphIndexSecond = 0;
				} else if (touchedGraphIndexSecond > (plots.size() - 1)) {
					touchedGraphIndexSecond = plots.size() - 1;
				}
				// After the swap the first index is never greater than the second, so the arrow
				// runs left to right and the difference is later minus earlier in list order.
				if (isMultiTouched) {
					if (touchedGraphIndexFirst > touchedGraphIndexSecond) {
						long tmp = touchedGraphIndexSecond;
						touchedGraphIndexSecond = touchedGraphIndexFirst;
						touchedGraphIndexFirst = tmp;
					}
				}

				for (int i = 0; i < plots.size(); i++) {
					// Canvas y grows downward, so the value offset is subtracted from the plot
					// height. For a height of 200px, a range of 40..160 and a value of 100: 200
					// minus 60 times 1.667 gives 100 below the top.
					float pathY = graphHeightLimit - (float) (plots.get(i).getValue() - minGraph) * coefficientY + paddingTop;
					path.lineTo(pathX, pathY);

					// Only the first point has pathX at the left padding, so it starts the stroke
					// and each later point extends it.
					if (pathX == paddingLeft) {
						strokePath.moveTo(pathX, pathY);
					} else {
						strokePath.lineTo(pathX, pathY);
					}

					// pathX stops at the last point so the mask can close upward from there.
					if (i < plots.size() - 1) {
						pathX += graphIncrementX;
					}
				}

				// Returns along the top edge to close the region above the curve.
				path.lineTo(pathX, paddingTop);
				path.lineTo(paddingLeft, paddingTop);
				canvas.drawPath(path, backgroundPaint);

				// Horizontal Lines

				float stepY = graphHeightLimit / (float) (numberRows - 1); // step in display pixels

				float y = (float) paddingTop;

				for (int i = 0; i < numberRows; i++) {
					canvas.drawLine(paddingLeft, y, paddingLeft + graphWidth, y, gridPaint);
					y += stepY;
				}

				// Values
				float minTextY = valuesPaint.getTextSize() / 2 + paddingTop;
				float valueStepY = (float) (maxGraph - minGraph) / (float) (numberRows - 1);
				float lastY = 0;
				for (int i = 0; i < numberRows; i++) {
					float value = (float) (maxGraph - (i * valueStepY));
					// Labels are clamped at 0 and centered in the reserved column.
					String valueText = getValueText(Math.max(0, value));
					if (i != 0 && minTextY > lastY + valuesPaint.getTextSize() + 2) {
						canvas.drawText(valueText, graphLeft + ((valuesTextWidth - valuesPaint.measureText(valueText)) / 2f), minTextY, valuesPaint);
						lastY = minTextY;
					}
					minTextY += stepY;
				}

				// Vertical Lines

				int numberColumns = Math.min(plots.size(), this.numberColumns);
				float stepX = graphWidth / (float) (numberColumns - 1); // step in display pixels

				float x = (float) paddingLeft;

				for (int i = 0; i < numberColumns; i++) {
					canvas.drawLine(x, (float) paddingTop, x, (float) paddingTop + (float) graphHeight, gridPaint);
					x += stepX;
				}

				// Borders

				if (gridBorderTop) {
					canvas.drawLine(paddingLeft, (float) paddingTop, graphLeft, (float) paddingTop, gridBorderPaint);
				}
				if (gridBorderLeft) {
					canvas.drawLine(paddingLeft, (float) paddingTop, (float) paddingLeft, graphBottom, gridBorderPaint);
				}
				if (gridBorderBottom) {
					canvas.drawLine(paddingLeft, (float) graphBottom, graphLeft, (float) graphBottom, gridBorderPaint);
				}
				if (gridBorderRight) {
					canvas.drawLine(graphLeft, (float) paddingTop, (float) graphLeft, graphBottom, gridBorderPaint);
				}

				// Dates

				float dateY = graphBottom + (2 * density) + datesPaint.getTextSize(); // min
				String lastDate = "";
				float dateX = paddingLeft;
				float lastDateXEnd = 0;
				for (int i = 0; i < numberColumns; i++) {
					// The first and last columns are never labelled. For ONE_YEAR (12 columns,
					// every 2), labels go on columns 1, 3, 5, 7 and 9.
					if (i != 0 && i != (numberColumns - 1) && (i + 1) % displayDateEveryColumn == 0) {
						// Maps the column x to the nearest plot. Since the columns never outnumber
						// the plots, the index stays within the list.
						int plotIndex = Math.round((dateX - paddingLeft) / graphIncrementX);
						java.util.Date scaleDate = new java.util.Date(plots.get(plotIndex).getDate());
						String dateString = dateFormat.format(scaleDate);
						float minDateX = dateX - (datesPaint.measureText(dateString) / 2f);
						// lastDateXEnd holds the left x of the previous label, so adding its width
						// gives its right edge. A label is drawn only when its text differs and it
						// starts more than 5px past that edge.
						if (!dateString.equals(lastDate) && minDateX > lastDateXEnd + datesPaint.measureText(lastDate) + 5) {
							canvas.drawText(dateString, minDateX, dateY, datesPaint);
							lastDate = dateString;
							lastDateXEnd = minDateX;
						}
					}
					dateX += stepX; // step in display pixels
				}

				// Graph
				canvas.drawPath(strokePath, graphPaint);

				// Touch
				String text = "";
				float bindingX = 0;
				if (isMultiTouched) {
					GraphViewPlot graphViewFirst = plots.get((int) touchedGraphIndexFirst);
					GraphViewPlot graphViewSecond = plots.get((int) touchedGraphIndexSecond);
					float bindingXFirst = paddingLeft + (touchedGraphIndexFirst * graphIncrementX);
					float bindingXSecond = paddingLeft + (touchedGraphIndexSecond * graphIncrementX);
					float bindingYFirst = paddingTop + graphHeightLimit - (float) (graphViewFirst.getValue() - minGraph) * coefficientY;
					float bindingYSecond = paddingTop + graphHeightLimit - (float) (graphViewSecond.getValue() - minGraph) * coefficientY;
					// Two vertical markers, 3px circles on both points, and a double-headed arrow
					// 10dp above the plot bottom with 5px heads.
					canvas.drawLine(bindingXFirst, (float) paddingTop, (float) bindingXFirst, (float) graphBottom, touchStrokePaint);
					canvas.drawLine(bindingXSecond, (float) paddingTop, (float) bindingXSecond, (float) graphBottom, touchStrokePaint);
					canvas.drawCircle(bindingXFirst, bindingYFirst, 3f, touchStrokePaint);
					canvas.drawCircle(bindingXSecond, bindingYSecond, 3f, touchStrokePaint);
					float arrowY = paddingTop + graphHeightLimit - (10 * density);
					canvas.drawLine(bindingXFirst, arrowY, bindingXSecond, arrowY, touchStrokePaint);
					canvas.drawLine(bindingXFirst, arrowY, bindingXFirst + 5, arrowY - 5, touchStrokePaint);
					canvas.drawLine(bindingXFirst, arrowY, bindingXFirst + 5, arrowY + 5, touchStrokePaint);
					canvas.drawLine(bindingXSecond, arrowY, bindingXSecond - 5, arrowY - 5, touchStrokePaint);
					canvas.drawLine(bindingXSecond, arrowY, bindingXSecond - 5, arrowY + 5, touchStrokePaint);
					// The difference is the second value minus the first. The box is then centered
					// midway between the two markers.
					text = String.format(multiTouchStringFormat, positionFormat.format(new java.util.Date(graphViewFirst.getDate())), positionFormat.format(new java.util.Date(graphViewSecond.getDate())), this.getValueText(graphViewSecond.getValue() - graphViewFirst.getValue()));
					bindingX = bindingXFirst + (bindingXSecond - bindingXFirst) / 2f;
				} else if (isTouched) {
					GraphViewPlot graphView = plots.get((int) touchedGraphIndexFirst);
					bindingX = paddingLeft + (touchedGraphIndexFirst * graphIncrementX);
					float bindingY = paddingTop + graphHeightLimit - (float) (graphView.getValue() - minGraph) * coefficientY;
					// The crosshair spans the full plot width at the point's height and the full
					// plot height at its x.
					canvas.drawLine(paddingLeft, bindingY, graphLeft, bindingY, touchStrokePaint);
					canvas.drawLine(bindingX, (float) paddingTop, bindingX, (float) graphBottom, touchStrokePaint);
					canvas.drawCircle(bindingX, bindingY, 3f, touchStrokePaint);
					text = String.format(touchStringFormat, positionFormat.format(new java.util.Date(graphView.getDate())), this.getValueText(graphView.getValue()));
				}
				if (isMultiTouched || isTouched) {
					int left;
					int right;
					// If a box centered on bindingX would pass the plot's right edge, it is
					// right-aligned to that edge instead. With 100px text, density 2, bindingX 330
					// and the edge at 360: 330 + 50 + 10 = 390 > 360, so the box spans 240..360.
					// Otherwise it is centered, but never left of the padding.
					if (bindingX + (touchTextPaint.measureText(text) / 2f) + (5 * density) > graphLeft) {
						left = (int) (graphLeft - touchTextPaint.measureText(text) - (10 * density));
						right = graphLeft;
					} else {
						left = (int) Math.max(paddingLeft, bindingX - (touchTextPaint.measureText(text) / 2f) - (5 * density));
						right = (int) (left + touchTextPaint.measureText(text) + (10 * density));
					}
					// The box sits 10dp below the top, is one text height plus 10dp tall, and its
					// text is inset by 5dp.
					int top = (int) (paddingTop + (10 * density));
					int bottom = (int) (top + touchTextPaint.getTextSize() + (10 * density));
					canvas.drawRect(left, top, right, bottom, touchBackgroundPaint);
					canvas.drawText(text, (float) left + (5 * density), (float) bottom - (5 * density), touchTextPaint);
				}
			} else if (plots != null && plots.size() == 0) {
				// No data
				canvas.drawText(noDataText, (float) paddingLeft + ((width / 2) - (datesPaint.measureText(noDataText) / 2f)), (float) paddingTop + (height / 2 + datesPaint.getTextSize() / 2f), datesPaint);
			}
		} catch (Exception e) {
			// Drawing stops silently on the first failure
		}
	}
}
