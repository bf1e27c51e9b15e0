/*
 * Shows a health menu with three entries and routes each tap to another screen. Tapping the
 * appointment entry first opens a person picker for a result. When that picker returns OK,
 * onActivityResult forwards its extras to the reminders screen. The pharmacy and hospital entries
 * open the map with a place-type filter, and any other item goes back to the parent launcher's
 * handling.
 */
package com.obvevan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Item;
import com.obvevan.objects.Person;

import java.util.ArrayList;
import java.util.List;

public class SanteActivity extends LauncherActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The names added here are the keys that selectItem compares against, so renaming one here
		// means changing the matching branch below.
		List<Item> items = new ArrayList<Item>();
		items.add(new Item("RDV"));
		items.add(new Item("Pharmacies"));
		items.add(new Item("Hopitaux"));
		super.setItems(items);
	}
	
	@Override
	public void selectItem(Item item)
	{
		if ( TextUtils.equals(item.getName(), "RDV") )
		{
			Intent intent = new Intent(this, PeopleActivity.class);
			intent.putExtra("isSelect", true);
			intent.putExtra("title", item.getTitle(this));
			// Request code 10007 is what onActivityResult checks, so the two values must stay
			// equal.
			startActivityForResult(intent, 10007);
		}
		else if ( TextUtils.equals(item.getName(), "Pharmacies") || TextUtils.equals(item.getName(), "Hopitaux") )
		{
			Intent intent = new Intent(this, MapActivity.class);
			intent.putExtra("prompt", item.getTitle(this));
			if ( TextUtils.equals(item.getName(), "Pharmacies") )
			{
				// Each entry sends a one-element types array, so the map gets one place type for
				// each entry.
				intent.putExtra("types", new String [] { "pharmacy" });
			}
			else if ( TextUtils.equals(item.getName(), "Hopitaux") )
			{
				intent.putExtra("types", new String [] { "hospital" });
			}
			startActivity(intent);
		}
		else
		{
			super.selectItem(item);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if ( requestCode == 10007 && resultCode == Activity.RESULT_OK )
		{
			Intent intent = new Intent(SanteActivity.this, RemindersActivity.class);
			// Copying every extra from the picker's result passes the selected person on to the
			// reminders screen; the title and prompt extras put after it override any keys with
			// those names.
			intent.putExtras(data);
			intent.putExtra("title", getString(R.string.RDV));
			Person person = IMAApplication.getPerson(this, data);
			// If no person can be resolved from the result, the reminders screen opens without a
			// prompt.
			if ( person != null )
			{
				intent.putExtra("prompt", person.getFullName());
			}
			startActivity(intent);
		}
	}
}
