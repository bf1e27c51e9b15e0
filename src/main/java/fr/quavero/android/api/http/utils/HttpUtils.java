/*
 * Answers network questions by fetching Android system services from the given Context on each
 * call, keeping no state between calls.
 */
package fr.quavero.android.api.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class HttpUtils {
	
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A network that is still connecting counts as online, and no active network gives false.
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	public static boolean isWifiEnabled(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager != null && wifiManager.isWifiEnabled();
	}
	
	public static String getWifiConnectedSSID(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if(wifiManager != null) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if(wifiInfo != null) {
				return wifiInfo.getSSID();
			}
		}
		// Null means there was no Wi-Fi service or no connection info; otherwise the SSID text is
		// returned as the platform gives it.
		return null;
	}
}
