// Plain stand-in for the Fabric SDK, kept in stubs/ because no registry serves it.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts nothing and reports nothing; with only returns the shared instance.
 */
public class Fabric {

	private static Fabric sInstance;

	private Fabric() {
	}

	public static synchronized Fabric with(Context context, Kit... kits) {
		if (sInstance == null)
			sInstance = new Fabric();
		return sInstance;
	}

}
