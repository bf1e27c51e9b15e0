/*
 * Pager adapter that builds one LauncherCoverFragment per Item in mItems and titles each page with
 * the item's title, resolved with the stored context.
 */
package com.obvevan.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvevan.fragments.LauncherCoverFragment;
import com.obvevan.objects.Item;

import java.util.ArrayList;

class CoverflowFragmentAdapter extends FragmentStatePagerAdapter {

	private Context mContext;
	
	/**
	 * Public list read on each count and lookup, so edits to it take effect after
	 * notifyDataSetChanged.
	 */
	public ArrayList<Item> mItems;
	
	public CoverflowFragmentAdapter(FragmentManager fm,Context context,ArrayList<Item> items) {
		super(fm);
		mContext = context;
		mItems = items;
	}
	
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
    public CharSequence getPageTitle(int position) {
		return ((Item)mItems.get(position)).getTitle(mContext);
	}
	 
	@Override
	public Fragment getItem(int position) {
			return LauncherCoverFragment.newInstance((Item)mItems.get(position));
	}
	
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every fragment makes the pager recreate all pages on each
		// data change instead of keeping old ones.
		return POSITION_NONE;
	}
	
}
