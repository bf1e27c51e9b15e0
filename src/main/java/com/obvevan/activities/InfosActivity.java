/*
 * Fills in defaults for the title, the local page and the isLocal flag, while leaving any extras
 * the caller already set. Its accept menu entry records the agreement in the default preferences,
 * opens home and closes this screen.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.obvevan.R;

/**
 * Terms and information page. Accepting stores "AgreementValidated" and goes on to home.
 */
public class InfosActivity extends WebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("title")) {
			getIntent().putExtra("title", getString(R.string.Info));
		}
		if (!getIntent().hasExtra("url")) {
			getIntent().putExtra("url", "Infos.html");
		}
		if (!getIntent().hasExtra("isLocal")) {
			getIntent().putExtra("isLocal", true);
		}
		// This comes after the defaults, so the base onCreate finds them in the intent.
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.menu_activity_infos, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_accept) {
			// commit writes synchronously, so the flag is stored before home starts.
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("AgreementValidated", true).commit();
			startActivity(new Intent(this, HomeActivity.class));
			// Finishing means back from home does not return to the terms.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
