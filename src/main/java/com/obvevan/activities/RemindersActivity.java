/*
 * Shows the reports and alerts of one owner, taken from the intent, as two lists of rows with an
 * add footer each. refresh rebuilds both lists on every resume, so edits made in the screens it
 * launches appear on return. Each row carries its Report or Alert as its tag, and clicks and the
 * context-menu delete act on that tag's type. Edit screens get a copy of this activity's extras
 * without the title. When a row is opened, they also get the item's index in the owner's list.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.adapters.PersonReportListItemHolder;
import com.obvevan.adapters.ReminderListItemHolder;
import com.obvevan.adapters.ReportListItemHolder;
import com.obvevan.adapters.VehicleReportListItemHolder;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Alertable;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;
import com.obvevan.objects.Report;
import com.obvevan.objects.Reportable;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.utils.DimensionUtils;

import java.util.ArrayList;

public class RemindersActivity extends BaseIMAActivity implements View.OnClickListener
{
	/**
	 * Item id of the only context-menu entry this activity adds.
	 */
	private static final int CONTEXT_MENU_DELETE = 10010;
	
	private Reportable mReportable;
	private Alertable mAlertable;
	
	protected LinearLayout mReportsLayout;
	protected TextView mAddReportButton;
	protected LinearLayout mAlertsLayout;
	protected TextView mAddAlertButton;
	private View mContextMenuView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.activity_reminders);
		
		mReportsLayout = (LinearLayout) findViewById(R.id.remindersReportsLayout);
		mAddReportButton = (TextView) findViewById(R.id.remindersReportsFooter);
		mAddReportButton.setOnClickListener(this);
		
		mAlertsLayout = (LinearLayout) findViewById(R.id.remindersAlertsLayout);
		mAddAlertButton = (TextView) findViewById(R.id.remindersAlertsFooter);
		mAddAlertButton.setOnClickListener(this);
		
		mReportable = IMAApplication.getReportable(this, getIntent());
		mAlertable = IMAApplication.getAlertable(this, getIntent());
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		refresh();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// The long-pressed row is remembered because onContextItemSelected receives only the menu
		// item, not the view.
		mContextMenuView = v;
		
		menu.add(Menu.NONE, CONTEXT_MENU_DELETE, Menu.NONE, R.string.Delete);

		super.onCreateContextMenu(menu, v, menuInfo);
	}
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The item id is not checked; the tag of the remembered row alone decides what is removed,
		// and rows tagged with neither type fall through to the superclass.
		if (mContextMenuView != null)
		{
			if (mContextMenuView.getTag() instanceof Report)
			{
				Report report = (Report) mContextMenuView.getTag();
				// Removal from the owner is followed by a save of the shared manager and a rebuild
				// of only the affected list.
				mReportable.removeReport(report);
				Manager.getSharedManager(this).save();
				refreshReports();
				return true;
			}
			else if (mContextMenuView.getTag() instanceof Alert)
			{
				Alert alert = (Alert) mContextMenuView.getTag();
				mAlertable.removeAlert(alert);
				Manager.getSharedManager(this).save();
				refreshReminders();
				return true;
			}
		}
		
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onClick(View v)
	{
		// Footers are matched by identity first; any other view reaching here is a row built by
		// getItemLayout and is routed by its tag.
		if (v == mAddReportButton)
		{
			if (mReportable instanceof Person)
			{
				Intent intent = new Intent(this, PersonReportActivity.class);
				// Copying the extras lets the edit screen resolve the same owner, and removing
				// title lets it apply its own default.
				intent.putExtras(getIntent().getExtras());
				intent.removeExtra("title");
				startActivity(intent);
			}
			else if (mReportable instanceof Vehicle)
			{
				Intent intent = new Intent(this, VehicleReportActivity.class);
				intent.putExtras(getIntent().getExtras());
				intent.removeExtra("title");
				startActivity(intent);
			}
		}
		else if (v == mAddAlertButton)
		{
			Intent intent = new Intent(this, ReminderActivity.class);
			intent.putExtras(getIntent().getExtras());
			intent.removeExtra("title");
			startActivity(intent);
		}
		else if (v.getTag() instanceof Report)
		{
			Intent intent = null;
			if (v.getTag() instanceof Person.PersonReport)
				intent = new Intent(this, PersonReportActivity.class);
			else if (v.getTag() instanceof Vehicle.VehicleReport)
				intent = new Intent(this, VehicleReportActivity.class);
			intent.putExtras(getIntent().getExtras());
			intent.removeExtra("title");
			// The index is looked up in the owner's current list, the same list the rows were
			// built from, so the edit screen opens that exact report.
			intent.putExtra("reportIndex", mReportable.getReports().indexOf(v.getTag()));
			startActivity(intent);
		}
		else if (v.getTag() instanceof Alert)
		{
			Intent intent = new Intent(this, ReminderActivity.class);
			intent.putExtras(getIntent().getExtras());
			intent.removeExtra("title");
			intent.putExtra("alertIndex", mAlertable.getAlerts().indexOf(v.getTag()));
			startActivity(intent);
		}
	}
	
	public void refresh()
	{
		refreshReports();
		refreshReminders();
	}
	
	public void refreshReports()
	{
		ArrayList<Report> reports = mReportable.getReports();
		
		// Every child except the last is removed, so only the last one survives a rebuild; with
		// three rows plus one more child the count is 4 and removeViews(0, 3) runs.
		if (mReportsLayout.getChildCount() > 1)
			mReportsLayout.removeViews(0, mReportsLayout.getChildCount() - 1);
		if (reports != null && reports.size() > 0)
		{
			LayoutInflater inflater = getLayoutInflater();
			// Walking backwards and inserting each row at index 0 keeps list order above the last
			// child: for reports A, B, C, C goes in first, then B before it, then A, giving A, B,
			// C.
			for (int i = reports.size() - 1; i >= 0; i--)
			{
				FrameLayout itemLayout = null;
				
				Report report = reports.get(i);
				ReportListItemHolder holder = null;
				if (report instanceof Person.PersonReport)
				{
					itemLayout = getItemLayout(inflater, R.layout.list_item_person_report, i);
					holder = new PersonReportListItemHolder(itemLayout);
				}
				else if (report instanceof Vehicle.VehicleReport)
				{
					itemLayout = getItemLayout(inflater, R.layout.list_item_vehicle_report, i);
					holder = new VehicleReportListItemHolder(itemLayout);
				}
				holder.setReport(this, report);
				itemLayout.setTag(report);
				mReportsLayout.addView(itemLayout, 0);
			}
		}
		
		// The footer padding is set again on every rebuild, whether or not any row was added.
		int padding = DimensionUtils.getDensityPixels(this, 10);
		mAddReportButton.setPadding(padding, padding, padding, padding);
	}
	
	public void refreshReminders()
	{
		ArrayList<Alert> alerts = mAlertable.getAlerts();
		
		if (mAlertsLayout.getChildCount() > 1)
			mAlertsLayout.removeViews(0, mAlertsLayout.getChildCount() - 1);
		if (alerts != null && alerts.size() > 0)
		{
			LayoutInflater inflater = getLayoutInflater();
			for (int i = alerts.size() - 1; i >= 0; i--)
			{
				Alert alert = alerts.get(i);
				// Same backward walk with insertion at index 0 as for reports, so alerts appear in
				// list order.
				FrameLayout itemLayout = getItemLayout(inflater, R.layout.list_item_reminder, i);
				new ReminderListItemHolder(itemLayout).setAlert(this, alert);
				itemLayout.setTag(alert);
				mAlertsLayout.addView(itemLayout, 0);
			}
		}
		
		int padding = DimensionUtils.getDensityPixels(this, 10);
		mAddAlertButton.setPadding(padding, padding, padding, padding);
	}
	
	/**
	 * Inflates a row without a parent and makes it clickable and focusable with this activity as
	 * its click listener. It also registers the row for the context menu, so both onClick and
	 * onCreateContextMenu receive it. Callers set the tag.
	 */
	public FrameLayout getItemLayout(LayoutInflater inflater, int layoutId, int index)
	{
		FrameLayout layout = (FrameLayout) inflater.inflate(layoutId, null);
		layout.setClickable(true);
		layout.setFocusable(true);
		layout.setOnClickListener(this);
		registerForContextMenu(layout);
		ListActivity.applyRowBackground(this, layout);
		
		final int padding = DimensionUtils.getDensityPixels(this, 10);
		layout.setPadding(padding, 0, padding, 0);
		
		return layout;
	}
}
