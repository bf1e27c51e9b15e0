// Plain stand-in for the Google Maps add-on (v1 maps), kept in stubs/ because no registry serves it.
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {

	public Point toPixels(GeoPoint in, Point out);

	public GeoPoint fromPixels(int x, int y);
}
