// Plain stand-in for the Google Maps add-on (v1 maps), kept in stubs/ because no registry serves it.
package com.google.android.maps;

import android.graphics.Point;

/**
 * Moves are immediate: there is no animation, and animateTo runs its runnable at once.
 */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.moveTo(point, mapView.getZoomLevel());
	}

	public void animateTo(GeoPoint point, Runnable runnable) {
		animateTo(point);
		runnable.run();
	}

	/**
	 * Zooms in by one level, keeping the point under (x, y) where it is.
	 */
	public boolean zoomInFixing(int x, int y) {
		if (mapView.getZoomLevel() >= MapView.MAX_ZOOM) {
			return false;
		}
		GeoPoint fixed = mapView.getProjection().fromPixels(x, y);
		mapView.moveTo(mapView.getMapCenter(), mapView.getZoomLevel() + 1);
		Point moved = mapView.getProjection().toPixels(fixed, null);
		mapView.moveTo(mapView.getProjection().fromPixels(mapView.getWidth() / 2 + moved.x - x, mapView.getHeight() / 2 + moved.y - y), mapView.getZoomLevel());
		return true;
	}

	/**
	 * Takes the largest zoom at which the spans fit in the view, around the current centre. Does
	 * nothing while the view has no size.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
			GeoPoint center = mapView.getMapCenter();
			GeoPoint north = new GeoPoint(center.getLatitudeE6() + latSpanE6 / 2, center.getLongitudeE6() + lonSpanE6 / 2);
			GeoPoint south = new GeoPoint(center.getLatitudeE6() - latSpanE6 / 2, center.getLongitudeE6() - lonSpanE6 / 2);
			int zoom = MapView.MAX_ZOOM;
			while (zoom > MapView.MIN_ZOOM && (MapView.worldX(north, zoom) - MapView.worldX(south, zoom) > mapView.getWidth()
					|| MapView.worldY(south, zoom) - MapView.worldY(north, zoom) > mapView.getHeight())) {
				zoom--;
			}
			mapView.moveTo(center, zoom);
		}
	}
}
