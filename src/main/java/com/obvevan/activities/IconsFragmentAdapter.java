/*
 * Splits the item list into pages of up to nine icons and builds one LauncherIconsFragment per
 * page from a copy of that slice. setItems only swaps the list, so the caller must call
 * notifyDataSetChanged for the pages to follow it.
 */
package com.obvevan.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvevan.fragments.LauncherIconsFragment;
import com.obvevan.objects.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the launcher items, one LauncherIconsFragment page for each nine items.
 */
class IconsFragmentAdapter extends FragmentStatePagerAdapter {

	private static final int ICONS_PER_PAGE = 9;

	private List<Item> mItems;

	public IconsFragmentAdapter(FragmentManager fm, Context context, ArrayList<Item> items) {
		super(fm);
		mItems = items;
	}

	public void setItems(List<Item> items) {
		mItems = items;
	}

	@Override
	public int getCount() {
		// Rounds up: 10 items give (10 + 8) / 9 = 2 pages, and 0 items give 0 pages.
		return (mItems.size() + ICONS_PER_PAGE - 1) / ICONS_PER_PAGE;
	}

	@Override
	public Fragment getItem(int position) {
		int start = position * ICONS_PER_PAGE;
		// For 10 items, page 1 is subList(9, 10). The slice is copied, so the page does not hold a
		// view into mItems.
		return LauncherIconsFragment.newInstance(new ArrayList<Item>(mItems.subList(start, Math.min(start + ICONS_PER_PAGE, mItems.size()))));
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE rebuilds every page on notifyDataSetChanged, so pages follow the list.
		return POSITION_NONE;
	}
}
