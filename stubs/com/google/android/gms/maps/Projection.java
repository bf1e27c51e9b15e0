// Plain stand-in for the Google Maps Android API v2, kept in stubs/ because no registry serves it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web Mercator over the map view's size, for the camera at the time getProjection() was called.
 */
public final class Projection {

	private final CameraPosition camera;
	private final int width;
	private final int height;
	private final float density;

	Projection(CameraPosition camera, int width, int height, float density) {
		this.camera = camera;
		this.width = width;
		this.height = height;
		this.density = density;
	}

	public VisibleRegion getVisibleRegion() {
		double size = worldSize(camera.zoom, density);
		double x = x(camera.target.longitude) * size;
		double y = y(camera.target.latitude) * size;
		LatLng southwest = new LatLng(latitude((y + height / 2.0) / size), longitude((x - width / 2.0) / size));
		LatLng northeast = new LatLng(latitude((y - height / 2.0) / size), longitude((x + width / 2.0) / size));
		return new VisibleRegion(new LatLngBounds(southwest, northeast));
	}

	/** Width in pixels of the whole world at this zoom (256 dp tiles). */
	static double worldSize(float zoom, float density) {
		return 256.0 * density * Math.pow(2.0, zoom);
	}

	/** World x in [0, 1]. */
	static double x(double longitude) {
		return (longitude + 180.0) / 360.0;
	}

	/** World y in [0, 1], 0 at the north edge. */
	static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static double longitude(double x) {
		return x * 360.0 - 180.0;
	}

	static double latitude(double y) {
		return Math.toDegrees(Math.atan(Math.sinh((0.5 - y) * 2 * Math.PI)));
	}
}
