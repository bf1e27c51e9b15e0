package com.obvevan.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import fr.quavero.android.api.location.QuaveroLocationManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: the device's position and the address the geocoder gives for it. */
public class Position {

	static Address sAddress;

	/** A device that has just started, with no fix yet. */
	public static void none() throws Exception {
		Field best = QuaveroLocationManager.class.getDeclaredField("mCurrentBestLocation");
		best.setAccessible(true);
		best.set(null, null);
		sAddress = null;
	}

	/** Sets the GPS fix at that point, as a device that has just started, and its address. */
	public static Location set(double latitude, double longitude, String countryCode, String addressLine) throws Exception {
		none();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(10);
		location.setTime(1000);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		sAddress = new Address(Locale.FRANCE);
		sAddress.setCountryCode(countryCode);
		sAddress.setAddressLine(0, addressLine);
		return location;
	}

	/** Runs the main looper until the condition holds, while other threads finish their work. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		if (!condition.call()) {
			throw new AssertionError("condition not met");
		}
	}

	/** The geocoder of the device: the address set with the position. */
	@Implements(Geocoder.class)
	public static class GeocoderAtPosition {

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return sAddress == null ? Collections.<Address>emptyList() : Collections.singletonList(sAddress);
		}
	}
}
