package com.obvevan.activities;

import android.os.Bundle;

public class BonsGestesActivity extends WebViewActivity {
	/**
	 * Called when the activity is first created.
	 * @param savedInstanceState If the activity is being re-initialized after 
	 * previously being shut down then this Bundle contains the data it most 
	 * recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Defaults are set before super.onCreate, which reads them. Values the caller already
		// passed are kept.
		if (!getIntent().hasExtra("url")) {
			getIntent().putExtra("url", "BonsGestes.html");
		}
		if (!getIntent().hasExtra("isLocal")) {
			getIntent().putExtra("isLocal", true);
		}
		super.onCreate(savedInstanceState);
	}
}
