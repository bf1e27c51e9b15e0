// Plain stand-in for Google Analytics (Play services), kept in stubs/ because no registry serves it.
package com.google.android.gms.analytics;

/**
 * Sends nothing; the app only creates and keeps one.
 */
public class Tracker {

	Tracker() {
	}

}
