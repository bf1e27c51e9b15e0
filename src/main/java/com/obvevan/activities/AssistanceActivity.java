/*
 * Builds the top-level assistance menu from the AssistanceActivity controller properties and
 * routes the chosen reason. Each of six reason codes is listed when its property is true, or when
 * it is an array holding the device's language code. A default title is put on the intent before
 * super.onCreate runs.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Item;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssistanceActivity extends BaseAssistanceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		boolean enabled;
		JSONObject properties;
		ArrayList<Item> items;
		JSONArray array;
		Object object;
		
		if (!getIntent().hasExtra("title"))
		{
			getIntent().putExtra("title",getString(R.string.Reason));
		}
		
		properties = IMAApplication.getControlerProperties(this,"AssistanceActivity");
		items = new ArrayList<Item>();
		// This order is the display order. A missing property, or one of any other type, leaves
		// the reason out. Example: ["fr","en"] enables the reason on a device whose language is
		// en, but not on one set to de.
		for (String reason : new String[] { "VEH","BLM","DOM","HAB","GENERAL","ATT" })
		{
			enabled = false;
			object= properties.opt(reason);
			if (object instanceof Boolean)
			{
				enabled = (Boolean)object;
			}
			else if (object instanceof JSONArray)
			{
				array = (JSONArray)object;
				for (int index = 0;index < array.length();index++)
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
		super.onCreate(savedInstanceState,items,true);
	}
	
	@Override
	public void selectItem(Item item)
	{
		// VEH first asks for a vehicle with request code 10005, ATT opens the attestation page,
		// and every other reason goes straight to dialog 10001. mReason is the inherited field
		// that keeps the choice.
		mReason = item.getName();
		if (TextUtils.equals(mReason,"VEH"))
		{
			Intent intent = new Intent(this,AssistanceVehiclesActivity.class);
			intent.putExtra("title",getString(R.string.SelectVehicle));
			startActivityForResult(intent,10005);
		}
		else if (TextUtils.equals(mReason,"ATT"))
		{
			Intent intent = new Intent(this,AttestationActivity.class);
			intent.putExtra("title",item.getTitle(this));
			startActivity(intent);
		}
		else
		{
			showDialog(10001);
		}
	}
}
