// Plain stand-in for the Google GCM client library, kept in stubs/ because no registry serves it.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Keeps the registration state in SharedPreferences. register does what the GCM host would: it
 * makes a registration id and sends it to the app's GCMBaseIntentService.
 */
public final class GCMRegistrar {

	static final String INTENT_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String PROPERTY_ON_SERVER = "onServer";
	private static final String TAG = "GCMRegistrar";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < 8)
			throw new UnsupportedOperationException("Device must be at least API Level 8");
	}

	public static void checkManifest(Context context) {
		if (findService(context) == null)
			Log.w(TAG, "No GCMBaseIntentService declared in the manifest of " + context.getPackageName());
	}

	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		if (senderIds == null || senderIds.length == 0)
			throw new IllegalArgumentException("No sender ids");
		Intent intent = new Intent(INTENT_REGISTRATION);
		intent.putExtra(EXTRA_REGISTRATION_ID, "stub-" + UUID.randomUUID().toString());
		deliver(context, intent);
	}

	/**
	 * What the GCM host does with a message pushed to this app: hands its data, as the intent's
	 * extras, to the app's GCMBaseIntentService.
	 */
	public static void deliverMessage(Context context, Bundle data) {
		deliver(context, new Intent(INTENT_RECEIVE).putExtras(data));
	}

	public static boolean isRegisteredOnServer(Context context) {
		return getPreferences(context).getBoolean(PROPERTY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		getPreferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}

	static void setRegistrationId(Context context, String registrationId) {
		getPreferences(context).edit().putString(PROPERTY_REG_ID, registrationId).commit();
	}

	/**
	 * Sends the intent to the app's service, if the manifest declares one.
	 */
	static void deliver(Context context, Intent intent) {
		ComponentName service = findService(context);
		if (service == null) {
			Log.w(TAG, "No GCMBaseIntentService to deliver " + intent.getAction() + " to");
			return;
		}
		context.startService(new Intent(intent).setComponent(service));
	}

	/**
	 * The application id may differ from the Java package (com.obvevan.pv against
	 * com.obvevan.GCMIntentService), so the service is looked up among those the manifest
	 * declares rather than built from the package name.
	 */
	static ComponentName findService(Context context) {
		try {
			ServiceInfo[] services = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SERVICES).services;
			if (services != null)
				for (ServiceInfo info : services) {
					try {
						Class<?> c = Class.forName(info.name, false, context.getClassLoader());
						if (GCMBaseIntentService.class.isAssignableFrom(c))
							return new ComponentName(info.packageName, info.name);
					} catch (ClassNotFoundException e) {
					}
				}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

}
