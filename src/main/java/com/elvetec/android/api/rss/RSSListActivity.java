/*
 * Hosts one RSSListFragment over the whole content area. Subclasses supply it through
 * onNewRSSListFragment, and its arguments are the launching Intent's extras or an empty Bundle.
 * The fragment is added only on first creation, so after a recreation mRSSListFragment stays null
 * and getRSSNodeFragment returns null.
 */
package com.elvetec.android.api.rss;

import android.os.Bundle;

import fr.quavero.android.api.activities.QuaveroActivity;

public abstract class RSSListActivity<T extends RSSNode> extends QuaveroActivity {
	
	private RSSListFragment<T> mRSSListFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState, Class<?> packageClass) {
		onCreate(savedInstanceState, onNewRSSListFragment(), packageClass);
	}
	
	protected void onCreate(Bundle savedInstanceState, RSSListFragment<T> rssListFragment, Class<?> packageClass) {
		super.onCreate(savedInstanceState, packageClass);
		if (savedInstanceState == null) {
			mRSSListFragment = rssListFragment;
			mRSSListFragment.setArguments((getIntent().getExtras()!=null?getIntent().getExtras():new Bundle()));
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, rssListFragment).commit();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getSherlock().dispatchInvalidateOptionsMenu();
	}
	
	public RSSListFragment<T> getRSSNodeFragment(){
		return mRSSListFragment;
	}
	
	public abstract RSSListFragment<T> onNewRSSListFragment();

}
