/*
 * Holds a map point with title, address, phone, a distance and search identifiers. It is built
 * either from a location and title or from a place-result JSON with geometry.location, name,
 * vicinity, id and reference. The JSON constructor leaves distance at 0 and phone null, to be
 * filled through setters. getSubtitle formats the distance with string resources, and getMarker
 * turns the point into Google Maps marker options.
 */
package com.obvevan.objects;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.obvevan.R;

import fr.quavero.android.api.location.QuaveroLocation;
import fr.quavero.android.api.utils.LocationUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Place implements Serializable {

	private QuaveroLocation location;
	/**
	 * Zero until setDistance is called; neither constructor computes it.
	 */
	private int distance;
	private String id;
	private String title;
	private String address;
	private String phone;
	private String reference;

	public Place(QuaveroLocation location, String title) {
		super();
		this.location = location;
		this.distance = 0;
		this.id = null;
		this.title = title;
		this.address = null;
		this.phone = null;
		this.reference = null;
	}

	public Place(JSONObject object) {
		super();
		JSONObject geometry = (object.optJSONObject("geometry") != null) ? object
				.optJSONObject("geometry") : new JSONObject();
		JSONObject location = (geometry.optJSONObject("location") != null) ? geometry
				.optJSONObject("location") : new JSONObject();
		// A missing geometry or location object is replaced by an empty one, so lat and lng fall
		// back to 0 rather than failing.
		double lat = location.optDouble("lat", 0);
		double lng = location.optDouble("lng", 0);
		this.location = new QuaveroLocation(lat, lng);
		this.id = object.optString("id", null);
		// Title falls back to the empty string, while id, address and reference fall back to null.
		this.title = object.optString("name", "");
		this.address = object.optString("vicinity", null);
		this.reference = object.optString("reference", null);
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle(Context context) {
		return LocationUtils
				.getDistanceString(context, distance,
						R.string.PlaceDistanceMeters,
						R.string.PlaceDistanceKilometers,
						R.string.PlaceDistanceKilometers);
	}

	public String getId() {
		return id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public QuaveroLocation getLocation() {
		return location;
	}

	public String getReference() {
		return reference;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * Builds new options on each call from the position and title, so location must be non-null.
	 */
	public MarkerOptions getMarker() {
		MarkerOptions marker_options = new MarkerOptions();
		marker_options.position(location.toLatLng());
		marker_options.title(this.getTitle());
		return marker_options;
	}

}
