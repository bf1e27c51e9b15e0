/*
 * Opens the bundled Constat.html page through WebViewActivity, setting "url" and "isLocal" only
 * when the caller left them out.
 */
package com.obvevan.activities;

import android.os.Bundle;

public class ConstatActivity extends WebViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("url")) {
			getIntent().putExtra("url", "Constat.html");
		}
		if (!getIntent().hasExtra("isLocal")) {
			getIntent().putExtra("isLocal", true);
		}
		super.onCreate(savedInstanceState);
	}
}
