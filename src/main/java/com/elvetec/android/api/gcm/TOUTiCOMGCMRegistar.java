/*
 * Static entry points that register the device with GCM and then report its registration id to the
 * application server once per configured network. The overloads fill in missing networks and
 * logins from resources and default shared preferences. Each network's last successful
 * registration URL is stored under "gcm_onServerRegisteredUrl_" plus the network. Comparing that
 * stored URL lets a checked registration skip networks whose parameters are unchanged. The async
 * tasks call the set methods back only on HTTP 200.
 */
package com.elvetec.android.api.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gcm.GCMRegistrar;
import com.elvetec.android.api.R;
import com.elvetec.android.api.gcm.asynctasks.TOUTiCOMGCMRegisterOnServer;
import com.elvetec.android.api.gcm.asynctasks.TOUTiCOMGCMUnregisterOnServer;

import java.util.Arrays;

public class TOUTiCOMGCMRegistar {

	/**
	 * Returns one entry per configured preference key, in the same order. An empty key gives null,
	 * and a key with no stored value gives "".
	 */
	public static String[] getPreferencesLogins(Context context) {
		String[] loginsPreferenceKeys = context.getResources().getStringArray(
				R.array.gcm_loginsPreferenceKeys);
		String[] logins = new String[loginsPreferenceKeys.length];
		for (int i = 0; i < loginsPreferenceKeys.length; i++)
			if (!TextUtils.isEmpty(loginsPreferenceKeys[i]))
				logins[i] = PreferenceManager.getDefaultSharedPreferences(context).getString(
						loginsPreferenceKeys[i], "");
			else
				logins[i] = null;
		return logins;
	}

	public static void register(Context context) {
		register(context, context.getResources().getStringArray(R.array.gcm_networks));
	}

	public static void register(Context context, String login) {
		String[] networks = context.getResources().getStringArray(R.array.gcm_networks);
		String[] logins = new String[networks.length];
		Arrays.fill(logins, login);
		register(context, networks, logins);
	}

	public static void register(Context context, String[] networks) {
		String[] logins = getPreferencesLogins(context);
		// An empty key array yields all-null logins sized to networks, so the per-network loop has
		// an entry for each.
		register(context, networks, logins.length <= 0 ? new String[networks.length] : logins);
	}

	public static void register(Context context, String network, String login) {
		register(context, new String[] { network }, new String[] { login });
	}

	/**
	 * When no registration id exists yet, this only asks GCM for one, and the passed networks and
	 * logins are not used. The server report then comes from the onRegistered callback, which uses
	 * all configured networks. With an existing id, checked registration runs right away.
	 */
	public static void register(Context context, String[] networks, String[] logins) {
		if (networks != null) {
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);

			String registrationId = GCMRegistrar.getRegistrationId(context);
			if (TextUtils.isEmpty(registrationId))
				GCMRegistrar.register(context, context.getResources().getStringArray(
						R.array.gcm_senderIds));
			else
				registerOnServer(context, registrationId, networks, logins, true);
		}
	}

	public static void registerOnServer(Context context, String registrationId, boolean check) {
		registerOnServer(context, registrationId,
				context.getResources().getStringArray(R.array.gcm_networks), check);
	}

	public static void registerOnServer(Context context, String registrationId, String login,
			boolean check) {
		String[] networks = context.getResources().getStringArray(R.array.gcm_networks);
		String[] logins = new String[networks.length];
		Arrays.fill(logins, login);
		registerOnServer(context, registrationId, networks, logins, check);
	}

	public static void registerOnServer(Context context, String registrationId, String[] networks,
			boolean check) {
		String[] logins = getPreferencesLogins(context);
		registerOnServer(context, registrationId, networks,
				logins.length <= 0 ? new String[networks.length] : logins, check);
	}

	public static void registerOnServer(Context context, String registrationId, String network,
			String login, boolean check) {
		registerOnServer(context, registrationId, new String[] { network },
				new String[] { login }, check);
	}

	/**
	 * logins must have at least as many entries as networks, since logins[i] pairs with
	 * networks[i]. Each task sent starts its own HTTP request.
	 */
	public static void registerOnServer(Context context, String registrationId, String[] networks,
			String[] logins, boolean check) {
		for (int i = 0; i < networks.length; i++)
			if (!check || !isRegisteredOnServer(context, networks[i], registrationId, logins[i]))
				new TOUTiCOMGCMRegisterOnServer(context).execute(registrationId, networks[i],
						logins[i]);
	}

	public static void unregisterOnServer(Context context, String registrationId) {
		new TOUTiCOMGCMUnregisterOnServer(context).execute(registrationId);
	}

	/**
	 * True only if GCM's flag is set and the stored URL equals a freshly built one. Any change in
	 * version, id, login or device details therefore triggers a new registration.
	 */
	public static boolean isRegisteredOnServer(Context context, String network, String registrationId,
			String login) {
		return GCMRegistrar.isRegisteredOnServer(context)
				&& TextUtils
						.equals(PreferenceManager
								.getDefaultSharedPreferences(context)
								.getString(
										"gcm_onServerRegisteredUrl_" + network,
										""),
								TOUTiCOMGCMRegisterOnServer.getUrl(context, network, registrationId,
										login));
	}

	public static void setRegisteredOnServer(Context context, String network, String registrationId,
			String login) {
		GCMRegistrar.setRegisteredOnServer(context, true);
		PreferenceManager
				.getDefaultSharedPreferences(context)
				.edit()
				.putString("gcm_onServerRegisteredUrl_" + network,
						TOUTiCOMGCMRegisterOnServer.getUrl(context, network, registrationId, login))
				.commit();
	}

	/**
	 * Clears the flag and every per-network URL, so the next checked registration resends to all
	 * networks.
	 */
	public static void setUnregisteredOnServer(Context context) {
		GCMRegistrar.setRegisteredOnServer(context, false);
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		for (String key : sharedPreferences.getAll().keySet()) {
			if (key.startsWith("gcm_onServerRegisteredUrl_"))
				edit.remove(key);
		}
		edit.commit();
	}

}
