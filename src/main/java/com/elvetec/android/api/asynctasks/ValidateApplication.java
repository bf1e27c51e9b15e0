/*
 * Decides in the background whether the application may still run, and exits the process when it
 * may not. An expiry day fetched from a server is cached in default shared preferences. When the
 * device is offline or the call fails, the cached day is used instead. onPostExecute acts on the
 * Boolean that doInBackground returns.
 */
package com.elvetec.android.api.asynctasks;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.elvetec.android.api.R;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;
import fr.quavero.android.api.notification.QuaveroNotificationBuilder;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

public class ValidateApplication extends QuaveroAsyncTask<String, Boolean> {

	public ValidateApplication(Context context) {
		super(context);
	}

	@Override
	public Boolean doInBackground(String... params) {
		// The first parameter, if given, names the application to validate; otherwise the name
		// comes from resources.
		String application = params.length > 0 ? params[0] : getContext()
				.getString(R.string.validateapplication_application);
		// -1 means no expiry day is known; it stays so when offline, on a non-200 reply, or on any
		// exception.
		long date = -1;

		if (HttpUtils.isOnline(getContext())) {

			String deviceId = "";
			try {
				deviceId = ((TelephonyManager) getContext().getSystemService(
						Context.TELEPHONY_SERVICE)).getDeviceId();
			} catch (Exception ignore) {
			}

			try {

				String url = getContext().getString(
						R.string.validateapplication_url,
						URLEncoder.encode(application, "UTF-8"),
						URLEncoder.encode(deviceId, "UTF-8"),
						URLEncoder.encode(Build.MANUFACTURER + " " + Build.PRODUCT, "UTF-8"));

                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response response = Tls12.newHttpClient().newCall(request).execute();
				mHttpStatus = response.code();
				if (mHttpStatus == 200) {
					String strDate = response.body().string();
					date = new SimpleDateFormat("yy-MM-dd", Locale.US).parse(strDate).getTime() ;
				}

			} catch (Exception ignore) {
			}

		} else {
			mHttpStatus = 503;
		}

		// A fresh server day replaces the cached one; otherwise the cached day is used, still -1
		// if none was ever stored.
		if (date != -1)
			PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
					.putLong("validateApplicationDate", date).commit();
		else
			date = PreferenceManager.getDefaultSharedPreferences(getContext())
					.getLong("validateApplicationDate", -1);

		Calendar dateLimite = Calendar.getInstance();
		dateLimite.setTimeInMillis(date);
		// The parsed day starts at midnight, so the limit becomes 23:59 that day: at 23:58
		// forclose is 60000 ms and the check passes, from 23:59 on it fails.
		dateLimite.set(Calendar.HOUR_OF_DAY, 23);
		dateLimite.set(Calendar.MINUTE, 59);

		long forclose = dateLimite.getTimeInMillis() - System.currentTimeMillis();

		// An unknown date counts as valid.
		boolean isvalid = (date == -1 || forclose > 0);

		return isvalid;
	}

	@Override
	protected void onPostExecute(Boolean isValide) {
		super.onPostExecute(isValide);
		if (!isValide) {
			new QuaveroNotificationBuilder(getContext())
					.setMessage("Validation failed").show();
			System.exit(0);
		}
	}

}
