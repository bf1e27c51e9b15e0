/*
 * Supplies one alerts-list page per alert type. The first page is always "All", followed by each
 * of the five known types whose flag is true under AlertsController.filters, in fixed order. For
 * example, filters {"Task":true,"Health":true} give All, Task, Health, so getCount returns 3. Each
 * page created is recorded by position so that refreshAll can refresh the pages already built.
 * Page titles are the localized type names in upper case.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obvevan.R;
import com.obvevan.fragments.AlertsListFragment;
import com.obvevan.objects.Customization;

import java.util.ArrayList;

import org.json.JSONObject;

public class AlertsPagerAdapter extends FragmentPagerAdapter {

	private SparseArray<AlertsListFragment> mInstantiatedFragments = new SparseArray<AlertsListFragment>();

	private Context mContext;
	public ArrayList<String> mAlertsTypes;

	public AlertsPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		mContext = context;
		mAlertsTypes = new ArrayList<String>();
		mAlertsTypes.add("All");

		String[] definedAlertsTypes = { "Contact", "Task",
				"News", "Vehicle", "Health" };

		JSONObject alertsJson = Customization.getProperties(mContext)
				.optJSONObject("AlertsController");

		for (String type : definedAlertsTypes) {
			// A type missing from filters counts as false through optBoolean and gets no tab.
			if (alertsJson.optJSONObject("filters")
					.optBoolean(type)) {
				mAlertsTypes.add(type);
			}
		}
	}

	public int getAlertTypePosition(String type) {
		// Returns -1 for a type that has no tab, following indexOf.
		return mAlertsTypes.indexOf(type);
	}

	@Override
	public Fragment getItem(int i) {
		AlertsListFragment fragment = new AlertsListFragment();
		Bundle args = new Bundle();
		args.putString("alertType", mAlertsTypes
				.get(i));
		fragment.setArguments(args);
		// Records the new fragment under its position. SparseArray.append replaces an existing
		// entry, so a page built again at the same position overwrites the earlier one.
		mInstantiatedFragments.append(i, fragment);
		return fragment;
	}

	public void refreshAll() {
		for (int i = 0; i < mInstantiatedFragments.size(); i++) {
			AlertsListFragment fragment = mInstantiatedFragments.valueAt(i);
			if (fragment != null) {
				fragment.refresh();
			}
		}
	}

	public SparseArray<AlertsListFragment> getInstantiatedItems() {
		return mInstantiatedFragments;
	}

	@Override
	public int getCount() {
		return mAlertsTypes.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String type = mAlertsTypes.get(position);
		if (TextUtils.equals(type, "All")) {
			return mContext.getString(R.string.AlertTypeAll).toUpperCase();
		} else if (TextUtils.equals(type, "Contact")) {
			return mContext.getString(R.string.AlertTypeContact).toUpperCase();
		} else if (TextUtils.equals(type, "Task")) {
			return mContext.getString(R.string.AlertTypeTask).toUpperCase();
		} else if (TextUtils.equals(type, "News")) {
			return mContext.getString(R.string.AlertTypeNews).toUpperCase();
		} else if (TextUtils.equals(type, "Vehicle")) {
			return mContext.getString(R.string.AlertTypeVehicle).toUpperCase();
		} else if (TextUtils.equals(type, "Health")) {
			return mContext.getString(R.string.AlertTypeHealth).toUpperCase();
		}
		// An unknown type gets an empty title.
		return "";
	}
}
