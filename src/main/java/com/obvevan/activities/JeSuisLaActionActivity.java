/*
 * Lists the contacts of the shared IMAIamHere instance as checkable rows. The send button collects
 * the checked ones and sends them a single IHMessage typed "ask" or "send". A local broadcast
 * receiver is registered in onCreate and unregistered in onDestroy. It closes the screen when the
 * message is reported sent, and mirrors the loading state in the action bar spinner. A send
 * carries a position; an ask carries none.
 */
package com.obvevan.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvetec.android.iamhere.IamHere;
import com.elvetec.android.iamhere.objects.IHMessage;
import com.elvetec.android.iamhere.receivers.IamHereBroadcastReceiver;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Person;

import fr.quavero.android.api.location.QuaveroLocation;

import java.util.ArrayList;

/**
 * Sends the user's position ("actionType" 0) or asks for theirs (1) to the contacts checked in the
 * list, with an optional text. The contacts whose mails are in "contactsMails" start checked.
 */
public class JeSuisLaActionActivity extends BaseIMAActivity {

	public static final String INTENT_EXTRA_ACTION_TYPE = "actionType";
	public static final String INTENT_EXTRA_CONTACTS_MAILS = "contactsMails";

	private boolean mIsAsk;
	private ArrayList<Person> mContacts;
	private ListView mListView;
	private IamHereBroadcastReceiver mIamHereReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_je_suis_la_action);
		IMAIamHere iamhere = IMAIamHere.getSharedInstance(this);
		// Any value other than 1, or a missing extra, means send.
		mIsAsk = getIntent().getIntExtra(INTENT_EXTRA_ACTION_TYPE, 0) == 1;
		((ImageView) findViewById(R.id.jeSuisLaActionTypeImage)).setImageResource(mIsAsk ? R.drawable.askbutton : R.drawable.sendbutton);
		((TextView) findViewById(R.id.jeSuisLaActionMessage)).setText(mIsAsk ? R.string.LocationRequest : R.string.MyLocation);

		// Row i of the list is mContacts.get(i).
		mContacts = iamhere.getContacts();
		ArrayList<String> names = new ArrayList<String>();
		for (Person contact : mContacts) {
			names.add(contact.getDisplayName());
		}
		mListView = (ListView) findViewById(R.id.jeSuisLaActionContacts);
		// Multiple choice mode is what lets isItemChecked report each row in onSendButtonClick.
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_je_suis_la_action_contact, names));
		ArrayList<String> mails = getIntent().getStringArrayListExtra(INTENT_EXTRA_CONTACTS_MAILS);
		// Without the extra, no row is pre-checked. With it, row i is checked only when contact
		// i's mail is in the list.
		for (int i = 0; mails != null && i < mContacts.size(); i++) {
			mListView.setItemChecked(i, mails.contains(mContacts.get(i).mail));
		}

		mIamHereReceiver = new IamHereBroadcastReceiver(iamhere, this) {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The base receiver toasts MessageSent or the error; the screen closes once sent.
				super.onReceive(context, intent);
				if (intent != null && IamHere.ACTION_MESSAGE_SENT.equals(intent.getAction())) {
					finish();
				} else if (intent != null && IamHere.ACTION_LOADING_STATE.equals(intent.getAction())) {
					setSupportProgressBarIndeterminateVisibility(intent.getBooleanExtra(IamHere.EXTRA_IS_LOADING, false));
				}
			}
		};
		// The loading action is added to the base filter; without it, the progress branch of the
		// receiver never runs.
		IntentFilter intentFilter = IamHereBroadcastReceiver.getIntentFilter();
		intentFilter.addAction(IamHere.ACTION_LOADING_STATE);
		LocalBroadcastManager.getInstance(this).registerReceiver(mIamHereReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregistered here, so a destroyed screen no longer receives the broadcasts.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mIamHereReceiver);
		super.onDestroy();
	}

	public void onSendButtonClick(View v) {
		IMAIamHere iamhere = IMAIamHere.getSharedInstance(this);
		ArrayList<Person> contacts = new ArrayList<Person>();
		// This relies on row i matching mContacts index i, as set up in onCreate.
		for (int i = 0; i < mContacts.size(); i++) {
			if (mListView.isItemChecked(i)) {
				contacts.add(mContacts.get(i));
			}
		}
		// Only a send needs the position: the best known one, else the one read at start-up.
		Location location = null;
		if (!mIsAsk) {
			location = iamhere.locationManager.getLastKnownBestLocation();
			if (location == null) {
				location = ((IMAApplication) getApplication()).getLastLocation();
			}
		}
		// A toast replaces the send when nobody is checked, or when a send has no position from
		// either source. An ask goes without one.
		if (contacts.isEmpty() || (!mIsAsk && location == null)) {
			Toast.makeText(this, R.string.MessageNotSent, Toast.LENGTH_LONG).show();
			return;
		}
		// The text is trimmed, so a message of only spaces goes out as an empty text.
		String text = ((EditText) findViewById(R.id.jeSuisLaActionMessageText)).getText().toString().trim();
		// The type is the string "ask" or "send", and the location is wrapped only for a send.
		iamhere.sendMessage(new IHMessage(text, mIsAsk ? "ask" : "send", mIsAsk ? null : new QuaveroLocation(location)), contacts);
	}
}
