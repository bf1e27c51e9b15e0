/*
 * One scenario, run in a single test, with user A's app and user B played against the local
 * server. It checks that the app registers with GCM and the push server when it starts, and
 * registers again under A's login when "Je suis là" opens. It then checks that "iamhere" and "IMA"
 * pushes become notifications that open the right pages, and that an unregistration from GCM drops
 * the server registration. Services started by the app are queued, so
 * IamHereUsers.runStartedServices runs them after each step.
 */
package com.obvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvetec.android.api.gcm.TOUTiCOMGCMRegistar;
import com.google.android.gcm.GCMRegistrar;
import com.obvevan.activities.AlertActivity;
import com.obvevan.activities.HomeActivity;
import com.obvevan.activities.JeSuisLaActivity;
import com.obvevan.activities.JeSuisLaContactActivity;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	/**
	 * Looks up a notification by the id it was posted with in the application's
	 * NotificationManager.
	 */
	private static Notification notification(int id) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(id);
	}

	/**
	 * The intent saved in the notification's pending intent, which is what a tap would open.
	 */
	private static Intent opened(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void registersOnStartThenTurnsPushesIntoNotifications() throws Exception {
		// B is created first. Its constructor starts the local server and fetches B's token, which
		// B's sendMessage below needs.
		IamHereUsers b = new IamHereUsers("b4@example.fr");
		// A starts fresh, with B in A's réseau solidaire, and async tasks run inline.
		Manager manager = IamHereUsers.newUser("a4@example.fr", "b4@example.fr");
		Application app = RuntimeEnvironment.getApplication();
		HomeActivity home = IamHereUsers.home();

		// The start registered with GCM, then on the push server; A's first answered action
		// registers A's login for "Je suis là".
		IamHereUsers.runStartedServices();
		String registrationId = GCMRegistrar.getRegistrationId(app);
		assertTrue(TOUTiCOMGCMRegistar.isRegisteredOnServer(app, "ima", registrationId, null));
		// launcherIcon_0_1 is the "Je suis là" icon.
		home.findViewById(R.id.launcherIcon_0_1).performClick();
		JeSuisLaActivity map = (JeSuisLaActivity) IamHereUsers.next(home);
		// Lets the task callbacks finish, so the "iamhere3" registration under A's mail is done
		// before the check.
		IamHereUsers.settle();
		assertTrue(TOUTiCOMGCMRegistar.isRegisteredOnServer(app, "iamhere3", registrationId, "a4@example.fr"));

		// An "iamhere" push: the message is fetched and notified, opening its sender's page.
		long id = b.call("sendMessage", "contacts", "[\"a4@example.fr\"]", "text", "Coucou", "type", "").getJSONArray("messages")
				.getJSONObject(0).getLong("id");
		Bundle push = new Bundle();
		// The "iamhere" field carries the id of the message B sent. The "message" field becomes
		// the notification text.
		push.putString("iamhere", "{\"message\":" + id + "}");
		push.putString("message", "b4@example.fr : Coucou");
		GCMRegistrar.deliverMessage(app, push);
		IamHereUsers.runStartedServices();
		// The notification id is the message id cast to int.
		Notification received = notification((int) id);
		assertEquals("b4@example.fr : Coucou", shadowOf(received).getContentText());
		assertEquals(JeSuisLaContactActivity.class.getName(), opened(received).getComponent().getClassName());
		assertEquals("b4@example.fr", opened(received).getStringExtra("contactMail"));

		// An "IMA" push: a new alert, whose notification opens home on it.
		Bundle ima = new Bundle();
		// The alert is stored under the push's "ID". Its type becomes "News", its subtitle comes
		// from the JSON and its text from "message".
		ima.putString("IMA", "{\"ID\":\"N42\",\"subtitle\":\"Météo\"}");
		ima.putString("message", "Vigilance orange");
		GCMRegistrar.deliverMessage(app, ima);
		IamHereUsers.runStartedServices();
		Alert alert = manager.alerts.get("N42");
		assertEquals(Arrays.asList("News", "Météo", "Vigilance orange"), Arrays.asList(alert.type, alert.subtitle, alert.text));
		// An alert's notification is posted under the hashCode of its ID.
		Intent homeOnAlert = opened(notification("N42".hashCode()));
		assertEquals(HomeActivity.class.getName(), homeOnAlert.getComponent().getClassName());
		// Home, built with that intent, starts AlertActivity for the alert.
		HomeActivity shown = Robolectric.buildActivity(HomeActivity.class, homeOnAlert).setup().get();
		Intent alertPage = shadowOf(shown).getNextStartedActivity();
		assertEquals(AlertActivity.class.getName(), alertPage.getComponent().getClassName());
		assertEquals("N42", alertPage.getStringExtra(IMAApplication.INTENT_EXTRA_ALERT_ID));

		// Two "IMA" pushes without an ID are two alerts.
		for (String text : new String[] { "Alerte 1", "Alerte 2" }) {
			Bundle noId = new Bundle();
			noId.putString("IMA", "{\"subtitle\":\"Météo\"}");
			noId.putString("message", text);
			GCMRegistrar.deliverMessage(app, noId);
			IamHereUsers.runStartedServices();
		}
		// The alerts without an ID are looked up by text, because their keys are not known. Both
		// texts being present shows the second alert did not replace the first.
		List<String> texts = new ArrayList<String>();
		for (Alert each : manager.alerts.values())
			texts.add(each.text);
		assertTrue(texts.containsAll(Arrays.asList("Alerte 1", "Alerte 2")));

		// Unregistered by GCM, the app drops its registrations on the push server.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", app.getPackageName()));
		// Delivers the broadcast first. runStartedServices then runs the service intent that the
		// broadcast started.
		IamHereUsers.settle();
		IamHereUsers.runStartedServices();
		assertFalse(TOUTiCOMGCMRegistar.isRegisteredOnServer(app, "ima", registrationId, null));
		// The locally stored registration id is cleared to an empty string.
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}
}
