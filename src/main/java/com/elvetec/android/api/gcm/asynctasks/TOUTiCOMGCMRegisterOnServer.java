/*
 * Sends a device's GCM registration id to the application server for one network, as an async
 * task. On HTTP 200 it records the request URL through TOUTiCOMGCMRegistar. isRegisteredOnServer
 * later rebuilds that URL with getUrl to compare. getUrl therefore has to give the same string for
 * the same inputs and device.
 */
package com.elvetec.android.api.gcm.asynctasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvetec.android.api.R;
import com.elvetec.android.api.gcm.TOUTiCOMGCMRegistar;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;
import fr.quavero.android.api.utils.ApplicationUtils;
import fr.quavero.android.api.utils.DeviceUtils;

import java.net.URLEncoder;

import okhttp3.Request;
import okhttp3.Response;

public class TOUTiCOMGCMRegisterOnServer extends QuaveroAsyncTask<String, String> {

	public TOUTiCOMGCMRegisterOnServer(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	@Override
	public String doInBackground(String... params) {
		String registrationId = params[0];
		String network = params[1];
		// Parameters are registration id, network, and an optional login.
		String login = params.length > 2 ? params[2] : null;
		String response = "";

		if (HttpUtils.isOnline(getContext())) {
			try {

                Request request = new Request.Builder()
                        .url(getUrl(getContext(), network, registrationId, login))
                        .build();
                Response httpResponse = Tls12.newHttpClient().newCall(request).execute();
				mHttpStatus = httpResponse.code();

				if (mHttpStatus == 200) {
					response = httpResponse.body().string();
				} else {
					httpResponse.body().close();
				}
			} catch (Exception e) {
				Log.e(getClass().getName(), "Exception", e);
			}
		} else {
			mHttpStatus = 503;
		}

		// Only a 200 reply stores the URL; offline (503), other codes and exceptions leave the
		// earlier state untouched.
		if (mHttpStatus == 200)
			TOUTiCOMGCMRegistar.setRegisteredOnServer(getContext(), network, registrationId, login);

		return response;
	}

	/**
	 * Appends URL-encoded query parameters to the configured base URL. The login is left out when
	 * it is null or empty. If encoding throws, the partly built URL is returned as far as it got.
	 */
	public static String getUrl(Context context, String network, String registrationId, String login) {
		String url = context.getString(R.string.gcm_registerOnServerUrl);
		try {
			url += "?app=" + URLEncoder.encode(context.getString(R.string.gcm_appName), "UTF-8");
			url += "&version="
					+ URLEncoder.encode(
							ApplicationUtils.getApplicationVersionName(context), "UTF-8");
			url += "&network=" + URLEncoder.encode(network, "UTF-8");
			url += "&address=" + URLEncoder.encode(registrationId, "UTF-8");
			url += "&device_id=" + URLEncoder.encode(DeviceUtils.getDeviceId(context), "UTF-8");
			url += "&device_model="
					+ URLEncoder.encode(DeviceUtils.getCompleteDeviceName(), "UTF-8");
			url += "&device_system="
					+ URLEncoder.encode(DeviceUtils.getSystemVersionName(), "UTF-8");
			url += "&type=" + URLEncoder.encode("android", "UTF-8");
			if (!TextUtils.isEmpty(login))
				url += "&login=" + URLEncoder.encode(login, "UTF-8");
		} catch (Exception e) {
			Log.e(TOUTiCOMGCMRegisterOnServer.class.getName(), "Exception", e);
		}
		return url;
	}

}
