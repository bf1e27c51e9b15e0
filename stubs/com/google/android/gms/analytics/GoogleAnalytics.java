// Plain stand-in for Google Analytics (Play services), kept in stubs/ because no registry serves it.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

/**
 * Sends nothing anywhere: one shared instance that hands out trackers.
 */
public class GoogleAnalytics {

	private static GoogleAnalytics sInstance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null)
			sInstance = new GoogleAnalytics();
		return sInstance;
	}

	public void enableAutoActivityReports(Application application) {
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

}
