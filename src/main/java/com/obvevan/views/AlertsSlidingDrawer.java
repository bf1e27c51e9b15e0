/*
 * A sliding drawer that shows alerts in a tabbed pager. setActivity must run once the drawer's
 * layout children exist: it finds the handle, title, pager and tab strip by ID, colors them from
 * the customization properties, and attaches a new AlertsPagerAdapter using the activity's support
 * fragment manager. Until then the view fields and adapter are null, so refreshAll and getHanlde
 * depend on that call.
 */
package com.obvevan.views;

import android.content.Context;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.obvevan.R;
import com.obvevan.adapters.AlertsPagerAdapter;
import com.obvevan.objects.Customization;

import org.json.JSONObject;

public class AlertsSlidingDrawer extends SlidingDrawer {
	// Graphical members.
	public LinearLayout mHandle;
	public android.widget.TextView mHandleTitle;
	public PagerTabStrip mPageTabStrip;
	public ViewPager mViewPager;
	public AlertsPagerAdapter mPagerAdapter;
	
	public AlertsSlidingDrawer(Context context, AttributeSet attributes) {
		super(context, attributes);
	}
	
	public AlertsSlidingDrawer(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
	}
	
	/**
	 * Requires setActivity to have run, because the adapter is created there.
	 */
	public void refreshAll() {
		this.mPagerAdapter.refreshAll();
	}
	
	// Looks up the child views, applies the customization colors and sets the pager content.
	public void setActivity(SherlockFragmentActivity activity) {
		this.mHandle = (LinearLayout)this.findViewById(R.id.alertsHandle);
		this.mHandleTitle = (android.widget.TextView)this.findViewById(R.id.alertsHandleTitle);
		this.mViewPager = (ViewPager)this.findViewById(R.id.alertsViewPager);
		this.mPageTabStrip = (PagerTabStrip)this.findViewById(R.id.alertsPagerTabStrip);
		
		// Set tab bar title color.
		int appTitleColor = Customization.parseColor("#" + Customization.getProperties(activity).optJSONObject("App").optString("alertsBarTitleColor"));
		this.mHandleTitle.setTextColor(appTitleColor); // Separate call for Handle title, different customization.
		
		// Set tab properties (Colors).
		JSONObject layouts = Customization.getProperties(activity).optJSONObject("AlertsController");
		int tabBarColor = Customization.parseColor(layouts.optString("filtersBackgroundColor"));
		this.mPageTabStrip.setBackgroundColor(tabBarColor);
		// Falls back to the separator color when no tint color is configured; the result colors
		// both the tab text and the indicator.
		int titleColor = Customization.parseColor(layouts.has("filtersTintColor") ? layouts.optString("filtersTintColor") : layouts.optString("filtersSeparatorColor"));
		this.mPageTabStrip.setTextColor(titleColor);
		this.mPageTabStrip.setTabIndicatorColor(titleColor);
		
		// Set content.
		this.mPagerAdapter = new AlertsPagerAdapter(activity, activity.getSupportFragmentManager());
		this.mViewPager.setAdapter(this.mPagerAdapter);
	}
	
	/**
	 * Returns null until setActivity has run.
	 */
	public LinearLayout getHanlde() {
		return this.mHandle;
	}
}
