/*
 * Second assistance menu, listing vehicle problem kinds for a vehicle picked by index from the
 * shared manager's list. Kinds come from the same controller properties as the reason menu, looked
 * up as VEH_ plus the code, with the same true-or-language-array rule. Choosing one stores it in
 * mKind and opens dialog 10001.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.IMAApplication;
import com.obvevan.objects.Item;
import com.obvevan.objects.Manager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssistanceKindActivity extends BaseAssistanceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		boolean enabled;
		JSONObject properties;
		Manager manager;
		int index;
		ArrayList<Item> items;
		JSONArray array;
		Object object;
		
		if (getIntent().hasExtra("vehicleIndex"))
		{
			manager = Manager.getSharedManager(this);
			index = getIntent().getIntExtra("vehicleIndex",-1);
			// An index that is absent (-1), negative or past the list's end leaves mVehicle null.
			// For example, index 3 with three vehicles gives null.
			if (index >= 0 && index < manager.vehicles.size())
			{
				mVehicle = manager.vehicles.get(index);
			}
			else
			{
				mVehicle = null;
			}
		}
		else
		{
			mVehicle = null;
		}
		
		properties = IMAApplication.getControlerProperties(this,"AssistanceActivity");
		items = new ArrayList<Item>();
		for (String reason : new String[] { "BAT","TEM","MOT","TRS","ACC","ABL","GEN" })
		{
			enabled = false;
			object= properties.opt("VEH_" + reason);
			if (object instanceof Boolean)
			{
				enabled = (Boolean)object;
			}
			else if (object instanceof JSONArray)
			{
				array = (JSONArray)object;
				// index is reused here as the loop counter, once the vehicle lookup above is done.
				for (index = 0;index < array.length();index++)
				{
					if (TextUtils.equals(array.optString(index).toLowerCase(),Locale.getDefault().getLanguage().toLowerCase()))
					{
						enabled = true;
						break;
					}
				}
			}
			if (enabled)
			{
				items.add(new AssistanceItem(reason));
			}
		}
		super.onCreate(savedInstanceState,items,false);
	}
	
	@Override
	public void selectItem(Item item)
	{
		mKind = item.getName();
		showDialog(10001);
	}
}
