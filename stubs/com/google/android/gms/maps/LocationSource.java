// Plain stand-in for the Google Maps Android API v2, kept in stubs/ because no registry serves it.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

	public void activate(OnLocationChangedListener listener);

	public void deactivate();

	public interface OnLocationChangedListener {

		public void onLocationChanged(Location location);
	}
}
