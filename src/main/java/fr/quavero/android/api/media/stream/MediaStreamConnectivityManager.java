package fr.quavero.android.api.media.stream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * A BroadcastReceiver class used to monitor the connectivity to the internet.
 * It has specific Intent when the connectivity is back and when the
 * connectivity is lost.
 */
public class MediaStreamConnectivityManager extends BroadcastReceiver {

	/**
	 * The Class name.
	 */
	private final static String TAG = MediaStreamConnectivityManager.class
			.getName();

	/**
	 * A boolean indicating if the observed device is currently connected.
	 */
	private boolean mIsConnected;

	/**
	 * The current context, used to unregister this BroadcastReceiver when
	 * needed.
	 */
	private Context mContext;

	/**
	 * A WifiLock is used if a downloading is currently occurring.
	 */
	private WifiManager.WifiLock mWifiLock;

	/**
	 * A boolean indicating if the WifiLock to keep the Wifi up during a
	 * downloading is held.
	 */
	private boolean mLockWifi;

	/**
	 * The action intent to be received when the connectivity is restored.
	 */
	public static final String ACTION_CONNECTIVITY_RESTORED = "com.myjungly.android.musicstation.action.connectivityrestored";

	/**
	 * The action intent to be received when the connectivity is lost.
	 */
	public static final String ACTION_CONNECTIVITY_LOST = "com.myjungly.android.musicstation.action.connectivitylost";

	/**
	 * Simple constructor.
	 * 
	 * @param context
	 *            The context where this BroadcastReceiver is registered.
	 */
	public MediaStreamConnectivityManager(Context context) {
		mIsConnected = false;
		mContext = context;
		mLockWifi = false;

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// The lock is created unheld. It is only acquired through setMustLockWifi(true) and is
		// released by cleanup().
		mWifiLock = wifiManager.createWifiLock(TAG);

		// Retrieve the current Network Connectivity.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, in which case mIsConnected
		// stays false.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		// If the info is not empty, we must set the mIsConnected accordingly.
		if (info != null) {
			mIsConnected = info.getState() == NetworkInfo.State.CONNECTED;
		}

		// Register this object to the Intents of receiving connectivity
		// changes.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registering in the constructor means every instance must be paired with one cleanup()
		// call, or the receiver stays registered with the context.
		context.registerReceiver(this, filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			boolean networkDown = intent.getBooleanExtra(
					ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			boolean isFailover = intent.getBooleanExtra(
					ConnectivityManager.EXTRA_IS_FAILOVER, false);

			// Loss is reported only once per connected period, and not while the system fails over
			// to another network, since a replacement connection is expected.
			if (networkDown && !isFailover && mIsConnected) {
				mIsConnected = false;
				Intent broadcastIntent = new Intent(ACTION_CONNECTIVITY_LOST);
				context.sendBroadcast(broadcastIntent);
			} else {
				// While connected, broadcasts that are not a full loss are ignored. While
				// disconnected, RESTORED is sent only when the reported network is CONNECTED, so
				// each transition is broadcast once.
				if (!mIsConnected) {
					NetworkInfo info = (NetworkInfo) intent.getExtras().get(
							ConnectivityManager.EXTRA_NETWORK_INFO);
					mIsConnected = info.getState() == NetworkInfo.State.CONNECTED;

					if (mIsConnected) {
						Intent broadcastIntent = new Intent(
								ACTION_CONNECTIVITY_RESTORED);
						context.sendBroadcast(broadcastIntent);
					}
				}
			}
		}
	}

	/**
	 * Method used to clean this receiver. It unregisters this object from the
	 * context.
	 */
	public void cleanup() {
		if (mWifiLock.isHeld()) {
			mWifiLock.release();
		}

		// A second cleanup() call makes unregisterReceiver throw IllegalArgumentException, because
		// the receiver is no longer registered.
		mContext.unregisterReceiver(this);
	}

	/**
	 * Set whether the wifi should be locked by the caller.
	 * 
	 * @param lock
	 *            Whether to lock the wifi, or not.
	 */
	public void setMustLockWifi(boolean lock) {
		// The flag is stored before acquiring, because acquireWifiLockIfNecessaryLocked checks
		// mLockWifi and would otherwise skip the lock.
		mLockWifi = lock;

		if (mLockWifi) {
			acquireWifiLockIfNecessaryLocked();
		} else {
			releaseWifiLockIfNecessaryLocked();
		}
	}

	/**
	 * Acquire the WifiLock if it is not already held and only if the caller
	 * needs to hold the Wifi still.
	 */
	private void acquireWifiLockIfNecessaryLocked() {
		if (mLockWifi && !mWifiLock.isHeld()) {
			mWifiLock.acquire();
		}
	}

	/**
	 * Release the WifiLock if it is held.
	 */
	private void releaseWifiLockIfNecessaryLocked() {
		if (mWifiLock.isHeld()) {
			mWifiLock.release();
		}
	}

	/**
	 * @return A boolean indicating if the observed device is currently
	 *         connected.
	 */
	public boolean isConnected() {
		return mIsConnected;
	}
}
