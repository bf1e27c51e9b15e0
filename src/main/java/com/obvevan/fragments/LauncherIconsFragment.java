/*
 * Shows up to nine launcher items as a three-by-three grid of icon cells. newInstance stores the
 * item list in the fragment arguments. onCreateView collects the nine cell layouts, and
 * onActivityCreated then calls refresh, which binds each cell to the item at the same index or
 * hides the cell. A click on a cell, or a long press when deletion is allowed, is passed to the
 * host activity, which is cast to LauncherActivity. refresh reads mIconsLayouts, so it depends on
 * onCreateView having run first.
 */
package com.obvevan.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.obvevan.R;
import com.obvevan.activities.LauncherActivity;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Item;

import java.util.ArrayList;

import org.json.JSONObject;

public class LauncherIconsFragment extends SherlockFragment {
	
	// ----- Variables
	
	public LinearLayout mIconsLayouts[];
	
	// ----- Constructeur
	
	public LauncherIconsFragment() {}
	
	// ----- Créations
	
	public static LauncherIconsFragment newInstance(ArrayList<Item> items) {
		// The list goes into the argument bundle, which the framework restores when it re-creates
		// the fragment; this is why Item is Serializable.
		LauncherIconsFragment fragment = new LauncherIconsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("items", items);
		fragment.setArguments(bundle);
        return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Appelé pour créer le fragment
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Appelé pour créer l'UI du fragment
		
		View view = inflater.inflate(R.layout.fragment_launcher_icons, container, false);
		
		// The order below matches the cell ids, so launcherIcon_1_2 lands at index 1*3 + 2 = 5.
		mIconsLayouts = new LinearLayout[9];
		
		mIconsLayouts[0] = (LinearLayout)view.findViewById(R.id.launcherIcon_0_0);
		mIconsLayouts[1] = (LinearLayout)view.findViewById(R.id.launcherIcon_0_1);
		mIconsLayouts[2] = (LinearLayout)view.findViewById(R.id.launcherIcon_0_2);
		mIconsLayouts[3] = (LinearLayout)view.findViewById(R.id.launcherIcon_1_0);
		mIconsLayouts[4] = (LinearLayout)view.findViewById(R.id.launcherIcon_1_1);
		mIconsLayouts[5] = (LinearLayout)view.findViewById(R.id.launcherIcon_1_2);
		mIconsLayouts[6] = (LinearLayout)view.findViewById(R.id.launcherIcon_2_0);
		mIconsLayouts[7] = (LinearLayout)view.findViewById(R.id.launcherIcon_2_1);
		mIconsLayouts[8] = (LinearLayout)view.findViewById(R.id.launcherIcon_2_2);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Appelé une fois l'activité créée
		
		super.onActivityCreated(savedInstanceState);
		
		// Initialisations
		
		this.refresh();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	// ----- Mise à jour de l'UI
	
	public void refresh() {
		// Without an "items" argument nothing is bound, and the cells keep their layout defaults.
		if (this.getArguments().containsKey("items") == false) {
			return;
		}
		
		ArrayList<Item> items = (ArrayList<Item>)this.getArguments().getSerializable("items");
		
		// Items past the ninth are never shown. With four items, cells 0 to 3 are filled and cells
		// 4 to 8 are hidden.
		for (int i = 0; i < mIconsLayouts.length; i++) {
			if (i < items.size()) {
				final Item item = items.get(i);
				
				ImageView imageView = (ImageView)mIconsLayouts[i].findViewById(R.id.launcherIconImage);
				imageView.setImageDrawable(item.getImage(this.getActivity()));
								
				TextView textView = (TextView)mIconsLayouts[i].findViewById(R.id.launcherIconText);
				
				// The text color comes from App.textColor in the customization JSON; when the key
				// is absent, the layout's color stays.
				JSONObject properties = Customization.getProperties(this.getActivity());
		    	if (properties.optJSONObject("App").has("textColor") == true) {
					textView.setTextColor(Customization.parseColor(properties.optJSONObject("App").optString("textColor")));
				}
		    	
				textView.setText(item.getTitle(this.getActivity()));
					
				// Nothing happens unless the host activity is a LauncherActivity. Exceptions from
				// selecting the item are logged.
				mIconsLayouts[i].setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							((LauncherActivity)LauncherIconsFragment.this.getActivity()).checkRequiredFieldsAndSelectItem(item);
						} catch (Exception e) {
							Log.e("LauncherIconsFragment", "Unable to select item", e);
						}
					}
				});
				
				mIconsLayouts[i].setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
					public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
						// The Delete entry appears only if the host intent has isEditable set to
						// true and the item allows deletion. The item is stored on the host's
						// mContextMenuItem because the menu entry itself carries only the id
						// 10001.
						if ((LauncherIconsFragment.this.getActivity().getIntent().getBooleanExtra("isEditable", false) == true)
						&&  (item.canDelete() == true)) {
							((LauncherActivity)LauncherIconsFragment.this.getActivity()).mContextMenuItem = item;
							menu.add(0, 10001, 0, R.string.Delete);
						}
					}
				});
				
				mIconsLayouts[i].setVisibility(View.VISIBLE);
			} else {
				// Cells are reused on every refresh, so empty listeners replace any handlers left
				// from an item this cell showed before.
				mIconsLayouts[i].setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});
				
				mIconsLayouts[i].setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
					public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
					}
				});
				
				// INVISIBLE rather than GONE keeps the empty cell's space, so the remaining icons
				// stay in their grid positions.
				mIconsLayouts[i].setVisibility(View.INVISIBLE);
			}
		}
	}
}
