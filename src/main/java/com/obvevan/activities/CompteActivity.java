package com.obvevan.activities;

import android.os.Bundle;

import com.obvevan.R;
import com.obvevan.objects.Item;

import java.util.ArrayList;
import java.util.List;

public class CompteActivity extends LauncherActivity {	
	/**
	 * Called when the activity is first created.
	 * @param savedInstanceState If the activity is being re-initialized after 
	 * previously being shut down then this Bundle contains the data it most 
	 * recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Default title, set before super.onCreate so the action bar can read it. A caller's title
		// is kept.
		if(!getIntent().hasExtra("title"))
			getIntent().putExtra("title", getString(R.string.Compte));
		super.onCreate(savedInstanceState);
		
		// Entries are passed to setItems in this order.
		List<Item> items = new ArrayList<Item>();
		items.add(new Item("InformationsPersonnelles"));
		items.add(new Item("Vehicles"));
		items.add(new Item("Doctors"));
		items.add(new Item("People"));
		items.add(new Item("ReseauSolidaire"));
		
		super.setItems(items);
	}
}
