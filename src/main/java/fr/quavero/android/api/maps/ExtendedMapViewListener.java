/*
 * Callbacks for the first and later location fixes, posted through the view's handler.
 */
package fr.quavero.android.api.maps;

import android.location.Location;

public interface ExtendedMapViewListener {

	public void onMyLocationFirstFix(Location location);

	public void onMyLocationChanged(Location location);

}
