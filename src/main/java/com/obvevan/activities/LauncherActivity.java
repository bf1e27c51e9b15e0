/*
 * Shows a launcher of Items either as a coverflow pager with a tab strip or as paged icons with a
 * circle indicator, fixed once in onCreate. refresh filters mAllItems by per-item controller
 * configuration and by per-controller boolean preferences into shown items and mHideItems. It runs
 * on every resume and after each hide or re-add. Hiding writes a false preference, the add dialog
 * writes true ones back, and the add menu entry appears only while something is hidden. An item
 * may first require personal data; a dialog then opens InformationsPersonnellesActivity, and the
 * item is retried when that returns RESULT_OK.
 */
package com.obvevan.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.obvevan.R;
import com.obvevan.objects.Item;
import com.obvevan.objects.Manager;
import com.viewpagerindicator.CirclePageIndicator;

import fr.quavero.android.api.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LauncherActivity extends BaseIMAActivity implements
		AddItemDialogFragment.AddItemDialogListener {

	/**
	 * Every item handed to setItems, before filtering; refresh derives the shown and hidden lists
	 * from it.
	 */
	private List<Item> mAllItems;
	/**
	 * Items enabled by configuration but switched off in preferences; rebuilt by each refresh and
	 * offered by the add menu.
	 */
	private List<Item> mHideItems;

	private CoverflowFragmentAdapter mCoverflowFragmentAdapter;
	protected ViewPager mCoverflowViewPager;

	private IconsFragmentAdapter mIconsFragmentAdapter;
	private CirclePageIndicator mCirclePageIndicator;
	protected ViewPager mIconsViewPager;
	
	protected ImageButton mInfoButton;

	/**
	 * Read when context entry 10001 is chosen, so it must be set before that menu acts.
	 */
	public Item mContextMenuItem;

	/**
	 * Item waiting for the personal-information editor to return; it is not cleared after the
	 * retry.
	 */
	private Item mWaitingSelectedItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Coverflow mode is chosen when the intent or the controller's "coverflow" property asks
		// for it. That choice fixes the layout and which of the two adapters exists, and refresh
		// relies on exactly one of them being non-null.
		boolean isCoverflow = intent.getBooleanExtra("isCoverflow", false)
				|| (getControlerProperties() != null && getControlerProperties()
						.optBoolean("coverflow", false));
		super.onCreate(savedInstanceState,
				isCoverflow ? R.layout.activity_launcher_coverflow
						: R.layout.activity_launcher_icons);

		mAllItems = new ArrayList<Item>();
		mHideItems = new ArrayList<Item>();

		if (isCoverflow) {
			mCoverflowViewPager = (ViewPager) findViewById(R.id.coverflowViewPager);
			PagerTabStrip stripTitle = (PagerTabStrip) findViewById(R.id.coverflowViewPagerTabStrip);

			stripTitle
					.setTabIndicatorColor(getResources().getColor(
							R.color.textColorBlue));
			stripTitle.setTextColor(getResources().getColor(
					R.color.textColorWhite));
			stripTitle.setTextSize(2, 18);
			// The adapter starts empty; items arrive through setItems and refresh.
			mCoverflowFragmentAdapter = new CoverflowFragmentAdapter(
					getSupportFragmentManager(), this, new ArrayList<Item>());
			mCoverflowViewPager.setAdapter(mCoverflowFragmentAdapter);
		} else {
			mIconsViewPager = (ViewPager) findViewById(R.id.iconsViewPager);
			mIconsFragmentAdapter = new IconsFragmentAdapter(
					getSupportFragmentManager(), this, new ArrayList<Item>());
			mIconsViewPager.setAdapter(mIconsFragmentAdapter);
			mCirclePageIndicator = (CirclePageIndicator) findViewById(R.id.iconsViewPagerIndicator);
			mCirclePageIndicator.setViewPager(mIconsViewPager);
		}

		mInfoButton = (ImageButton) findViewById(R.id.infosButtonImage);
		mInfoButton.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on each resume picks up preference changes made while the activity was in the
		// background.
		refresh();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.menu_activity_launcher, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.menu_add);
		if (item != null) {
			// The add entry is shown only for editable launchers with at least one hidden item, so
			// it always has something to re-add.
			if (getIntent().getBooleanExtra("isEditable", false)
					&& mHideItems.size() != 0) {
				item.setVisible(true);
			} else {
				item.setVisible(false);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_add:
			// The dialog gets the current hidden list and reports the chosen names back through
			// onAddDialogPositiveClick.
			AddItemDialogFragment newFragment = AddItemDialogFragment
					.newInstance(mHideItems);
			newFragment.show(getSupportFragmentManager(), "alert");
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		int itemIndex;
		switch (item.getItemId()) {
		case 10001:
			hideItem(mContextMenuItem);
			return true;
		case 10002:
			// Hide the item currently shown in the coverflow
			itemIndex = mCoverflowViewPager.getCurrentItem();
			// Works only in coverflow mode, since it reads the coverflow pager and adapter.
			hideItem(mCoverflowFragmentAdapter.mItems.get(itemIndex));
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	private void hideItem(Item item) {
		String cName = getControlerName();
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		// The key is the controller name, an underscore and the item name, e.g. controller "home"
		// and item "news" give "home_news". False hides the item for that controller only.
		editor.putBoolean(cName + "_" + item.getName(), false);
		editor.commit();
		refresh();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		case 10004:
			// showDialog builds this dialog once and reuses it, so onPrepareDialog replaces the
			// message each time. OK starts the personal-information editor with request code
			// 10001, which onActivityResult checks.
			Dialog alertDialog = new AlertDialog.Builder(this)
					.setMessage(args.getString("message"))
					.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent contactEditIntent = new Intent(
											LauncherActivity.this,
											InformationsPersonnellesActivity.class);
									startActivityForResult(contactEditIntent,
											10001);
								}
							})
					.setNegativeButton(R.string.Cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancel
								}
							}).create();
			return alertDialog;
		default:
			return super.onCreateDialog(id, args);
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		if (id == 10004) {
			((AlertDialog) dialog).setMessage(args.getString("message"));
		}
		super.onPrepareDialog(id, dialog, args);
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// On RESULT_OK the required fields are checked again, so data that is still missing shows
		// the dialog again.
		if (reqCode == 10001 && resultCode == RESULT_OK
				&& mWaitingSelectedItem != null) {
			checkRequiredFieldsAndSelectItem(mWaitingSelectedItem);
		}
	}

	public void setItems(List<Item> items) {
		mAllItems = items;
		refresh();

		if (mCoverflowViewPager != null) {
			// Opens the coverflow on its middle page, e.g. 5 visible items give index 2, and 4
			// also give index 2.
			mCoverflowViewPager.setCurrentItem(mCoverflowFragmentAdapter
					.getCount() / 2);
		}
	}

	@SuppressLint("NewApi")
	public void refresh() {
		String cName = getControlerName();
		JSONObject jsonConfiguration = getControlerProperties();
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		List<Item> items = new ArrayList<Item>();

		// The hidden list is rebuilt each time, so items re-enabled through preferences drop out
		// of it.
		mHideItems = new ArrayList<Item>();

		// startUpdate and finishUpdate bracket the change on whichever adapter exists. The
		// coverflow adapter's list is filled in place, while icons are collected first and handed
		// over with setItems.
		if (mCoverflowFragmentAdapter != null) {
			mCoverflowFragmentAdapter.startUpdate(mCoverflowViewPager);
			mCoverflowFragmentAdapter.mItems = new ArrayList<Item>();
		} else {
			mIconsFragmentAdapter.startUpdate(mIconsViewPager);
			items = new ArrayList<Item>();
		}

		for (Item item : mAllItems) {
			boolean isEnabled = true;
			// Items without their own configuration object are enabled. With one, "enabled" may be
			// a Boolean, or an array of language codes compared case-insensitively with the
			// default locale's language; e.g. ["fr","EN"] enables the item on an English device.
			// Any other value, including a missing key, disables the item.
			if (jsonConfiguration != null
					&& jsonConfiguration.optJSONObject(item.getName()) != null) {
				Object enabledObject = jsonConfiguration.optJSONObject(
						item.getName()).opt("enabled");
				if (enabledObject instanceof Boolean) {
					isEnabled = (Boolean) enabledObject;
				} else if (enabledObject instanceof JSONArray) {
					JSONArray langs = (JSONArray) enabledObject;
					isEnabled = false;
					for (int i = 0; i < langs.length(); i++) {
						String lang = langs.optString(i).toLowerCase();
						if (TextUtils.equals(lang, Locale.getDefault()
								.getLanguage().toLowerCase())) {
							isEnabled = true;
							break;
						}
					}
				} else {
					isEnabled = false;
				}
			}

			// Disabled items land in neither list, so the add menu cannot bring them back; enabled
			// items are shown when no preference exists yet.
			if (isEnabled) {
				if (sharedPreferences.getBoolean(
						cName + "_" + item.getName(), true)) {

					if (mCoverflowFragmentAdapter != null) {
						mCoverflowFragmentAdapter.mItems.add(item);
					} else {
						items.add(item);
					}
				} else {
					mHideItems.add(item);
				}
			}
		}
		if (mCoverflowFragmentAdapter != null) {
			mCoverflowFragmentAdapter.finishUpdate(mCoverflowViewPager);
			mCoverflowFragmentAdapter.notifyDataSetChanged();
		} else {
			mIconsFragmentAdapter.setItems(items);
			mIconsFragmentAdapter.finishUpdate(mIconsViewPager);
			mIconsFragmentAdapter.notifyDataSetChanged();
			// The page indicator is visible only when the icons adapter reports more than one
			// page.
			mCirclePageIndicator
					.setVisibility(mIconsFragmentAdapter.getCount() > 1 ? View.VISIBLE
							: View.INVISIBLE);
		}

		if (mCoverflowViewPager != null) {
			mCoverflowViewPager.invalidate();
		} else {
			mIconsViewPager.invalidate();
		}

		try {
			// Makes onPrepareOptionsMenu recompute the add entry from the new mHideItems; any
			// exception here is ignored.
			invalidateOptionsMenu();
		} catch (Exception e) {
		}
	}

	/**
	 * Items without a configuration object, or with neither flag set, are selected directly.
	 */
	public void checkRequiredFieldsAndSelectItem(Item item) {
		List<String> requiredFields = new ArrayList<String>();
		JSONObject jsonConfiguration = getControlerProperties();
		// Check personnalInfo availability
		final Manager manager = Manager.getSharedManager(this);
		if (jsonConfiguration != null
				&& jsonConfiguration.optJSONObject(item.getName()) != null) {
			if (jsonConfiguration.optJSONObject(item.getName()).optBoolean(
					"personalInfoRequired")) {
				// Each of name, firstName, phone and mail that is empty in the stored profile, or
				// in an empty object when there is none, adds a label looked up by the capitalized
				// key, e.g. "firstName" becomes "FirstName".
				JSONObject personnelInfos = manager.me != null ? manager.me
						.toJson() : new JSONObject();
				String[] needs = new String[] { "name", "firstName", "phone",
						"mail" };
				for (String stringNeeded : needs) {
					if (TextUtils.isEmpty(personnelInfos
							.optString(stringNeeded))) {
						requiredFields.add(ResourcesUtils.getString(this,
								stringNeeded.toUpperCase().charAt(0)
										+ stringNeeded.substring(1)));
					}
				}
			}

			// Check number field
			if (jsonConfiguration.optJSONObject(item.getName()).optBoolean(
					"numberRequired")
					&& (manager.me == null || TextUtils
							.isEmpty(manager.me.number))) {
				// numberRequired needs a non-empty number on the stored profile; its label is the
				// "Number" resource string.
				requiredFields.add(ResourcesUtils.getString(this, "Number"));
			}
		}
		
		// Show selected item if all required fields are completed
		if (requiredFields.size() == 0) {
			selectItem(item);
		} else {// Show missing personnal Info activity when needed
			// The message is the PleaseFill text followed by one missing label per line, and the
			// item is remembered so it can be reopened afterwards.
			String message = getString(R.string.PleaseFill);
			for(String infos : requiredFields) {
				message += "\n" + infos;
			}

			mWaitingSelectedItem = item;

			Bundle bundle = new Bundle();
			bundle.putString("message", message);

			showDialog(10004, bundle);
		}
	}

	public void selectItem(Item item) {
		try {
			// Any failure while building or starting the item's intent shows a short toast instead
			// of stopping the activity.
			startActivity(item.getIntent(this));
		} catch (Exception e) {
			Toast.makeText(this, R.string.FeatureNotAvailable,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAddDialogPositiveClick(List<String> listItems) {
		String cName = getControlerName();
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		// Writes true under the same controller_item keys that hideItem sets to false, and refresh
		// then moves those items back to the shown list.
		for (String key : listItems) {
			editor.putBoolean(cName + "_" + key, true);
		}
		editor.commit();
		refresh();
	}
}
