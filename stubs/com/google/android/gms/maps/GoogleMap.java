// Plain stand-in for the Google Maps Android API v2, kept in stubs/ because no registry serves it.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers, camera, listeners and my-location state kept in memory. The size used for
 * newLatLngBounds and the projection is that of the fragment's view.
 */
public final class GoogleMap {

	static final float MIN_ZOOM = 2f;
	static final float MAX_ZOOM = 21f;

	private final SupportMapFragment fragment;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnCameraChangeListener onCameraChangeListener;
	private boolean myLocationEnabled;
	private LocationSource locationSource;
	private Location myLocation;

	private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			myLocation = location;
		}
	};

	GoogleMap(SupportMapFragment fragment) {
		this.fragment = fragment;
	}

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers);
		markers.add(marker);
		return marker;
	}

	public final void clear() {
		markers.clear();
	}

	public final CameraPosition getCameraPosition() {
		return camera;
	}

	public final void moveCamera(CameraUpdate update) {
		if (update.bounds != null) {
			camera = new CameraPosition(update.bounds.getCenter(), zoomToFit(update.bounds, update.padding), camera.tilt, camera.bearing);
		} else {
			camera = new CameraPosition(update.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)), camera.tilt, camera.bearing);
		}
		if (onCameraChangeListener != null) {
			onCameraChangeListener.onCameraChange(camera);
		}
	}

	private float zoomToFit(LatLngBounds bounds, int padding) {
		View view = fragment.getView();
		if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
			throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet");
		}
		double tile = Projection.worldSize(0, density());
		double dx = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
		double dy = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
		// An empty span fits at any zoom, so it gives the largest one.
		double zoomX = Math.log(Math.max(1, view.getWidth() - 2 * padding) / (tile * (dx < 0 ? dx + 1 : dx))) / Math.log(2);
		double zoomY = Math.log(Math.max(1, view.getHeight() - 2 * padding) / (tile * dy)) / Math.log(2);
		return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
	}

	private float density() {
		View view = fragment.getView();
		return view != null ? view.getResources().getDisplayMetrics().density : 1f;
	}

	public final Projection getProjection() {
		View view = fragment.getView();
		return new Projection(camera, view != null ? view.getWidth() : 0, view != null ? view.getHeight() : 0, density());
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * The last location given by the location source while the my-location layer was enabled;
	 * null when the layer is disabled.
	 */
	public final Location getMyLocation() {
		return myLocationEnabled ? myLocation : null;
	}

	public final void setMyLocationEnabled(boolean enabled) {
		if (enabled != myLocationEnabled) {
			myLocationEnabled = enabled;
			if (locationSource != null) {
				if (enabled) {
					locationSource.activate(locationListener);
				} else {
					locationSource.deactivate();
				}
			}
		}
	}

	/**
	 * A null source goes back to the default one, which here delivers nothing: the last location
	 * is kept.
	 */
	public final void setLocationSource(LocationSource source) {
		LocationSource previous = locationSource;
		locationSource = source;
		if (myLocationEnabled) {
			if (previous != null) {
				previous.deactivate();
			}
			if (source != null) {
				source.activate(locationListener);
			}
		}
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		this.onInfoWindowClickListener = listener;
	}

	public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
		this.onCameraChangeListener = listener;
	}

	public interface OnInfoWindowClickListener {

		public void onInfoWindowClick(Marker marker);
	}

	public interface OnCameraChangeListener {

		public void onCameraChange(CameraPosition position);
	}
}
