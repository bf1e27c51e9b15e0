package fr.quavero.android.api.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Pages of a ViewPager kept in step with the action bar tabs: one page per tab, whose fragment is
 * the tab's tag. Tabs are added with this adapter as their listener.
 */
public class QuaveroTabPagerAdapter extends FragmentPagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {

	private ActionBar mActionBar;
	private ViewPager mViewPager;

	public QuaveroTabPagerAdapter(SherlockFragmentActivity activity, ActionBar actionBar, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		mActionBar = actionBar;
		mViewPager = viewPager;
		mViewPager.setAdapter(this);
		mViewPager.setOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return mActionBar.getTabCount();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) mActionBar.getTabAt(position).getTag();
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The pager must learn about tabs added since, before it moves to one.
		notifyDataSetChanged();
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onPageSelected(int position) {
		mActionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
