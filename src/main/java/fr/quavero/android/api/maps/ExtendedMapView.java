/*
 * Extends the Google Maps view with four things. It zooms in on a double tap. It has a location
 * overlay that is built on demand, whose fixes are posted through a Handler to recenter the map
 * and notify a listener. It shows one popup bubble at a time, panned into view. It can zoom or
 * center on the bounding box of a set of points. Every location entry point calls
 * initMyLocationOverlay lazily, so they all share one overlay instance. The bubble shown last is
 * kept in currentOverlayItemBubble so that later calls can hide or query it.
 */
package fr.quavero.android.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public class ExtendedMapView extends MapView {

	/**
	 * Created in each constructor, so its posts run on the thread that built the view.
	 */
	private Handler handler;

	private OverlayItemBubble currentOverlayItemBubble;
	private FixedMyLocationOverlay myLocationOverlay;
	private boolean centerOnMyLocationOnFirstFix;
	private boolean alwaysCenterOnMyLocation;
	private ExtendedMapViewListener listener;
	private OnDrawListener onDrawListener;

	/**
	 * A value of -1 means no first tap is pending; after a double tap it is reset so a third tap
	 * starts a new pair.
	 */
	private long lastTouchTime = -1;

	/**
	 * Built in zoom.
	 * @see ExtendedMapView#zoomToOverlaysSpan(ExtendedItemzedOverlay, boolean, int)
	 */
	public static final int ZOOM_CENTERED_ON_MAP_CENTER = 2;
	/**
	 * Built in zoom.
	 * @see ExtendedMapView#zoomToOverlaysSpan(ExtendedItemzedOverlay, boolean, int)
	 */
	public static final int ZOOM_CENTERED_ON_MY_LOCATION = 4;
	/**
	 * Built in zoom.
	 * @see ExtendedMapView#zoomToOverlaysSpan(ExtendedItemzedOverlay, boolean, int)
	 */
	public static final int ZOOM_CENTERED_ON_OVERLAY_SPAN = 8;

	public ExtendedMapView(Context context, String apiKey) {
		super(context, apiKey);
		handler = new Handler();
		init();
	}

	public ExtendedMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new Handler();
		init();
	}

	public ExtendedMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new Handler();
		init();
	}

	private void init() {
		super.setBuiltInZoomControls(true);
		alwaysCenterOnMyLocation = false;
		centerOnMyLocationOnFirstFix = false;
	}

	/**
	 * Override onInterceptTouchEvent to be able to zoom on double tap
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.isClickable() && event.getAction() == MotionEvent.ACTION_DOWN) {
			long thisTime = System.currentTimeMillis();
			// Two ACTION_DOWN events less than 250 ms apart, e.g. at 1000 and 1200 ms, zoom in
			// with the touched pixel held fixed; the event still goes to super so panning keeps
			// working.
			if ((thisTime - lastTouchTime) < 250) { // doubletap
				super.getController().zoomInFixing((int) event.getX(), (int) event.getY());
				lastTouchTime = -1;
			} else {
				lastTouchTime = thisTime;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * The listener runs after the map and its overlays are drawn, so whatever it paints lands on
	 * top.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (this.onDrawListener != null) {
			this.onDrawListener.onDraw(this, canvas);
		}
	}

	/**
	 * The tap override hides a visible bubble. The location override forwards each fix to the UI
	 * thread for auto-centering and the listener.
	 */
	private void initMyLocationOverlay() {
		if (this.myLocationOverlay == null) {
			this.myLocationOverlay = new FixedMyLocationOverlay(this.getContext(), this) {
				@Override
				public boolean onTap(GeoPoint p, MapView mapView) {
					OverlayItemBubble bubble = getCurrentVisibleOverlayItemBubble();
					if (bubble != null) {
						bubble.setVisibility(View.INVISIBLE);
					}
					return super.onTap(p, mapView);
				}

				@Override
				public synchronized void onLocationChanged(final Location p_oLocation) {
					super.onLocationChanged(p_oLocation);
					// must run on UI thread
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (alwaysCenterOnMyLocation) {
								centerOnMyLocation();
							}
							if (listener != null) {
								listener.onMyLocationChanged(p_oLocation);
							}
						}
					});
				}
			};
			// The Thread is used only as a Runnable; its body just posts the first-fix work to the
			// handler.
			this.myLocationOverlay.runOnFirstFix(new Thread() {
				@Override
				public void run() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (centerOnMyLocationOnFirstFix) {
								centerOnMyLocation();
							}
							if (listener != null) {
								listener.onMyLocationFirstFix(getMyLocation());
							}
						}
					});
				}
			});
		}
		// The check keeps repeated calls from adding the same overlay twice.
		if (!this.getOverlays().contains(this.myLocationOverlay)) {
			this.getOverlays().add(this.myLocationOverlay);
		}
	}

	/**
	 * Callbacks come from the overlay, so it is created as soon as a non-null listener is set.
	 */
	public void setListener(ExtendedMapViewListener listener) {
		if (listener != null && this.myLocationOverlay == null) {
			this.initMyLocationOverlay();
		}
		this.listener = listener;
	}

	public FixedMyLocationOverlay getMyLocationOverlay() {
		if (this.myLocationOverlay == null) {
			this.initMyLocationOverlay();
		}
		return this.myLocationOverlay;
	}

	public Location getMyLocation() {
		return this.getMyLocationOverlay().getLastFix();
	}

	public GeoPoint getMyGeoPoint() {
		return this.getMyLocationOverlay().getMyLocation();
	}

	public void setCenterOnMyLocationOnFirstFix(boolean centerOnMyLocationOnFirstFix) {
		this.centerOnMyLocationOnFirstFix = centerOnMyLocationOnFirstFix;
		if (this.centerOnMyLocationOnFirstFix && this.myLocationOverlay == null) {
			this.initMyLocationOverlay();
		}
	}

	/**
	 * If there is no fix yet, centerOnMyLocation turns on centering at the first fix instead.
	 */
	public void setAlwaysCenterOnMyLocation(boolean alwaysCenterOnMyLocation) {
		this.alwaysCenterOnMyLocation = alwaysCenterOnMyLocation;
		if (this.alwaysCenterOnMyLocation) {
			if (this.myLocationOverlay == null) {
				this.initMyLocationOverlay();
			}
			this.centerOnMyLocation();
		}
	}

	/**
	 * A background thread feeds the overlay the last known GPS fix, or the network fix when there
	 * is none, so centering and the listener can act before a fresh fix arrives.
	 */
	public void enableMyLocation() {
		if (this.myLocationOverlay == null) {
			this.initMyLocationOverlay();
		}
		this.myLocationOverlay.enableMyLocation();
		new Thread() {
			@Override
			public synchronized void run() {
				super.run();
				LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
				Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null) {
					myLocationOverlay.onLocationChanged(location);
				} else {
					location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (location != null) {
						myLocationOverlay.onLocationChanged(location);
					}
				}
			}
		}.start();
	}

	/**
	 * This does nothing if the overlay was never created, and it does not create one; the same
	 * holds for disableCompass.
	 */
	public void disableMyLocation() {
		if (this.myLocationOverlay != null) {
			this.myLocationOverlay.disableMyLocation();
		}
	}

	public void enableCompass() {
		if (this.myLocationOverlay == null) {
			this.initMyLocationOverlay();
		}
		this.myLocationOverlay.enableCompass();
	}

	public void disableCompass() {
		if (this.myLocationOverlay != null) {
			this.myLocationOverlay.disableCompass();
		}
	}

	/**
	 * Replaces any current bubble, places the new one at the item's point, measures it, and pans
	 * the map so the bubble and marker fit with a 15 px margin. The bubble is shown only when the
	 * animation ends.
	 */
	public <U extends OverlayItemBubble, T extends ExtendedOverlayItem<U>> void showOverlayItemBubble(ExtendedItemzedOverlay<U, T> itemizedOverlay, T overlayItem) {
		if (this.currentOverlayItemBubble != null && this.currentOverlayItemBubble.getParent() == this) {
			try {
				this.removeView(this.currentOverlayItemBubble);
			} catch (Exception e) {
				// fail silently
			}
		}
		final U bubble = itemizedOverlay.getOverlayItemBubble(overlayItem);

		// The bubble must already carry MapView.LayoutParams; its x and y are offsets from the
		// item's pixel.
		LayoutParams lp = (LayoutParams) bubble.getLayoutParams();
		lp.point = overlayItem.getPoint();
		bubble.setLayoutParams(lp);
		this.addView(bubble);
		// Measuring and laying out here gives the measured size that the overflow math below
		// needs.
		bubble.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		this.layout(0, 0, this.getWidth(), this.getHeight());

		// Recentrage de la map pour bien voir la bulle
		int pw = this.getWidth();
		int ph = this.getHeight();
		Projection proj = this.getProjection();
		Point markerCoords = new Point();
		proj.toPixels(overlayItem.getPoint(), markerCoords);
		// The bubble is centered horizontally on the marker and sits above it. For a marker at
		// (100,300), lp (0,-40) and a 200x80 bubble, the box is left 0, right 200, top 180, bottom
		// 260.
		int b_l = markerCoords.x + lp.x - bubble.getMeasuredWidth() / 2;
		int b_r = markerCoords.x + lp.x + bubble.getMeasuredWidth() / 2;
		int b_t = markerCoords.y + lp.y - bubble.getMeasuredHeight();
		int b_b = markerCoords.y + lp.y;
		Rect mr = itemizedOverlay.getMarker(overlayItem, 4).getBounds();
		int m_l = markerCoords.x + mr.left;
		int m_r = markerCoords.x + mr.right;
		int m_t = markerCoords.y + mr.top;
		int m_b = markerCoords.y + mr.bottom;

		// This is the union of the bubble and marker boxes plus 15 px. If the marker bounds are
		// (-10,-30,10,0), the example gives l = -15.
		int l = Math.min(b_l, m_l) - 15;
		int r = Math.max(b_r, m_r) + 15;
		int t = Math.min(b_t, m_t) - 15;
		int b = Math.max(b_b, m_b) + 15;

		Point mapCenterCoords = new Point();
		proj.toPixels(this.getMapCenter(), mapCenterCoords);
		int mcx = mapCenterCoords.x;
		int mcy = mapCenterCoords.y;
		// Each axis is corrected on one side only, with left and top taking precedence. With l =
		// -15 the center moves 15 px left, so the content shifts 15 px right into view.
		if (l < 0) {
			mcx -= Math.abs(l);
		} else if (r > pw) {
			mcx += (r - pw);
		}

		if (t < 0) {
			mcy -= Math.abs(t);
		} else if (b > ph) {
			mcy += (b - ph);
		}

		// Stored before animating so that hide and visibility queries see the new bubble. The
		// callback checks the parent so a bubble removed mid-animation stays hidden.
		this.currentOverlayItemBubble = bubble;
		this.getController().animateTo(proj.fromPixels(mcx, mcy), new Runnable() {
			@Override
			public void run() {
				if (bubble.getParent() == ExtendedMapView.this) {
					bubble.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
		});
	}

	public void hideOverlayItemBubble() {
		if (this.currentOverlayItemBubble != null && this.currentOverlayItemBubble.getParent() == this) {
			try {
				this.currentOverlayItemBubble.setVisibility(View.INVISIBLE);
				this.removeView(this.currentOverlayItemBubble);

			} catch (Exception e) {
				// fail silently
			}
		}
	}

	/**
	 * While the pan animation runs, the new bubble is still invisible, so this returns null.
	 */
	public OverlayItemBubble getCurrentVisibleOverlayItemBubble() {
		if (this.currentOverlayItemBubble != null && this.currentOverlayItemBubble.getVisibility() == View.VISIBLE) {
			return this.currentOverlayItemBubble;
		}
		return null;
	}

	public boolean isOverlayItemBubbleVisible() {
		return (this.currentOverlayItemBubble != null && this.currentOverlayItemBubble.getVisibility() == View.VISIBLE);
	}

	public void refresh() {
		this.invalidate();
	}

	public void centerOnMyLocation() {
		this.centerOnMyLocation(null);
	}

	/**
	 * The runnable runs only when a fix exists; otherwise nothing is animated and centering is
	 * deferred to the first fix.
	 */
	public void centerOnMyLocation(Runnable runnable) {
		if (this.myLocationOverlay == null) {
			this.initMyLocationOverlay();
		}
		GeoPoint p = this.myLocationOverlay.getMyLocation();
		if (p != null) {
			if (runnable == null) {
				super.getController().animateTo(p);
			} else {
				super.getController().animateTo(p, runnable);
			}
		} else {
			// Pas encore de premier fix : on centrera la carte dès le premier
			// fix
			this.setCenterOnMyLocationOnFirstFix(true);
		}
	}

	/**
	 * @param built_in_zoom One of {@link ExtendedMapView#ZOOM_CENTERED_ON_MAP_CENTER}, {@link ExtendedMapView#ZOOM_CENTERED_ON_MY_LOCATION} or {@link ExtendedMapView#ZOOM_CENTERED_ON_OVERLAY_SPAN}.
	 */
	public <U extends OverlayItemBubble, T extends ExtendedOverlayItem<U>> void zoomToOverlaysSpan(ExtendedItemzedOverlay<U, T> itemizedOverlay, boolean withMyLocation, int built_in_zoom) {
		if (itemizedOverlay != null) {
			this.zoomToOverlaysSpan(itemizedOverlay.getOverlayItems(), withMyLocation, built_in_zoom);
		}
	}

	/**
	 * A null list does nothing. An empty list still zooms, using only the location or the sentinel
	 * bounds.
	 */
	public <T extends OverlayItem> void zoomToOverlaysSpan(List<T> overlays, boolean withMyLocation, int built_in_zoom) {
		List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
		if (overlays != null) {
			if (overlays.size() > 0) {
				for (T overlay : overlays) {
					geoPoints.add(overlay.getPoint());
				}
			}
			this.zoomToGeoPointsSpan(geoPoints, withMyLocation, built_in_zoom);
		}
	}

	/**
	 * The bounds start at inverted sentinels, plus or minus 81 and 181 degrees in microdegrees, so
	 * the first point replaces them. With no points and no location, the requested span is 162e6
	 * by 362e6.
	 */
	public void zoomToGeoPointsSpan(List<GeoPoint> geoPoints, boolean withMyLocation, int built_in_zoom) {
		int minLat = (int) (81 * 1E6);
		int maxLat = (int) (-81 * 1E6);
		int minLon = (int) (181 * 1E6);
		int maxLon = (int) (-181 * 1E6);
		if (geoPoints != null) {
			if (geoPoints.size() > 0) {
				for (GeoPoint item : geoPoints) {
					minLat = Math.min(minLat, item.getLatitudeE6());
					maxLat = Math.max(maxLat, item.getLatitudeE6());
					minLon = Math.min(minLon, item.getLongitudeE6());
					maxLon = Math.max(maxLon, item.getLongitudeE6());
				}
			}
		}
		GeoPoint centeredOn = null;
		// In my-location mode with no fix, centeredOn stays null and only the plain span is used.
		if (built_in_zoom == ExtendedMapView.ZOOM_CENTERED_ON_MY_LOCATION || withMyLocation) {
			if (this.myLocationOverlay == null) {
				this.initMyLocationOverlay();
			}
			centeredOn = this.myLocationOverlay.getMyLocation();
			if (withMyLocation && centeredOn != null) {
				minLat = Math.min(minLat, centeredOn.getLatitudeE6());
				maxLat = Math.max(maxLat, centeredOn.getLatitudeE6());
				minLon = Math.min(minLon, centeredOn.getLongitudeE6());
				maxLon = Math.max(maxLon, centeredOn.getLongitudeE6());
			}
		}
		// Map-center mode overrides the location as the center, even when withMyLocation added it
		// to the box; overlay-span mode drops any center.
		if (built_in_zoom == ExtendedMapView.ZOOM_CENTERED_ON_MAP_CENTER) {
			centeredOn = this.getMapCenter();
		} else if (built_in_zoom == ExtendedMapView.ZOOM_CENTERED_ON_OVERLAY_SPAN) {
			centeredOn = null;
		}
		// Mirrors the bounds around the center so that point sits in the middle. With center 10e6
		// and latitudes 5e6 to 30e6, minLat becomes -10e6 and maxLat stays 30e6, a span of 40e6.
		// maxLat uses the already mirrored minLat, which leaves the result symmetric.
		if (centeredOn != null) {
			minLat = Math.min(minLat, centeredOn.getLatitudeE6() - (maxLat - centeredOn.getLatitudeE6()));
			maxLat = Math.max(maxLat, centeredOn.getLatitudeE6() + (centeredOn.getLatitudeE6() - minLat));
			minLon = Math.min(minLon, centeredOn.getLongitudeE6() - (maxLon - centeredOn.getLongitudeE6()));
			maxLon = Math.max(maxLon, centeredOn.getLongitudeE6() + (centeredOn.getLongitudeE6() - minLon));

		}
		this.getController().zoomToSpan(Math.abs(maxLat - minLat), Math.abs(maxLon - minLon));
	}

	public <U extends OverlayItemBubble, T extends ExtendedOverlayItem<U>> void centerToOverlaysSpan(ExtendedItemzedOverlay<U, T> itemizedOverlay, boolean withMyLocation) {
		if (itemizedOverlay != null) {
			this.centerToOverlaysSpan(itemizedOverlay.getOverlayItems(), withMyLocation);
		}
	}

	public <T extends OverlayItem> void centerToOverlaysSpan(List<T> overlays, boolean withMyLocation) {
		List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
		if (overlays != null) {
			if (overlays.size() > 0) {
				for (T overlay : overlays) {
					geoPoints.add(overlay.getPoint());
				}
			}
			this.centerToGeoPointsSpan(geoPoints, withMyLocation);
		}
	}

	/**
	 * Does nothing for a null or empty list. Otherwise it animates to the integer midpoint of the
	 * box, e.g. latitudes 10e6 and 20e6 give 15e6, after optionally adding the current location.
	 */
	public void centerToGeoPointsSpan(List<GeoPoint> geoPoints, boolean withMyLocation) {
		if (geoPoints != null) {
			int minLat = (int) (81 * 1E6);
			int maxLat = (int) (-81 * 1E6);
			int minLon = (int) (181 * 1E6);
			int maxLon = (int) (-181 * 1E6);
			if (geoPoints.size() > 0) {
				for (GeoPoint item : geoPoints) {
					minLat = Math.min(minLat, item.getLatitudeE6());
					maxLat = Math.max(maxLat, item.getLatitudeE6());
					minLon = Math.min(minLon, item.getLongitudeE6());
					maxLon = Math.max(maxLon, item.getLongitudeE6());
				}
				if (withMyLocation) {
					if (this.myLocationOverlay == null) {
						this.initMyLocationOverlay();
					}
					GeoPoint centeredOn = this.myLocationOverlay.getMyLocation();
					if (centeredOn != null) {
						minLat = Math.min(minLat, centeredOn.getLatitudeE6());
						maxLat = Math.max(maxLat, centeredOn.getLatitudeE6());
						minLon = Math.min(minLon, centeredOn.getLongitudeE6());
						maxLon = Math.max(maxLon, centeredOn.getLongitudeE6());
					}
				}
				this.getController().animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));
			}
		}
	}

	public void setOnDrawListener(OnDrawListener onDrawListener) {
		this.onDrawListener = onDrawListener;
	}

	/**
	 * Called from draw after each frame's map drawing.
	 */
	public interface OnDrawListener {
		public void onDraw(ExtendedMapView mapView, Canvas canvas);
	}
}
