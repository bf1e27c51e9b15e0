package fr.quavero.android.api.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import fr.quavero.android.api.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationUtils 
{
	private static final long TWO_MINUTES = 2 * 60 * 1000;

	/**
	 * Whether the candidate should replace the current best location. A null candidate never does,
	 * anything beats a null current best. More than two minutes newer wins and more than two
	 * minutes older loses; otherwise more accurate wins, then newer and not less accurate, then
	 * newer from the same provider and less than 200 m less accurate.
	 */
	public static boolean isBetterLocation(Location currentBestLocation, Location location)
	{
		if (location == null)
			return false;
		if (currentBestLocation == null)
			return true;

		long timeDelta = location.getTime() - currentBestLocation.getTime();
		if (timeDelta > TWO_MINUTES)
			return true;
		if (timeDelta < -TWO_MINUTES)
			return false;

		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		if (accuracyDelta < 0)
			return true;
		if (timeDelta > 0 && accuracyDelta == 0)
			return true;
		return timeDelta > 0 && accuracyDelta <= 200 && TextUtils.equals(location.getProvider(), currentBestLocation.getProvider());
	}

	/**
	 * A GPS Location with these values. A null date leaves the time at 0.
	 */
	public static Location toLocation(Date date, double latitude, double longitude, double altitude, float accuracy)
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		if (date != null)
			location.setTime(date.getTime());
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		location.setAccuracy(accuracy);
		return location;
	}

	public static LatLng toLatLng(Location location)
	{
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	/**
	 * The first address the Geocoder finds, or null if none is found or on an IOException.
	 */
	public static Address getAddress(Context context, Location location)
	{
		try
		{
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return (addresses != null && !addresses.isEmpty()) ? addresses.get(0) : null;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static String getAddressString(Context context, Location location)
	{
		return getAddressString(context, getAddress(context, location), location);
	}

	/**
	 * The address lines joined by ", ". Without an address, the coordinates "latitude, longitude".
	 */
	public static String getAddressString(Context context, Address address, Location location)
	{
		if (address == null)
			return location.getLatitude() + ", " + location.getLongitude();

		List<String> lines = new ArrayList<String>();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
			lines.add(address.getAddressLine(i));
		return TextUtils.join(", ", lines);
	}

	public static String getDistanceString(Context context, int meters)
	{
		return getDistanceString(context, meters, R.string.DistanceMeters, R.string.DistanceKilometers, R.string.DistanceBigKilometers);
	}

	/**
	 * Under 1000 m, resM formats the int meters. Otherwise the float kilometers are formatted by
	 * resKm under 10 km (one decimal) or by resBigKm (no decimals), e.g. "%.1f km" and "%.0f km".
	 */
	public static String getDistanceString(Context context, int meters, int resM, int resKm, int resBigKm)
	{
		if (meters < 1000)
			return context.getString(resM, meters);
		return context.getString(meters < 10000 ? resKm : resBigKm, meters / 1000f);
	}
}
