/*
 * Drives the assistance screens offline, so that the bundled configuration or a configuration file
 * written by the test decides which reasons are shown and which number is called. Each test starts
 * and ends with `AssistanceTest.newProcess`, with no active network and with GPS on and holding a
 * fix, so a request never waits for a location. `cache` writes a configuration to the path
 * `GetAssistanceConfiguration` reads. `confirm`, `callback` and `call` then wait for the
 * `sendAssistanceRequest` task and return the first `ACTION_CALL` intent the activity started. One
 * test edits the live `Customization` properties and restores a copy of them in its `finally`
 * block.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obvevan.FromStart;
import com.obvevan.R;
import com.obvevan.asynctasks.GetAssistanceConfiguration;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Manager;

import java.io.FileWriter;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The rules the assistance request rests on; offline, so that only the bundled or cached configuration counts. */
@RunWith(RobolectricTestRunner.class)
public class AssistanceRulesTest {

	/**
	 * The shared state is reset first, so the network and location set below apply to a clean
	 * process; the fix is simulated now so that later requests are sent at once.
	 */
	@Before
	public void offlineWithAFix() {
		new AssistanceTest().newProcess();
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes the app see itself as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AssistanceTest.setLocation(context, true, AssistanceTest.fix());
	}

	/**
	 * Clears the shared manager and the best fix again, so a following test class does not inherit
	 * this one's profile or location.
	 */
	@After
	public void leave() {
		new AssistanceTest().newProcess();
	}

	@Test
	public void reasonsAndKindsAreEnabledByTrueOrByAListHoldingTheLanguage() throws Exception {
		// The object is edited in place, so the test changes what the app reads. The `toString`
		// round trip makes a separate copy, which the `finally` block puts back so other tests see
		// the unedited values.
		JSONObject properties = Customization.getProperties(RuntimeEnvironment.getApplication()).getJSONObject("AssistanceController");
		JSONObject saved = new JSONObject(properties.toString());
		try {
			// False disables a reason, and a list enables it only if the list holds the language.
			// Of the reasons edited here, only the home reason ("Problème au domicile") stays
			// listed, through the "FR" in DOM's list; the vehicle title comes from a key left
			// untouched.
			properties.put("BLM", false).put("HAB", new JSONArray().put("en")).put("DOM", new JSONArray().put("de").put("FR")).put("ATT", "true");
			properties.remove("GENERAL");
			// The kinds follow the same rule: "Moteur" stays in the expected list through
			// VEH_MOT's ["fr"].
			properties.put("VEH_TEM", false).put("VEH_MOT", new JSONArray().put("fr"));
			properties.remove("VEH_ABL");
			HomeActivity home = FromStart.home();
			AssistanceTest.fillProfile(home);
			home.findViewById(R.id.launcherIcon_0_0).performClick();
			AssistanceActivity assistance = (AssistanceActivity) FromStart.next(home);

			assertEquals(Arrays.asList("Panne ou accident de véhicule", "Problème au domicile"), LauncherTest.titles(assistance));

			assistance.findViewById(R.id.launcherIcon_0_0).performClick();
			AssistanceVehiclesActivity vehicles = (AssistanceVehiclesActivity) FromStart.next(assistance);
			// The footer skips choosing a vehicle, which is why `mVehicle` is asserted null below.
			vehicles.mFooterTextView.performClick();
			// Robolectric does not pass results between activities, so the vehicles screen's
			// result is delivered by hand, together with the intent the assistance screen started
			// it with.
			shadowOf(assistance).receiveResult(shadowOf(assistance).peekNextStartedActivityForResult().intent, shadowOf(vehicles).getResultCode(), shadowOf(vehicles).getResultIntent());
			AssistanceKindActivity kind = (AssistanceKindActivity) FromStart.next(assistance);

			assertEquals(Arrays.asList("Batterie", "Moteur", "Transmission", "Accident", "Autre panne"), LauncherTest.titles(kind));
			assertNull(kind.mVehicle);
		} finally {
			Customization.getProperties(RuntimeEnvironment.getApplication()).put("AssistanceController", saved);
		}
	}

	@Test
	public void contextNamesTheCentreWhoseFirstNumberIsCalledAndACentreWithoutNumbersCallsNone() throws Exception {
		HomeActivity home = FromStart.home();
		Manager manager = AssistanceTest.fillProfile(home);
		home.findViewById(R.id.launcherIcon_0_0).performClick();
		AssistanceActivity assistance = (AssistanceActivity) FromStart.next(home);

		// Bundled configuration: confirming this reason calls 0199000111.
		assertEquals("tel:0199000111", confirm(assistance, R.id.launcherIcon_1_1).getDataString());

		// This cache is not older than the bundled configuration, so it is used; its HAB_GEN
		// context names centre VIDE, whose list of numbers is empty.
		cache("{'date':'2016-01-15','app':'IMA','default':'fr','fr':{'PROD':{'HAB_GEN':'VIDE','VIDE':[]}}}");
		// The alert count is recorded so the test can check that a request with no number to call
		// adds no alert.
		int alerts = manager.alerts.size();
		// A new screen is built so that it reads the configuration written just above.
		assistance = (AssistanceActivity) Robolectric.buildActivity(AssistanceActivity.class).setup().get();

		// No number means no call intent is started, a toast is shown, and the alert count is
		// unchanged.
		assertNull(confirm(assistance, R.id.launcherIcon_1_0));
		assertEquals("Aucun numéro d'assistance n'est disponible.", ShadowToast.getTextOfLatestToast());
		assertEquals(alerts, manager.alerts.size());
	}

	@Test
	public void configurationIsTheCacheUnlessOlderThanTheBundledOneAndItsSectionFollowsTheLocale() throws Exception {
		// With no cache file, the bundled configuration gives 0199000112.
		assertEquals("tel:0199000112", callback("fr-rFR"));
		// A cache dated 2016-01-14 is older than the bundled configuration, so it is ignored and
		// the number stays 0199000112.
		cache("{'date':'2016-01-14','app':'IMA','default':'fr','fr':{'PROD':{'GENERAL':'C','C':['0199000300']}}}");
		assertEquals("tel:0199000112", callback("fr-rFR"));
		// A newer cache is used, and its section is picked by locale. fr-rBE matches fr_BE exactly
		// (…301), fr-rCH falls back to the language section fr (…302), and it-rIT has no section,
		// so it takes the `default` section de (…303).
		cache("{'date':'2016-01-15','app':'IMA','default':'de','fr_BE':{'PROD':{'GENERAL':'C','C':['0199000301']}},"
				+ "'fr':{'PROD':{'GENERAL':'C','C':['0199000302']}},'de':{'PROD':{'GENERAL':'C','C':['0199000303']}}}");
		assertEquals("tel:0199000301", callback("fr-rBE"));
		assertEquals("tel:0199000302", callback("fr-rCH"));
		assertEquals("tel:0199000303", callback("it-rIT"));
	}

	private static void cache(String configuration) throws Exception {
		FileWriter writer = new FileWriter(GetAssistanceConfiguration.getConfigurationPath(RuntimeEnvironment.getApplication()));
		// Parsing and re-serialising turns the single-quoted literals into standard JSON before it
		// is written.
		writer.write(new JSONObject(configuration).toString());
		writer.close();
	}

	/** Taps the reason, confirms, and gives the call the request leads to, or null. */
	private static Intent confirm(BaseAssistanceActivity activity, int icon) throws Exception {
		activity.findViewById(icon).performClick();
		// The confirmation dialog only exists once the main looper has run the click.
		ShadowLooper.idleMainLooper();
		AssistanceTest.click(DialogInterface.BUTTON_POSITIVE);
		return call(activity);
	}

	/** The number that a callback for context GENERAL calls under that locale. */
	private static String callback(String qualifiers) throws Exception {
		// Qualifiers set the locale for activities built after this call, which decides the
		// configuration section.
		RuntimeEnvironment.setQualifiers(qualifiers);
		// The `callbackContext` extra makes the screen send the request itself, without a reason
		// being tapped.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistanceActivity.class).putExtra("callbackContext", "GENERAL");
		return call(Robolectric.buildActivity(AssistanceActivity.class, intent).setup().get()).getDataString();
	}

	private static Intent call(BaseAssistanceActivity activity) throws Exception {
		AssistanceTest.finish(activity, "sendAssistanceRequest");
		// The call is only started after the main looper has advanced, so two seconds of looper
		// time are run.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Intents that are not calls are skipped. The result is null when the activity started no
		// call at all.
		while (started != null && !Intent.ACTION_CALL.equals(started.getAction())) {
			started = shadowOf(activity).getNextStartedActivity();
		}
		return started;
	}
}
