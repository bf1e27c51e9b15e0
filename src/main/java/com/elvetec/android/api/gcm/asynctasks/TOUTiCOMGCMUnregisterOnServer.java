/*
 * Withdraws a GCM registration id from the application server as an async task, sending only the
 * app name and id. On HTTP 200 it clears every locally stored registration record. The next
 * checked registration then reports to all networks again.
 */
package com.elvetec.android.api.gcm.asynctasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.elvetec.android.api.R;
import com.elvetec.android.api.gcm.TOUTiCOMGCMRegistar;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;

import java.net.URLEncoder;

import okhttp3.Request;
import okhttp3.Response;

public class TOUTiCOMGCMUnregisterOnServer extends QuaveroAsyncTask<String, String> {

	public TOUTiCOMGCMUnregisterOnServer(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	@Override
	public String doInBackground(String... params) {
		String registrationId = params[0];
		String response = "";

		if (HttpUtils.isOnline(getContext())) {
			try {
				String url = getContext().getString(R.string.gcm_registerOnServerUrl);
				// The unregister endpoint is derived from the register URL by file name, so the
				// configured URL must contain "register.php".
				url = url.replace("register.php", "unregister.php");
				url += "?app=" + URLEncoder.encode(getContext().getString(R.string.gcm_appName), "UTF-8");
				url += "&address=" + URLEncoder.encode(registrationId, "UTF-8");

                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response httpResponse = Tls12.newHttpClient().newCall(request).execute();
				mHttpStatus = httpResponse.code();
				if (mHttpStatus == 200) {
					response = httpResponse.body().string();
				} else {
					httpResponse.close();
				}
			} catch (Exception e) {
				Log.e(getClass().getName(), "Exception", e);
			}
		} else {
			mHttpStatus = 503;
		}

		// Offline (503), non-200 replies and exceptions keep the local records, so checked
		// registrations still treat those networks as registered.
		if (mHttpStatus == 200)
			TOUTiCOMGCMRegistar.setUnregisteredOnServer(getContext());

		return response;
	}

}
