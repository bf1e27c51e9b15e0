// Plain stand-in for the Google Maps add-on (v1 maps), kept in stubs/ because no registry serves it.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes come only through onLocationChanged; nothing listens to the device by itself.
 * Runnables queued by runOnFirstFix run on the thread that delivers the first fix.
 */
public class MyLocationOverlay extends Overlay {

	private final MapView mapView;
	private final List<Runnable> firstFixRunnables = new ArrayList<Runnable>();
	private Location lastFix;
	private boolean myLocationEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.mapView = mapView;
	}

	public synchronized boolean enableMyLocation() {
		myLocationEnabled = true;
		return true;
	}

	public synchronized void disableMyLocation() {
		myLocationEnabled = false;
	}

	public synchronized boolean enableCompass() {
		return true;
	}

	public synchronized void disableCompass() {
	}

	public Location getLastFix() {
		return lastFix;
	}

	public GeoPoint getMyLocation() {
		Location fix = lastFix;
		return fix == null ? null : new GeoPoint((int) (fix.getLatitude() * 1E6), (int) (fix.getLongitude() * 1E6));
	}

	/**
	 * Runs the runnable now and returns true if there is a fix already, else queues it.
	 */
	public synchronized boolean runOnFirstFix(Runnable runnable) {
		if (lastFix != null) {
			runnable.run();
			return true;
		}
		firstFixRunnables.add(runnable);
		return false;
	}

	public synchronized void onLocationChanged(Location location) {
		lastFix = location;
		for (Runnable runnable : firstFixRunnables) {
			runnable.run();
		}
		firstFixRunnables.clear();
		mapView.postInvalidate();
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		Location fix = lastFix;
		if (!shadow && myLocationEnabled && fix != null) {
			drawMyLocation(canvas, mapView, fix, getMyLocation(), when);
		}
		return false;
	}

	/**
	 * Draws nothing here; subclasses may override it to draw the location.
	 */
	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
	}
}
