// Plain stand-in for the Google Maps add-on (v1 maps), kept in stubs/ because no registry serves it.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/**
	 * Null: the overlay's default marker is used.
	 */
	public Drawable getMarker(int stateBitset) {
		return null;
	}
}
