// Plain stand-in for the Google Maps Android API v2, kept in stubs/ because no registry serves it.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Shows the options it was added with; remove() takes it out of the markers of the map that added it.
 */
public final class Marker {

	private final Collection<Marker> owner;
	private final MarkerOptions options;

	public Marker(MarkerOptions options, Collection<Marker> owner) {
		this.owner = owner;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public void remove() {
		owner.remove(this);
	}
}
