/*
 * Builds the home launcher from a fixed list of nine items and shows the info button. It also
 * shows the alert named by an intent's alert extra, both when created and when a running instance
 * gets a new intent. The menu adds an account entry to whatever LauncherActivity inflates.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Home launcher with the top-level features. Its info button opens the information page, and an
 * "alertID" extra shows that alert.
 */
public class HomeActivity extends LauncherActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Home is the top level, so it has no up arrow.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		List<Item> items = new ArrayList<Item>();
		items.add(new Item("Assistance"));
		items.add(new Item("JeSuisLa"));
		items.add(new Item("Sante"));
		items.add(new Item("Vehicules"));
		items.add(new Item("AutourMoi"));
		items.add(new Item("Eclairer"));
		items.add(new Item("NumerosUrgence"));
		items.add(new Item("BonsGestes"));
		items.add(new Item("Etranger"));
		super.setItems(items);

		mInfoButton.setVisibility(View.VISIBLE);
		mInfoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, InfosActivity.class));
			}
		});

		((IMAApplication) getApplication()).onPermissionsVerified();
		// Covers the intent that created the activity; onNewIntent covers the later ones delivered
		// to this instance.
		displayAlert(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent() still returns the old intent here because setIntent is not called, so the
		// new one is passed directly.
		displayAlert(intent);
	}

	/**
	 * Without the alert extra, nothing is shown.
	 */
	private void displayAlert(Intent intent) {
		if (intent.hasExtra(IMAApplication.INTENT_EXTRA_ALERT_ID)) {
			IMAApplication.displayAlert(this, IMAApplication.getAlert(this, intent));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.menu_activity_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_account) {
			startActivity(new Intent(this, CompteActivity.class));
		}
		// The account entry does not return true, so the base class still sees it, along with
		// every other item.
		return super.onOptionsItemSelected(item);
	}
}
