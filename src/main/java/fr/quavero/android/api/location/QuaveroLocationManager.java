package fr.quavero.android.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import fr.quavero.android.api.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the GPS and network providers, keeps the best fix seen, and relays every callback to
 * the registered listeners on the Handler's thread.
 */
public class QuaveroLocationManager implements LocationListener {
	
	public static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
	
	private LocationManager mLocationManager;
	private List<LocationListener> mListeners;
	private Handler mHandler;
	/**
	 * Static, so the best fix is shared by all instances and outlives any one of them.
	 */
	private static Location mCurrentBestLocation;
	
	public QuaveroLocationManager(Context context) {
		super();
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Bound to the looper of the constructing thread. Listener calls are posted there, so that
		// thread needs a Looper, such as the main thread.
		mHandler = new Handler();
		mListeners = new ArrayList<LocationListener>();
	}
	
	public void addListener(LocationListener listener) {
		// Duplicates are ignored, so each listener is notified once per event.
		if(!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}
	
	public void removeListener(LocationListener listener) {
		mListeners.remove(listener);
	}

	public boolean isProviderEnabled(String provider) {
		if(mLocationManager != null) {
			return mLocationManager.isProviderEnabled(provider);
		}
		return false;
	}
	
	/**
	 * Return the best last known location of the user
	 */
	private Location getLastKnownLocation() {
		Location location = null;
		if(mLocationManager != null) {
			// Get last known location from the different providers
			for (String provider : QuaveroLocationManager.PROVIDERS) {
				Location lastKnownLocation = mLocationManager.getLastKnownLocation(provider);
				// Check the validity of last known location compared to the current better location
				if(LocationUtils.isBetterLocation(location, lastKnownLocation)) {
					location = lastKnownLocation;
				}
			}
		}
		return location;
	}
	
	/**
	 * Return the best last known location of the user from its last known value and local cache
	 */
	public Location getLastKnownBestLocation() {
		Location location = getLastKnownLocation();
		// Check the validity of last known location compared to the current better location
		if(LocationUtils.isBetterLocation(mCurrentBestLocation, location)) {
			return location;
		}
		return mCurrentBestLocation;
	}
	
	/**
	 * Start listening for locations updates
	 */
	public void startListeningForLocationUpdates() {
		// Start listening for location updates with a minimal time to 5 sec and minimal distance of 5 meters
		startListeningForLocationUpdates(5000, 5);
	}
	
	/**
	 * Start listening for locations updates
	 */
	public void startListeningForLocationUpdates(long minTime, float minDistance) {
		// Stop listening for locations updates
		stopListeningForLocationsUpdates();
		for (String provider : QuaveroLocationManager.PROVIDERS) {
			// Failures are caught per provider, e.g. a SecurityException, so one failing provider
			// does not stop the other from being registered.
			try {
				// Listen the current provider
				mLocationManager.requestLocationUpdates(provider, minTime, minDistance, QuaveroLocationManager.this);
				// Report the provider's last known location right away
				onLocationChanged(mLocationManager.getLastKnownLocation(provider));
			} catch (Exception e) {
				// Nothing to do ...
			}
		}
	}
	
	/**
	 * Stop listening for locations updates
	 */
	public void stopListeningForLocationsUpdates() {
		mLocationManager.removeUpdates(QuaveroLocationManager.this);
	}

	@Override
	public void onLocationChanged(final Location location) {
		/**
		 * Called when the location has changed.
		 */
		// Check the validity of new location compared to the current better location
		if(LocationUtils.isBetterLocation(mCurrentBestLocation, location)) {
			// Only improvements are stored and relayed. A worse fix is dropped without notifying
			// anyone.
			mCurrentBestLocation = location;
			// Propagate location changes
			mHandler.post(new Runnable() {  
	            @Override
				public void run() {
	                // Null entries in the list are skipped.
	                for (LocationListener listener : new ArrayList<LocationListener>(mListeners)) {
	                	if(listener != null) {
	                		listener.onLocationChanged(location);
	                	}
	            	}
	            }  
	        });
		}
	}

	@Override
	public void onProviderDisabled(final String provider) {
		/**
		 * Called when the provider is disabled by the user.
		 */
		// Propagate provider disabled events
		mHandler.post(new Runnable() {  
            @Override
			public void run() {
                for (LocationListener listener : mListeners) {
                	if(listener != null) {
                		listener.onProviderDisabled(provider);
                	}
            	}
            }  
        });
	}

	@Override
	public void onProviderEnabled(final String provider) {
		/**
		 * Called when the provider is enabled by the user.
		 */
		// Propagate provider enabled events
		mHandler.post(new Runnable() {  
            @Override
			public void run() {
                for (LocationListener listener : mListeners) {
                	if(listener != null) {
                		listener.onProviderEnabled(provider);
                	}
            	}
            }  
        });
	}

	@Override
	public void onStatusChanged(final String provider, final int status, final Bundle extras) {
		/**
		 * Called when the provider status changes.
		 */
		// Propagate provider status changes
		mHandler.post(new Runnable() {  
            @Override
			public void run() {
                for (LocationListener listener : mListeners) {
                	if(listener != null) {
                		listener.onStatusChanged(provider, status, extras);
                	}
            	}
            }  
        });
	}
}
