// Plain stand-in for the Google GCM client library, kept in stubs/ because no registry serves it.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Declared in the manifest; forwards the GCM host's broadcasts to the app's GCMBaseIntentService.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		GCMRegistrar.deliver(context, intent);
	}

}
