// Plain stand-in for the Google Maps add-on (v1 maps), kept in stubs/ because no registry serves it.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain ViewGroup keeping overlays, zoom and centre in memory, with no tiles. Overlays are
 * drawn under the children, children with a point are laid out at that point, and a tap goes
 * to the overlays' onTap.
 */
public class MapView extends ViewGroup {

	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = MIN_ZOOM;
	private boolean builtInZoomControls;

	private final Projection projection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			Point point = out != null ? out : new Point();
			point.x = (int) Math.round(worldX(in, zoom) - worldX(center, zoom) + getWidth() / 2.0);
			point.y = (int) Math.round(worldY(in, zoom) - worldY(center, zoom) + getHeight() / 2.0);
			return point;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double size = 256.0 * (1 << zoom);
			double wx = worldX(center, zoom) + x - getWidth() / 2.0;
			double wy = worldY(center, zoom) + y - getHeight() / 2.0;
			double latitude = Math.toDegrees(Math.atan(Math.sinh((0.5 - wy / size) * 2 * Math.PI)));
			return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round((wx / size * 360.0 - 180.0) * 1E6));
		}
	};

	/**
	 * The API key is ignored in this stub, while the real v1 MapView needs a valid key before it
	 * loads any map tiles.
	 */
	public MapView(Context context, String apiKey) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	/**
	 * This stub only stores the flag and shows no zoom buttons, while the real MapView displays
	 * its built-in zoom controls when this is turned on.
	 */
	public void setBuiltInZoomControls(boolean on) {
		this.builtInZoomControls = on;
	}

	void moveTo(GeoPoint center, int zoom) {
		this.center = center;
		this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		requestLayout();
		invalidate();
	}

	/** Web Mercator pixel x of a point in the whole world at this zoom (256 px tiles). */
	static double worldX(GeoPoint point, int zoom) {
		return (point.getLongitudeE6() / 1E6 + 180.0) / 360.0 * 256.0 * (1 << zoom);
	}

	static double worldY(GeoPoint point, int zoom) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, point.getLatitudeE6() / 1E6))));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0 * (1 << zoom);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		long when = System.currentTimeMillis();
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, true, when);
			overlay.draw(canvas, this, false, when);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
			List<Overlay> copy = new ArrayList<Overlay>(overlays);
			for (int i = copy.size() - 1; i >= 0; i--) {
				if (copy.get(i).onTap(p, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			// With a point, x and y are offsets from it in pixels; without one, a position in the view.
			Point point = lp.point != null ? projection.toPixels(lp.point, null) : new Point(0, 0);
			int left = point.x + lp.x;
			int top = point.y + lp.y;
			int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			left -= horizontal == Gravity.CENTER_HORIZONTAL ? width / 2 : horizontal == Gravity.RIGHT ? width : 0;
			top -= vertical == Gravity.CENTER_VERTICAL ? height / 2 : vertical == Gravity.BOTTOM ? height : 0;
			child.layout(left, top, left + width, top + height);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, LayoutParams.TOP_LEFT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, LayoutParams.TOP_LEFT);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}

		/** From XML: aligned by its bottom centre, as a bubble over its point. */
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.alignment = BOTTOM_CENTER;
		}
	}
}
