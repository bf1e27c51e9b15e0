/*
 * Robolectric tests of IMAIamHere. They cover how server JSON becomes IHMessage values and is
 * merged into a contact's messages, and which message sets a contact's last position. They also
 * cover what the user sees when the token is refused or an answer is not understood. Each test
 * creates its own pair of users by mail through IamHereUsers and takes the shared instance from
 * the application.
 */
package com.elvetec.android.iamhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.elvetec.android.iamhere.objects.IHMessage;
import com.obvevan.IamHereUsers;
import com.obvevan.R;
import com.obvevan.activities.HomeActivity;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IamHereTest {

	/**
	 * Parses the object as a server answer, so values for missing keys are whatever importFromJson
	 * gives.
	 */
	private static IHMessage fromServer(IamHere<?> iamhere, String json) throws Exception {
		IHMessage message = new IHMessage();
		message.importFromJson(iamhere, new JSONObject(json));
		return message;
	}

	private static List<Long> ids(List<IHMessage> messages) {
		List<Long> ids = new ArrayList<Long>();
		for (IHMessage message : messages) {
			ids.add(message.sqlID);
		}
		return ids;
	}

	@Test
	public void serverMessagesAreReadThenKeptOncePerIdNewestFirst() throws Exception {
		IamHereUsers.newUser("a6@example.fr", "b6@example.fr");
		IMAIamHere iamhere = IMAIamHere.getSharedInstance(RuntimeEnvironment.getApplication());
		Person b = iamhere.getContactForMail("b6@example.fr");

		IHMessage older = fromServer(iamhere, "{\"id\":7,\"sender\":\"b6@example.fr\",\"text\":\"Ici\",\"type\":\"send\",\"date\":1000,"
				+ "\"latitude\":1.5,\"longitude\":2.5,\"new\":true}");
		IHMessage newer = fromServer(iamhere, "{\"id\":8,\"sender\":\"b6@example.fr\",\"type\":\"ask\",\"date\":2000}");
		// The dates are scaled by 1000, so 1000 becomes 1000000 ms. With no receiver key, the
		// receiver is the user's own mail, a6.
		assertEquals(Arrays.asList(7L, 1000000L, "a6@example.fr", true, 1.5), Arrays.asList(older.sqlID, older.date.getTime(),
				older.receiver, older.isNew, older.location.getLatitude()));
		// A missing text gives "", a missing "new" gives false, and missing coordinates still give
		// a location at latitude 0.
		assertEquals(Arrays.asList("", false, 0.0), Arrays.asList(newer.text, newer.isNew, newer.location.getLatitude()));

		IHMessage sameId = fromServer(iamhere, "{\"id\":7,\"sender\":\"b6@example.fr\",\"text\":\"Autre\",\"date\":3000}");
		IHMessage mine = fromServer(iamhere, "{\"id\":9,\"receiver\":\"b6@example.fr\",\"date\":1500}");
		// sameId repeats id 7, and mine goes from the user to b with no sender.
		iamhere.addMessages(new ArrayList<IHMessage>(Arrays.asList(older, newer, sameId, mine)));
		// Messages are ordered newest first: 8 (2000), then 9 (1500), then 7 (1000). The second id
		// 7 is not added.
		assertEquals(Arrays.asList(8L, 9L, 7L), ids(b.messages));
		// The first message with id 7 is the one kept, not the later "Autre".
		assertEquals("Ici", b.messages.get(2).text);
		// Only the older message was marked new.
		assertEquals(1, iamhere.getNumberOfNewMessages());
		// A message with no sender counts as the user's own.
		assertSame(iamhere.user, iamhere.getContactForMail(mine.sender));
	}

	@Test
	public void aContactIsWhereTheirNewestSendSays() throws Exception {
		IamHereUsers.newUser("a7@example.fr", "b7@example.fr");
		IMAIamHere iamhere = IMAIamHere.getSharedInstance(RuntimeEnvironment.getApplication());
		Person b = iamhere.getContactForMail("b7@example.fr");

		iamhere.addMessages(new ArrayList<IHMessage>(Arrays.asList(
				fromServer(iamhere, "{\"id\":1,\"sender\":\"b7@example.fr\",\"type\":\"send\",\"date\":3000,\"latitude\":10,\"longitude\":1}"))));
		iamhere.addMessages(new ArrayList<IHMessage>(Arrays.asList(
				fromServer(iamhere, "{\"id\":2,\"sender\":\"b7@example.fr\",\"type\":\"send\",\"date\":500,\"latitude\":20,\"longitude\":2}"),
				fromServer(iamhere, "{\"id\":3,\"sender\":\"b7@example.fr\",\"type\":\"ask\",\"date\":4000}"),
				fromServer(iamhere, "{\"id\":4,\"receiver\":\"b7@example.fr\",\"type\":\"send\",\"date\":5000,\"latitude\":30,\"longitude\":3}"))));
		// None of the later messages move b. Id 2 is older than the current 3000, id 3 is an ask,
		// and id 4 was sent by the user to b.
		assertEquals(10.0, b.lastLocation.getLatitude(), 0);
		// The position date uses the same seconds-to-milliseconds scaling: 3000 gives 3000000.
		assertEquals(3000000L, b.lastLocationDate.getTime());

		iamhere.addMessages(new ArrayList<IHMessage>(Arrays.asList(
				fromServer(iamhere, "{\"id\":5,\"sender\":\"b7@example.fr\",\"type\":\"send\",\"date\":6000,\"latitude\":40,\"longitude\":4}"))));
		// A newer send from b, at 6000, does replace the position.
		assertEquals(40.0, b.lastLocation.getLatitude(), 0);
	}

	@Test
	public void aRefusedTokenAsksToLogInAgainAndFailuresShowOnlyForTheUsersOwnRequests() throws Exception {
		IamHereUsers.newUser("a8@example.fr", "b8@example.fr");
		HomeActivity home = IamHereUsers.home();
		home.findViewById(R.id.launcherIcon_0_1).performClick();
		IamHereUsers.next(home);
		IamHereUsers.settle();
		IMAIamHere iamhere = IMAIamHere.getSharedInstance(home);
		// The dialog shown after logging in is kept, to check later that the polls add no new one.
		AlertDialog loggedIn = ShadowAlertDialog.getLatestAlertDialog();

		// Logged in elsewhere with the same mail, the app's token is refused: the polls say
		// nothing, a request of the user's asks whether to log in again.
		new IamHereUsers("a8@example.fr");
		ShadowLooper.idleMainLooper(IMAIamHere.LIVE_DELAY, TimeUnit.MILLISECONDS);
		IamHereUsers.settle();
		assertSame(loggedIn, ShadowAlertDialog.getLatestAlertDialog());
		String token = PreferenceManager.getDefaultSharedPreferences(home).getString("IHToken", "");
		// A request made by the user, unlike a poll, must bring up the log-in-again dialog.
		iamhere.getDataWithTag(null);
		IamHereUsers.settle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(loggedIn, again);
		assertTrue(shadowOf(again).getMessage().toString().endsWith(home.getString(R.string.CreateToken)));
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		IamHereUsers.settle();
		assertTrue(iamhere.isLoggedIn());
		// Logging in again stores a token different from the refused one.
		assertFalse(token.equals(PreferenceManager.getDefaultSharedPreferences(home).getString("IHToken", "")));

		// An answer that is not the server's (here, an unknown action) is a network error.
		iamhere.startAction("unknownAction", null, null);
		IamHereUsers.settle();
		// An unknown action gets an answer that is not the server's, and that ends in the
		// NetworkError toast.
		assertEquals(home.getString(R.string.NetworkError), ShadowToast.getTextOfLatestToast());
	}
}
