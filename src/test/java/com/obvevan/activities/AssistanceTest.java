/*
 * Runs end-to-end assistance and alert flows against a local server started before each test;
 * `AssistanceServer.sRequests` records the fields of each request the server accepts. State shared
 * across tests lives in `Manager.getSharedManager`, in the static best location of
 * `QuaveroLocationManager`, and in that request list, and all three are reset before each test.
 * Static helpers (profile, fix, location, dialog click, task wait) are also used by the other test
 * classes in this package. `finish` must be called before reading a task's outcome, because tasks
 * run off the main thread.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;

import com.obvevan.FromStart;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.asynctasks.SendAssistanceRequest;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.activities.QuaveroActivity;
import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.location.QuaveroLocationManager;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.AssistanceServer;

@RunWith(RobolectricTestRunner.class)
public class AssistanceTest {

	@Before
	public void startServer() throws Exception {
		// The request list is cleared after the server starts, so index 0 is always this test's
		// first request.
		server.LocalServer.start();
		AssistanceServer.sRequests.clear();
		newProcess();
	}

	/** The shared manager and the best fix are kept for the process; each test starts and ends as a new process would. */
	@After
	public void newProcess() {
		// This method is also called from the `@Before` method and from other classes, so it must
		// not rely on the server or on any test's setup.
		FromStart.newProcess();
		// The field is static and not reachable from outside, so it is cleared by reflection; a
		// fix left over from an earlier test would let a request skip waiting for a location.
		ReflectionHelpers.setStaticField(QuaveroLocationManager.class, "mCurrentBestLocation", null);
	}

	@Test
	public void vehicleBreakdownWithLocationOffIsSentWithProfileVehicleAndFixThenCallsTheDownloadedNumber() throws Exception {
		HomeActivity home = FromStart.home();
		Manager manager = fillProfile(home);
		// This vehicle is the only one in the profile, so it is row 0 of the vehicles list, and
		// its registration and brand are expected in the request.
		Vehicle vehicle = new Vehicle();
		vehicle.brand = "Renault";
		vehicle.model = "Clio";
		vehicle.registration = "AB-123-CD";
		manager.vehicles.add(vehicle);
		// GPS is off with no fix, which leads the flow to the location settings prompt.
		setLocation(home, false, null);

		AssistanceActivity assistance = (AssistanceActivity) open(home, R.id.launcherIcon_0_0);
		// The screen is built without the no-network setup of the rules test, so it downloads its
		// configuration from the local server; the test waits for that before tapping.
		finish(assistance, "getAssistanceConfiguration");
		AssistanceVehiclesActivity vehicles = (AssistanceVehiclesActivity) open(assistance, R.id.launcherIcon_0_0);
		shadowOf(vehicles.mListView).performItemClick(0);
		shadowOf(assistance).receiveResult(shadowOf(assistance).peekNextStartedActivityForResult().intent, shadowOf(vehicles).getResultCode(), shadowOf(vehicles).getResultIntent());
		AssistanceKindActivity kind = (AssistanceKindActivity) FromStart.next(assistance);
		kind.findViewById(R.id.launcherIcon_0_0).performClick();
		ShadowLooper.idleMainLooper();
		// The first click confirms the request. The second accepts the dialog shown because GPS is
		// off, which starts the location settings screen checked next.
		click(DialogInterface.BUTTON_POSITIVE);
		click(DialogInterface.BUTTON_POSITIVE);
		Intent settings = shadowOf(kind).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		// GPS is turned on with a fix before the settings screen "returns", so the request can be
		// sent as soon as the result arrives.
		setLocation(kind, true, fix());
		shadowOf(kind).receiveResult(settings, Activity.RESULT_OK, null);
		finish(kind, "sendAssistanceRequest");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		// Expected values, traced: VEH_BAT is the battery kind on the vehicle reason, AUTO is its
		// centre, then the profile fields and the vehicle's registration and brand. The
		// coordinates are the fix printed with six decimals (48.8566 becomes 48.856600), and
		// precision 5 is the fix's accuracy.
		Map<String, String> request = AssistanceServer.sRequests.get(0);
		assertEquals("VEH_BAT|AUTO|Martin|Claire|0612345678|12-34|AB-123-CD|Renault|48.856600|2.352200|5",
				String.join("|", request.get("context"), request.get("center"), request.get("name"), request.get("firstName"), request.get("phone"),
						request.get("number"), request.get("vehicleRegistration"), request.get("vehicleBrand"), request.get("latitude"),
						request.get("longitude"), request.get("precision")));
		// After the settings screen, the next started activity is the call.
		Intent call = shadowOf(kind).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0199000201", call.getDataString());
		// A contact alert records the request. `callback` holds the context, the subtitle holds
		// the reason title, and the text holds kind / brand model.
		Alert contact = lastAlert(kind);
		assertEquals("Contact|VEH_BAT|Panne ou accident de véhicule|Batterie / Renault Clio",
				contact.type + "|" + contact.parameters.optString("callback") + "|" + contact.subtitle + "|" + contact.text);
	}

	@Test
	public void homeRequestWaitsForAFixThenIsSentAndCallsTheHomeCentre() throws Exception {
		HomeActivity home = FromStart.home();
		fillProfile(home);
		// GPS is on but there is no fix yet, so the request must wait.
		setLocation(home, true, null);

		AssistanceActivity assistance = (AssistanceActivity) open(home, R.id.launcherIcon_0_0);
		finish(assistance, "getAssistanceConfiguration");
		// The request sent below has context DOM_GEN, which ties this icon to the home reason.
		assistance.findViewById(R.id.launcherIcon_0_2).performClick();
		ShadowLooper.idleMainLooper();
		click(DialogInterface.BUTTON_POSITIVE);
		// While it waits for a fix, no send task exists.
		assertNull(assistance.getAsyncTask("sendAssistanceRequest"));
		setLocation(assistance, true, fix());
		// Ten seconds of looper time let the wait notice the new fix and start the task.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		finish(assistance, "sendAssistanceRequest");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		Map<String, String> request = AssistanceServer.sRequests.get(0);
		assertEquals("DOM_GEN|HABITAT|Martin|claire.martin@mail.example|48.856600|2.352200",
				String.join("|", request.get("context"), request.get("center"), request.get("name"), request.get("mail"), request.get("latitude"),
						request.get("longitude")));
		// A new request calls 0199000221, while the callback test below expects the same centre to
		// call 0199000222.
		assertEquals("tel:0199000221", shadowOf(assistance).getNextStartedActivity().getDataString());
		Alert contact = lastAlert(assistance);
		assertEquals("Contact|DOM_GEN|Problème au domicile", contact.type + "|" + contact.parameters.optString("callback") + "|" + contact.subtitle);
	}

	@Test
	public void requestWaitingForAFixIsNeitherSentNorCalledOnceTheScreenIsDestroyed() throws Exception {
		HomeActivity home = FromStart.home();
		fillProfile(home);
		setLocation(home, true, null);
		home.findViewById(R.id.launcherIcon_0_0).performClick();
		// The activity is built through a controller so that the test can drive its lifecycle down
		// to destroy.
		ActivityController<AssistanceActivity> controller = Robolectric.buildActivity(AssistanceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		AssistanceActivity assistance = controller.get();
		finish(assistance, "getAssistanceConfiguration");
		assistance.findViewById(R.id.launcherIcon_0_2).performClick();
		ShadowLooper.idleMainLooper();
		click(DialogInterface.BUTTON_POSITIVE);

		// The user went to another app, whose memory need made the system destroy the screen.
		controller.pause().stop().destroy();
		// Twelve seconds is longer than the ten the previous test needed, so a wait that survived
		// destruction would have fired by now.
		ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
		assertNull(assistance.getAsyncTask("sendAssistanceRequest"));
		assertNull(shadowOf(assistance).getNextStartedActivity());
	}

	@Test
	public void callbackFromTheContactAlertSendsRepriseAtOnceAndCallsTheCentresLastNumber() throws Exception {
		HomeActivity home = FromStart.home();
		fillProfile(home);
		setLocation(home, true, fix());
		// This alert mirrors the one a sent request leaves, with `callback` naming the context to
		// resume.
		Alert contact = new Alert();
		contact.type = Alert.ALERT_TYPE_CONTACT;
		contact.date = new Date();
		contact.parameters.put("callback", "DOM_GEN");
		Manager.getSharedManager(home).addAlert(contact);

		IMAApplication.displayAlert(home, contact);
		// Accepting the alert's dialog opens the assistance screen, which sends at once because a
		// fix is already set.
		click(DialogInterface.BUTTON_POSITIVE);
		AssistanceActivity assistance = (AssistanceActivity) FromStart.next(home);
		finish(assistance, "sendAssistanceRequest");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		Map<String, String> request = AssistanceServer.sRequests.get(0);
		// A callback is sent with context REPRISE to the centre of the original context.
		assertEquals("REPRISE|HABITAT", request.get("context") + "|" + request.get("center"));
		assertEquals("tel:0199000222", shadowOf(assistance).getNextStartedActivity().getDataString());
	}

	@Test
	public void requestTheServerRefusesForAMissingFieldStillCallsWithTheErrorMessage() throws Exception {
		// With an empty name, the server refuses the request, so nothing is added to `sRequests`.
		fillProfile(RuntimeEnvironment.getApplication()).me.name = "";
		setLocation(RuntimeEnvironment.getApplication(), true, fix());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistanceActivity.class).putExtra("callbackContext", "GENERAL");
		AssistanceActivity assistance = Robolectric.buildActivity(AssistanceActivity.class, intent).setup().get();
		finish(assistance, "sendAssistanceRequest");

		// The task's result holds the server's error text.
		assertEquals("Missing field: name", ((SendAssistanceRequest) assistance.getAsyncTask("sendAssistanceRequest")).getResult());
		assertEquals("La demande n'a pas pu être envoyée, appel de l'assistance…", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertTrue(AssistanceServer.sRequests.isEmpty());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Even a refused request ends in a call, after the same two-second delay.
		assertEquals("tel:0199000212", shadowOf(assistance).getNextStartedActivity().getDataString());
	}

	@Test
	public void requestWithTheProfileEmptyIsStoppedByTheRequiredInformationCheck() {
		HomeActivity home = FromStart.home();
		// A blank `Person` leaves every required field empty, so the check dialog lists all five
		// fields.
		Manager.getSharedManager(home).me = new Person();

		home.findViewById(R.id.launcherIcon_0_0).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals("Veuillez renseigner :\nNom\nPrénom\nTéléphone\nE-mail\nNuméro de contrat",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Each started intent, if any, must have no component, so no activity of the app was
		// opened.
		for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; started = shadowOf(home).getNextStartedActivity()) {
			assertNull(started.getComponent());
		}
	}

	@Test
	public void newsAlertShowsTheMessageFetchedFromTheServer() throws Exception {
		HomeActivity home = FromStart.home();
		Alert news = new Alert();
		// The server knows the ID NEWS_1, and the message is fetched through the `ID` parameter.
		news.ID = "NEWS_1";
		news.type = Alert.ALERT_TYPE_NEWS;
		news.date = new Date();
		news.parameters.put("ID", "NEWS_1");
		Manager.getSharedManager(home).addAlert(news);

		IMAApplication.displayAlert(home, news);
		AlertActivity alert = (AlertActivity) FromStart.next(home);
		// The fields are only filled once `getAlertMessage` has finished and its result has been
		// handled.
		finish(alert, "getAlertMessage");

		assertEquals("Vigilance orages|Orages attendus cet après-midi : limitez vos déplacements.|Nos conseils",
				alert.mTitle.getText() + "|" + alert.mMessage.getText() + "|" + alert.mLink.getText());
		assertEquals(View.VISIBLE, alert.mImage.getVisibility());
		assertEquals(View.VISIBLE, alert.mLink.getVisibility());
	}

	@Test
	public void newsAlertTheServerDoesNotKnowShowsTheNetworkError() throws Exception {
		Alert news = new Alert();
		// No `ID` parameter is put, unlike the previous test, and the server answers with an
		// error, which is shown as a toast while the title stays hidden.
		news.type = Alert.ALERT_TYPE_NEWS;
		Manager.getSharedManager(RuntimeEnvironment.getApplication()).addAlert(news);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertActivity.class).putExtra("alertID", news.ID);
		AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
		finish(alert, "getAlertMessage");

		assertEquals("Erreur réseau, veuillez réessayer.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, alert.mTitle.getVisibility());
	}

	@Test
	public void attestationOpensItsPageForTheMxCode() {
		HomeActivity home = FromStart.home();
		fillProfile(home);
		AssistanceActivity assistance = (AssistanceActivity) open(home, R.id.launcherIcon_0_0);

		// Icon 1_2 on the assistance screen opens the attestation page, whose URL is checked for
		// its `mx` query value.
		AttestationActivity attestation = (AttestationActivity) open(assistance, R.id.launcherIcon_1_2);

		assertEquals("https://www.insurer.example/attestation_mx/index.php?mx=IMA", shadowOf(attestation.mWebView).getLastLoadedUrl());
	}

	/**
	 * Fills exactly the fields that the required-information check lists. It returns the shared
	 * manager, so a caller can change a field or add vehicles afterwards.
	 */
	static Manager fillProfile(Context context) {
		Manager manager = Manager.getSharedManager(context);
		manager.me.name = "Martin";
		manager.me.firstName = "Claire";
		manager.me.phone = "0612345678";
		manager.me.mail = "claire.martin@mail.example";
		manager.me.number = "12-34";
		return manager;
	}

	static Location fix() {
		// The accuracy of 5 and these coordinates are the values the request assertions expect.
		// The current time keeps the fix from being too old to use.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(48.8566);
		location.setLongitude(2.3522);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/**
	 * Turns the GPS provider on or off and, when a location is given, delivers it. Idling the
	 * looper lets listeners receive the change before the caller goes on.
	 */
	static void setLocation(Context context, boolean enabled, Location location) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
		if (location != null) {
			shadowOf(locationManager).simulateLocation(location);
		}
		ShadowLooper.idleMainLooper();
	}

	/** Taps a launcher icon and shows the activity it starts. */
	private static Activity open(Activity launcher, int icon) {
		launcher.findViewById(icon).performClick();
		return FromStart.next(launcher);
	}

	static void click(int button) {
		// The latest dialog is taken and the record is reset before the click, so after the click
		// `getLatestAlertDialog` returns only a dialog the click opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		dialog.getButton(button).performClick();
		// Idling runs whatever the button's listener posted, such as the next dialog or started
		// activity.
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the activity's task under that key has ended and its end has been handled. */
	static void finish(QuaveroActivity activity, String key) throws InterruptedException {
		// A task must already exist under `key`. The loop waits up to 1000 × 10 ms = 10 s of real
		// time, because the task runs on a background thread, and idles the looper on each pass so
		// its completion is handled.
		QuaveroAsyncTask task = activity.getAsyncTask(key);
		for (int i = 0; i < 1000 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
	}

	/**
	 * Returns the alert last in the map's iteration order, or null if there are no alerts.
	 */
	private static Alert lastAlert(Context context) {
		Alert last = null;
		for (Alert alert : Manager.getSharedManager(context).alerts.values()) {
			last = alert;
		}
		return last;
	}
}
