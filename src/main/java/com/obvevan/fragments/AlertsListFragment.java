/*
 * Shows the shared manager's alerts as a list, filtered by the "alertType" argument and sorted by
 * ascending date. onActivityCreated styles the list, installs an empty adapter and then calls
 * refresh, which rebuilds the adapter's contents from Manager each time. Tapping a row passes its
 * alert to IMAApplication.displayAlert. The long-press Delete entry calls Alert.delete and then
 * refresh, so the row disappears. refresh relies on the adapter built in onActivityCreated, so it
 * cannot run before that point.
 */
package com.obvevan.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.adapters.AlertsListAdapter;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlertsListFragment extends SherlockListFragment {
	
	// ----- Variables
	
	private AlertsListAdapter mListAdapter;
	
	// ----- Constructeur
	
	public AlertsListFragment() {}
	
	// ----- Créations
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Appelé pour créer le fragment
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Appelé pour créer l'UI du fragment
		
		super.onActivityCreated(savedInstanceState);
		
		this.setEmptyText(this.getString(R.string.NoAlerts));
		
		this.getListView().setDivider(new ColorDrawable(Color.GRAY));
		this.getListView().setDividerHeight(1);
		
		// A zero cache color hint is transparent, so the list keeps its background while
		// scrolling.
		this.getListView().setCacheColorHint(0);
		this.getListView().setDrawSelectorOnTop(true);
		this.getListView().setSelector(R.drawable.clickable_background);
		
		// Registering the fragment here routes long presses on rows to onCreateContextMenu below.
		this.getListView().setOnCreateContextMenuListener(this);
		
		// The adapter starts empty; refresh fills it from Manager.
		mListAdapter = new AlertsListAdapter(this.getActivity(), new ArrayList<Alert>());
		this.setListAdapter(mListAdapter);
		
		// Initialisations
		
		this.refresh();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.add(0, 0, 0, R.string.Delete).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
				
				// A position past the adapter's end is not acted on, and returning false leaves
				// the click unhandled.
				if ((info.position < mListAdapter.getCount()) == true) {
					Alert alert = (Alert)mListAdapter.getItem(info.position);
					// delete cancels the alert's notification and alarm and removes it from its
					// parent and from Manager, so the refresh that follows no longer finds it.
					alert.delete(AlertsListFragment.this.getActivity());
					
					AlertsListFragment.this.refresh();
					
					return true;
				}
				
				return false;
			}
		});
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		IMAApplication.displayAlert(this.getActivity(), (Alert)mListAdapter.getItem(position));
	}
	
	// ----- Mise à jour de l'UI
	
	public void refresh() {
		// Auto-notify is off so that clear and each add do not redraw the list; the single
		// notifyDataSetChanged at the end redraws it once.
		mListAdapter.setNotifyOnChange(false);
		mListAdapter.clear();
		
		// The fragment expects arguments that carry an "alertType" string.
		String alertType = this.getArguments().getString("alertType");
		
		Manager manager = Manager.getSharedManager(this.getActivity());
		
		ArrayList<Alert> alerts = new ArrayList<Alert>(manager.alerts.values());
		Collections.sort(alerts, new Comparator<Alert>() {
			public int compare(Alert a1, Alert a2) {
				return a1.date.compareTo(a2.date);
			}
		});
		
		// With ALERT_TYPE_ALL every alert is kept; otherwise only exact type matches are kept, so
		// "Task" keeps alerts whose type is "Task".
		for (Alert alert : alerts) {
			if ((TextUtils.equals(alertType, Alert.ALERT_TYPE_ALL) == true)
			||  (TextUtils.equals(alert.type, alertType) == true)) {
				mListAdapter.add(alert);
			}
		}
		
		mListAdapter.notifyDataSetChanged();
	}
}
