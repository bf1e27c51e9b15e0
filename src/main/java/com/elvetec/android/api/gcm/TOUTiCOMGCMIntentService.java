/*
 * Receives GCM registration callbacks and forwards them to TOUTiCOMGCMRegistar, which reports the
 * id to the application server or withdraws it. Sender ids come from the same resource array that
 * the registrar passes to GCMRegistrar.register. The class stays abstract, so a subclass supplies
 * the rest of the service.
 */
package com.elvetec.android.api.gcm;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.elvetec.android.api.R;

public abstract class TOUTiCOMGCMIntentService extends GCMBaseIntentService {

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(getClass().getName(), "TOUTiCOMGCMIntentService.onRegistered()");
		Log.i(getClass().getName(), "Registration Id : " + registrationId);
		// check is false, so every configured network is sent the id even when a matching URL is
		// already stored.
		TOUTiCOMGCMRegistar.registerOnServer(context, registrationId, false);
	}

	/**
	 * Not an override: an extra overload for subclasses that know a login, which is sent for every
	 * configured network.
	 */
	protected void onRegistered(Context context, String registrationId, String login) {
		Log.i(getClass().getName(), "TOUTiCOMGCMIntentService.onRegistered()");
		Log.i(getClass().getName(), "Registration Id : " + registrationId + "\nLogin : " + login);
		TOUTiCOMGCMRegistar.registerOnServer(context, registrationId, login, false);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(getClass().getName(), "TOUTiCOMGCMIntentService.onUnregistered()");
		Log.i(getClass().getName(), "Registration Id : " + registrationId);
		TOUTiCOMGCMRegistar.unregisterOnServer(context, registrationId);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e(getClass().getName(), errorId);
	}

	@Override
	protected String[] getSenderIds(Context context) {
		return context.getResources().getStringArray(R.array.gcm_senderIds);
	}

}
