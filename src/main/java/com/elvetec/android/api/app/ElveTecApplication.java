/*
 * At application start, after the parent setup, begins GCM registration only when resources define
 * a non-empty app name and at least one sender id.
 */
package com.elvetec.android.api.app;

import android.text.TextUtils;

import com.elvetec.android.api.R;
import com.elvetec.android.api.gcm.TOUTiCOMGCMRegistar;

import fr.quavero.android.api.app.QuaveroApplication;

public class ElveTecApplication extends QuaveroApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		if (!TextUtils.isEmpty(getString(R.string.gcm_appName))
				&& getResources().getStringArray(R.array.gcm_senderIds).length > 0) {
			TOUTiCOMGCMRegistar.register(this);
		}
	}

}
