/*
 * Drives the location-sharing screen end to end under Robolectric. Each test creates accounts
 * through IamHereUsers, opens the map from the home screen, and then clicks views, dialogs and
 * menu items. It checks both what the screen shows and what the other account gets back from its
 * own server calls. A few static helpers are shared across tests: they open the map, press a
 * button by its label, read the activity's private marker map and fake the device position. A poll
 * is forced by advancing the main looper by IMAIamHere.LIVE_DELAY, and IamHereUsers.settle is
 * called after each server action before asserting.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvetec.android.iamhere.objects.IHContact;
import com.google.android.gms.maps.model.Marker;
import com.obvevan.FromStart;
import com.obvevan.IamHereUsers;
import com.obvevan.R;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric shadows the activities, dialogs, toasts and LocationManager in the JVM, so the tests
 * can read started intents and the latest dialog or toast without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class JeSuisLaActivityTest {

	/** Home, then the "Je suis là" icon: A logs in (the token dialog) and the first data come. */
	static JeSuisLaActivity openMap() throws Exception {
		// Clicking the icon only records the start intent. IamHereUsers.next turns the activity
		// that home started into a real instance, which is cast to the map screen.
		HomeActivity home = IamHereUsers.home();
		home.findViewById(R.id.launcherIcon_0_1).performClick();
		JeSuisLaActivity map = (JeSuisLaActivity) IamHereUsers.next(home);
		// settle is called before returning, so callers assert on the state after the first load
		// rather than on a half-built map.
		IamHereUsers.settle();
		return map;
	}

	/** Taps the button that shows the given text. */
	static void tap(Activity activity, int textId) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText with FIND_VIEWS_WITH_TEXT matches each view under the decor view whose
		// text contains the label, ignoring case. The label is resolved from the string resource,
		// so the lookup follows the app's language.
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
		// Only the first match is clicked. If nothing shows the label, get(0) throws
		// IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	static HashMap<Marker, IHContact> markers(JeSuisLaActivity map) {
		// Reads the private field by reflection and returns whatever object it holds at that
		// moment. That is why the tests call this again after a poll instead of keeping an earlier
		// result.
		return ReflectionHelpers.getField(map, "mMarkersContacts");
	}

	static void setMyPosition(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The fix is stamped with the current time.
		location.setTime(System.currentTimeMillis());
		// Only the GPS provider's last known location is set and no update is dispatched. Tests
		// therefore call this before openMap, so the activity finds the position when it first
		// reads it.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	static JSONArray messagesOf(IamHereUsers user, String knownIds) {
		// Polls as the given user with an empty contacts list, passing knownIds as the messages
		// field. knownIds is a comma-separated list of message ids, as built in the text step
		// below, and the tests pass an empty string to get the user's messages from the start.
		// optJSONArray gives null when the reply has no messages array.
		return user.call("getData", "contacts", "[]", "messages", knownIds).optJSONArray("messages");
	}

	@Test
	public void mapShowsContactsAtThePositionsTheyPostedThenPollsEveryMinute() throws Exception {
		IamHereUsers b = new IamHereUsers("b1@example.fr");
		// B posts a position before A's account exists. Of A's contacts only B ever posts one,
		// which is why exactly one marker is expected.
		b.call("getData", "contacts", "[\"a1@example.fr\"]", "latitude", "48.856600", "longitude", "2.352200");
		IamHereUsers.newUser("a1@example.fr", "b1@example.fr", "c1@example.fr");

		JeSuisLaActivity map = openMap();

		// The latest dialog is the one shown at login, and its message names A's mail.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("a1@example.fr"));
		assertTrue(IMAIamHere.getSharedInstance(map).isLoggedIn());
		HashMap<Marker, IHContact> markers = markers(map);
		assertEquals(1, markers.size());
		Marker marker = markers.keySet().iterator().next();
		assertEquals("b1@example.fr", markers.get(marker).mail);
		// Coordinates are compared with a 1e-6 tolerance because they travel as strings and come
		// back as doubles.
		assertEquals(48.8566, marker.getPosition().latitude, 1e-6);
		// Nothing unread yet, so the badge is GONE and not merely empty.
		assertEquals(View.GONE, map.findViewById(R.id.jeSuisLaNumberBadge).getVisibility());

		// A minute later, the poll brings B's new position and B's message: the unread badge.
		b.call("getData", "contacts", "[]", "latitude", "45.764000", "longitude", "4.835700");
		b.call("sendMessage", "contacts", "[\"a1@example.fr\"]", "text", "Bonjour", "type", "");
		// Idling the main looper for LIVE_DELAY runs the scheduled poll, and settle lets its
		// result reach the screen.
		ShadowLooper.idleMainLooper(IMAIamHere.LIVE_DELAY, TimeUnit.MILLISECONDS);
		IamHereUsers.settle();
		marker = markers(map).keySet().iterator().next();
		assertEquals(45.764, marker.getPosition().latitude, 1e-6);
		TextView badge = (TextView) map.findViewById(R.id.jeSuisLaNumberBadge);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// One unread message from B gives the count "1".
		assertEquals("1", badge.getText().toString());

		// The info-window handler is called directly, since there is no real map to tap. The
		// marker used is the one read after the poll.
		map.onInfoWindowClick(marker);
		Intent contactPage = shadowOf(map).getNextStartedActivity();
		assertEquals(JeSuisLaContactActivity.class.getName(), contactPage.getComponent().getClassName());
		assertEquals("b1@example.fr", contactPage.getStringExtra("contactMail"));
	}

	@Test
	public void anEmptyProfileIsAskedForThenTheUserLogsIn() throws Exception {
		// Starts from a fresh process state with an empty profile, so the first tap on the icon
		// asks for the missing fields.
		FromStart.newProcess();
		// Runs each AsyncTask inline on the calling thread, so background work started by a click
		// finishes before the click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server.LocalServer.start();
		HomeActivity home = IamHereUsers.home();
		home.findViewById(R.id.launcherIcon_0_1).performClick();
		AlertDialog pleaseFill = ShadowAlertDialog.getLatestAlertDialog();
		// Four fields are asked for here. The Assistance item in LauncherTest also asks for the
		// contract number.
		assertEquals("Veuillez renseigner :\nNom\nPrénom\nTéléphone\nE-mail", shadowOf(pleaseFill).getMessage().toString());
		pleaseFill.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		IamHereUsers.settle();
		// peek leaves the intent queued so that IamHereUsers.next can still start the profile
		// screen. The intent is kept so the result can be sent back for the same request.
		Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
		InformationsPersonnellesActivity infos = (InformationsPersonnellesActivity) IamHereUsers.next(home);
		PersonalRecordsTest.type(infos, R.id.contactName, "MARTIN");
		PersonalRecordsTest.type(infos, R.id.contactFirstName, "Anne");
		PersonalRecordsTest.type(infos, R.id.contactPhone, "0601020304");
		PersonalRecordsTest.type(infos, R.id.contactMail, "a9@example.fr");
		PersonalRecordsTest.validate(infos);
		// Delivers RESULT_OK to home as if the profile screen had returned, and home goes on to
		// open the map.
		shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
		JeSuisLaActivity map = (JeSuisLaActivity) IamHereUsers.next(home);
		IamHereUsers.settle();
		assertTrue(IMAIamHere.getSharedInstance(map).isLoggedIn());
	}

	@Test
	public void sendAndAskGoToTheCheckedContacts() throws Exception {
		IamHereUsers b = new IamHereUsers("b2@example.fr");
		IamHereUsers.newUser("a2@example.fr", "b2@example.fr", "c2@example.fr");
		setMyPosition(43.2965, 5.3698);
		JeSuisLaActivity map = openMap();

		tap(map, R.string.MyLocation);
		JeSuisLaActionActivity send = (JeSuisLaActionActivity) IamHereUsers.next(map);
		ListView contacts = (ListView) send.findViewById(R.id.jeSuisLaActionContacts);
		// The first send has no contact checked and must show MessageNotSent.
		send.findViewById(R.id.jeSuisLaActionSendButton).performClick();
		assertEquals(send.getString(R.string.MessageNotSent), ShadowToast.getTextOfLatestToast());
		// Row 0 is B's row, as B's poll at the end of the test shows.
		contacts.setItemChecked(0, true);
		((EditText) send.findViewById(R.id.jeSuisLaActionMessageText)).setText("Je suis là");
		send.findViewById(R.id.jeSuisLaActionSendButton).performClick();
		IamHereUsers.settle();
		assertEquals(send.getString(R.string.MessageSent), ShadowToast.getTextOfLatestToast());
		// A successful send finishes the action screen.
		assertTrue(send.isFinishing());

		// The ask is started from the map again, and no text is typed for it.
		tap(map, R.string.LocationRequest);
		JeSuisLaActionActivity ask = (JeSuisLaActionActivity) IamHereUsers.next(map);
		((ListView) ask.findViewById(R.id.jeSuisLaActionContacts)).setItemChecked(0, true);
		ask.findViewById(R.id.jeSuisLaActionSendButton).performClick();
		IamHereUsers.settle();

		JSONArray received = messagesOf(b, "");
		// B gets both messages in the order they were sent: position first, then question.
		assertEquals(2, received.length());
		JSONObject position = received.getJSONObject(0), question = received.getJSONObject(1);
		assertEquals(Arrays.asList("send", "a2@example.fr", "Je suis là", true), Arrays.asList(position.getString("type"),
				position.getString("sender"), position.getString("text"), position.getBoolean("new")));
		assertEquals(43.2965, position.getDouble("latitude"), 1e-6);
		assertEquals("ask", question.getString("type"));
		// An ask carries no position fields.
		assertFalse(question.has("latitude"));
	}

	@Test
	public void contactPageAnswersAnAskShowsTheAnswerAndDeletesOnBothSides() throws Exception {
		IamHereUsers b = new IamHereUsers("b3@example.fr");
		// B posts a position and sends A an ask before A exists. Both are waiting when A logs in.
		b.call("getData", "contacts", "[]", "latitude", "48.1173", "longitude", "-1.6778");
		b.call("sendMessage", "contacts", "[\"a3@example.fr\"]", "type", "ask", "text", "Où es-tu ?");
		IamHereUsers.newUser("a3@example.fr", "b3@example.fr");
		// A's position, which the answer to the ask must carry.
		setMyPosition(47.2184, -1.5536);
		JeSuisLaActivity map = openMap();
		map.onInfoWindowClick(markers(map).keySet().iterator().next());
		JeSuisLaContactActivity page = (JeSuisLaContactActivity) IamHereUsers.next(map);
		// contactB is the in-app Person held by IMAIamHere. Later asserts read it to see what
		// polls and deletes change, without reopening the page.
		Person contactB = IMAIamHere.getSharedInstance(page).getContactForMail("b3@example.fr");

		// Shown with B's last position and date, the messages are read; the ask is answered with
		// A's position.
		assertFalse(((TextView) page.findViewById(R.id.jeSuisLaContactLocalisationDate)).getText().toString().isEmpty());
		ListView list = (ListView) page.findViewById(R.id.jeSuisLaContactMessageList);
		// populateItems makes the ListView create its child rows, so getChildAt and
		// performItemClick have a view to work on.
		shadowOf(list).populateItems();
		assertEquals(1, list.getCount());
		assertEquals("Où es-tu ?", ((TextView) list.getChildAt(0).findViewById(R.id.messageTitle)).getText().toString());
		// Opening the page marks B's message read locally.
		assertFalse(contactB.messages.get(0).isNew);
		// A second client acting as A uses the IHToken the app saved in default preferences. It
		// checks that the read mark also reached the server.
		IamHereUsers a = new IamHereUsers("a3@example.fr", PreferenceManager.getDefaultSharedPreferences(page).getString("IHToken", null));
		assertFalse(messagesOf(a, "").getJSONObject(0).getBoolean("new"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Clicking the ask opens a dialog, and its positive button starts the answer.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		IamHereUsers.settle();
		JeSuisLaActionActivity answer = (JeSuisLaActionActivity) IamHereUsers.next(page);
		// The answer screen opens with B already checked.
		assertTrue(((ListView) answer.findViewById(R.id.jeSuisLaActionContacts)).isItemChecked(0));
		answer.findViewById(R.id.jeSuisLaActionSendButton).performClick();
		IamHereUsers.settle();
		JSONArray ofB = messagesOf(b, "");
		// Index 0 of B's list is B's own ask, so A's answer is at index 1, carrying A's fixed
		// position.
		assertEquals("send", ofB.getJSONObject(1).getString("type"));
		assertEquals(47.2184, ofB.getJSONObject(1).getDouble("latitude"), 1e-6);

		// A text to B.
		page.findViewById(R.id.jeSuisLaContactMessageButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("À tout de suite");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		IamHereUsers.settle();
		// Passing the ids of both earlier messages as known leaves only the new text at index 0.
		assertEquals("À tout de suite", messagesOf(b, ofB.getJSONObject(0).getLong("id") + "," + ofB.getJSONObject(1).getLong("id"))
				.getJSONObject(0).getString("text"));

		// B answers A's ask later with a newer position: A's next poll moves B.
		Thread.sleep(1100);
		b.call("sendMessage", "contacts", "[\"a3@example.fr\"]", "type", "send", "latitude", "48.5734", "longitude", "7.7521");
		ShadowLooper.idleMainLooper(IMAIamHere.LIVE_DELAY, TimeUnit.MILLISECONDS);
		IamHereUsers.settle();
		assertEquals(48.5734, contactB.lastLocation.getLatitude(), 1e-6);
		// The four messages are B's ask, A's answer, A's text and B's new send.
		assertEquals(4, contactB.messages.size());
		assertEquals("send", contactB.messages.get(0).type);

		// Deleted from the contact page, a message is gone for A and, on its next poll, for B.
		long deleted = contactB.messages.get(0).sqlID;
		page.findViewById(R.id.jeSuisLaContactDeleteButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// settle is run twice before checking both sides.
		IamHereUsers.settle();
		IamHereUsers.settle();
		// isEmpty shows that the delete, once confirmed, cleared every message with B and not only
		// the first one.
		assertTrue(contactB.messages.isEmpty());
		JSONObject pollOfB = b.call("getData", "contacts", "[]", "messages", "" + deleted);
		// B's poll lists the deleted id as known and gets that id back in deletedMessages.
		assertEquals(deleted, pollOfB.getJSONArray("deletedMessages").getLong(0));

		// Call, text, mail, directions, and the contact's edit screen.
		page.findViewById(R.id.jeSuisLaContactPhoneButton).performClick();
		assertEquals("tel:0601020304", shadowOf(page).getNextStartedActivity().getDataString());
		page.findViewById(R.id.jeSuisLaContactSMSButton).performClick();
		assertEquals("sms:0601020304", shadowOf(page).getNextStartedActivity().getDataString());
		page.findViewById(R.id.jeSuisLaContactMailButton).performClick();
		// The mail button starts a chooser. The mail intent itself sits in its EXTRA_INTENT.
		Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("b3@example.fr", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		page.findViewById(R.id.jeSuisLaContactItineraryButton).performClick();
		// The itinerary destination is B's last position, written with six decimals.
		assertTrue(shadowOf(page).getNextStartedActivity().getDataString().endsWith("daddr=48.573400,7.752100"));
		shadowOf(page).clickMenuItem(R.id.menu_modify);
		Intent edit = shadowOf(page).getNextStartedActivity();
		assertEquals(ReseauSolidairePersonActivity.class.getName(), edit.getComponent().getClassName());
		// B is at index 0 of A's network, and that index is passed to the edit screen.
		assertEquals(0, edit.getIntExtra("reseauSolidaireIndex", -1));
	}
}
