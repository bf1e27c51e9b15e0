/*
 * Holds a timestamped position (latitude, longitude, altitude, accuracy) that can be built from a
 * platform Location, a map LatLng, an Address or JSON, and converted back. Every conversion to
 * Location goes through LocationUtils, and the distance, address and distance-text helpers each
 * build a fresh Location first. The JSON form round-trips through toJson and the JSONObject
 * constructor.
 */
package fr.quavero.android.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import fr.quavero.android.api.utils.LocationUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class QuaveroLocation implements Serializable {
	
	private Date date;
	private double latitude = 0.0;
	private double longitude = 0.0;
	private double altitude = 0.0;
	private double accuracy = 0.0;
	
	public QuaveroLocation(Date date, double latitude, double longitude, double altitude, double accuracy) {
		super();
		this.date = date;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.accuracy = accuracy;
	}
	
	public QuaveroLocation(JSONObject jsonObject) {
		// A missing date key reads as -1, which is what toJson writes for a null date, so null
		// survives the round trip; a stored time of exactly -1 also reads back as null.
		this.date = jsonObject.optLong("date", -1) != -1 ? new Date(jsonObject.optLong("date")) : null;
		// Missing coordinate keys default to 0.0.
		this.latitude = jsonObject.optDouble("latitude", 0.0);
		this.longitude = jsonObject.optDouble("longitude", 0.0);
		this.altitude = jsonObject.optDouble("altitude", 0.0);
		this.accuracy = jsonObject.optDouble("accuracy", 0.0);
	}
	
	public QuaveroLocation() {
		// Built from a new, unpopulated GPS-provider Location, so every value comes from that
		// empty object.
		this(new Location(LocationManager.GPS_PROVIDER));
	}
	
	public QuaveroLocation(double latitude, double longitude) {
		// The time is taken as now, and altitude and accuracy are zero for callers that give only
		// coordinates.
		this(new Date(), latitude, longitude, 0.0, 0.0);
	}
	
	public QuaveroLocation(Location location) {
		this(new Date(location.getTime()), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy());
	}
	
	public QuaveroLocation(LatLng latLng) {
		this(latLng.latitude, latLng.longitude);
	}
	
	public QuaveroLocation(Address address) {
		this(address.getLatitude(), address.getLongitude());
	}
	
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("date", this.date != null ? this.date.getTime() : -1);
			jsonObject.put("latitude", this.latitude);
			jsonObject.put("longitude", this.longitude);
			jsonObject.put("altitude", this.altitude);
			jsonObject.put("accuracy", this.accuracy);
		} catch(Exception e) {
			Log.e(getClass().getName(), "Exception", e);
		}
		return jsonObject;
	}

	public Date getDate() {
		return date;
	}

	public double getLatitude() {
		return latitude;
	}
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getAltitude() {
		return altitude;
	}
	
	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public double getAccuracy() {
		return accuracy;
	}
	
	public LatLng toLatLng() {
		return new LatLng(this.latitude, this.longitude);
	}
	
	public Location toLocation() {
		// Accuracy is narrowed to float here before it is passed to LocationUtils.
		return LocationUtils.toLocation(this.date, this.latitude, this.longitude, this.altitude, (float) this.accuracy);
	}
	
	public float distanceTo(QuaveroLocation quaveroLocation) {
		// The distance is in meters, computed by Location.distanceTo between the two converted
		// fixes.
		return toLocation().distanceTo(quaveroLocation.toLocation());
	}
	
	public Address getAddress(Context context) {
		return LocationUtils.getAddress(context, toLocation());
	}
	
	public String getAddressString(Context context) {
		return LocationUtils.getAddressString(context, toLocation());
	}
	
	public String getDistanceString(Context context, QuaveroLocation quaveroLocation) {
		// Meters are truncated to int before formatting, so 12.9 m becomes 12.
		return LocationUtils.getDistanceString(context, (int) distanceTo(quaveroLocation));
	}
	
	public String getDistanceString(Context context, QuaveroLocation quaveroLocation, int mUnit, int mUnitMeters, int mUnitYards) {
		return LocationUtils.getDistanceString(context, (int) distanceTo(quaveroLocation), mUnit, mUnitMeters, mUnitYards);
	}
}
