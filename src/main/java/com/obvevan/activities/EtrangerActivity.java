/*
 * Opens a web page whose address comes from the app's customization properties. It fills in
 * missing intent extras before the superclass onCreate runs and keeps any extras already present
 * on the intent.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.R;
import com.obvevan.objects.Customization;

import java.util.Locale;

import org.json.JSONObject;

public class EtrangerActivity extends WebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("url")) {
			String url = null;
			// The link may be a JSON object keyed by lowercase language code, e.g. "fr" on a
			// French device, or one string for every language.
			Object linkObject = Customization.getProperties(this).optJSONObject("EtrangerController") != null ? Customization.getProperties(this).optJSONObject("EtrangerController").opt("link") : null;
			if (linkObject instanceof JSONObject) {
				url = ((JSONObject) linkObject).optString(Locale.getDefault().getLanguage().toLowerCase());
			} else {
				url = (String) linkObject;
			}
			// A missing or empty link falls back to a built-in address that ends with the MX
			// string resource.
			if (TextUtils.isEmpty(url)) {
				url = "https://www.assistance.example/derniere_minute_mx/index.php?mx=" + getString(R.string.MX);
			}
			getIntent().putExtra("url", url);
		}
		if (!getIntent().hasExtra("isLocal")) {
			getIntent().putExtra("isLocal", false);
		}
		if (!getIntent().hasExtra("clearCache")) {
			getIntent().putExtra("clearCache", true);
		}

		super.onCreate(savedInstanceState);
	}
	
}
