// Plain stand-in for the Google Maps add-on (v1 maps), kept in stubs/ because no registry serves it.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/**
	 * Called by MapView for the shadow pass then the normal pass. Returns true to be redrawn.
	 */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}

	/**
	 * Called by MapView for a tap, topmost overlay first, until one returns true.
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
