/*
 * Builds the vehicle menu of seven fixed items and routes some of them itself. "RetrouverVehicule"
 * is refused with a toast until the manager holds a saved vehicle location. "Entretien" first asks
 * VehiclesActivity to pick a vehicle, then opens RemindersActivity for that vehicle. "Parkings"
 * and "Essence" open MapActivity filtered to one place type. Every other item, and
 * "RetrouverVehicule" once a location exists, goes to the base launcher handling.
 */
package com.obvevan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Item;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class VehiculesActivity extends LauncherActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		List<Item> items = new ArrayList<Item>();
	    items.add(new Item("Stationnement"));
	    items.add(new Item("Ticket"));
	    items.add(new Item("RetrouverVehicule"));
	    items.add(new Item("Entretien"));
	    items.add(new Item("Constat"));
	    items.add(new Item("Parkings"));
	    items.add(new Item("Essence"));
	    super.setItems(items);
	}
	@Override
	public void selectItem(Item item) {						
		// With a saved location this branch falls through to super.selectItem at the end; without
		// one it stops after the toast.
		if (TextUtils.equals(item.getName(), "RetrouverVehicule")){		
			if(Manager.getSharedManager(this).vehicleLocation==null)
			{
				Toast.makeText(this,R.string.PleaseSaveLocationFirst,Toast.LENGTH_LONG).show();				
				return;	
			}
		}
		else if (TextUtils.equals(item.getName(), "Entretien")) {
			
			// Request code 10005 is matched in onActivityResult, which turns the picked vehicle
			// into a reminders screen.
			Intent intent = new Intent(this, VehiclesActivity.class);
			intent.putExtra("isSelect", true);
			intent.putExtra("title", item.getTitle(this));
			startActivityForResult(intent, 10005);
			return;
		}
		else if (TextUtils.equals(item.getName(), "Parkings") || TextUtils.equals(item.getName(), "Essence")) {
			
			Intent intent = new Intent(this, MapActivity.class);
			intent.putExtra("prompt", item.getTitle(this));
			// The map gets a one-element types array, "parking" for Parkings and "gas_station" for
			// Essence.
			if (TextUtils.equals(item.getName(), "Parkings"))
				intent.putExtra("types", new String [] {"parking"});
			else if (TextUtils.equals(item.getName(), "Essence"))
				intent.putExtra("types", new String [] {"gas_station"});
			startActivity(intent);
			return;
		}
		super.selectItem(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	

		// On success all extras of the pick result, including the chosen vehicle's index, are
		// forwarded to the reminders screen. The prompt is added only when IMAApplication resolves
		// a vehicle from that result.
		if (requestCode == 10005) {
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent(this, RemindersActivity.class);
				intent.putExtras(data);
				intent.putExtra("title", getString(R.string.Entretien));
				Vehicle v = IMAApplication.getVehicle(this, data);
				if (v != null) {
					intent.putExtra("prompt", v.getTitle());
				}
				startActivity(intent);
			}
		}
	}	
}
