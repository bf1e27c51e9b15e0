/*
 * Base for tabbed activities. It runs the parent setup without a layout and switches the action
 * bar to tab navigation. It then inflates a layout holding a ViewPager with id pager and binds it
 * to the tabs through QuaveroTabPagerAdapter. The selected page is saved and restored across
 * recreation.
 */
package fr.quavero.android.api.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;

import fr.quavero.android.api.R;
import fr.quavero.android.api.app.QuaveroTabPagerAdapter;

public class QuaveroTabPagerActivity extends QuaveroActivity {

	protected QuaveroTabPagerAdapter mTabsPagerAdapter;
	protected ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.activity_tab_pager);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, int layout) {
		onCreate(savedInstanceState, layout, -1);
	}

	public void onCreate(Bundle savedInstanceState, int layout, int stackedBackgroundResource) {
		// Resolves to the base setup with no layout, so tab mode and the stacked background are
		// applied before this class sets the content view.
		super.onCreate(savedInstanceState);

		getSupportActionBar().setNavigationMode(
				ActionBar.NAVIGATION_MODE_TABS);

		if (stackedBackgroundResource != -1) {
			getSupportActionBar().setStackedBackgroundDrawable(
					getResources().getDrawable(stackedBackgroundResource));
		}

		setContentView(layout);

		mViewPager = (ViewPager)findViewById(R.id.pager);

		mTabsPagerAdapter = new QuaveroTabPagerAdapter(this,
				getSupportActionBar(), mViewPager);

		if (savedInstanceState != null) {
			// getInt gives 0 when the key is absent, and the bounds check skips an index that has
			// no matching tab.
			int currentItem = savedInstanceState.getInt("currentItem");
			if (currentItem < mTabsPagerAdapter.getCount())
				getSupportActionBar().setSelectedNavigationItem(currentItem);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		getSherlock().dispatchInvalidateOptionsMenu();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("currentItem", mViewPager.getCurrentItem());
		
		super.onSaveInstanceState(outState);
	}

}
