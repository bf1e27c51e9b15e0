/*
 * Start-up tests. A new user reaching home sees nine visible icons with the given titles. Back on
 * home leaves every activity of the start finishing. Leaving the splash before its delay ends
 * starts nothing afterwards.
 */
package com.obvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obvevan.activities.HomeActivity;
import com.obvevan.activities.InfosActivity;
import com.obvevan.activities.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchThroughInfosShowsHomeWithItsNineIcons() {
		HomeActivity home = FromStart.home();
		List<String> titles = new ArrayList<String>();
		// The ids are in row-then-column order, and the titles are asserted in that same order.
		for (int id : new int[] { R.id.launcherIcon_0_0, R.id.launcherIcon_0_1, R.id.launcherIcon_0_2, R.id.launcherIcon_1_0,
				R.id.launcherIcon_1_1, R.id.launcherIcon_1_2, R.id.launcherIcon_2_0, R.id.launcherIcon_2_1, R.id.launcherIcon_2_2 }) {
			View icon = home.findViewById(id);
			assertEquals(View.VISIBLE, icon.getVisibility());
			titles.add(((TextView) icon.findViewById(R.id.launcherIconText)).getText().toString());
		}
		assertEquals(Arrays.asList("Assistance", "Je suis là", "Santé", "Véhicules", "Autour de moi", "Éclairer",
				"Numéros d'urgence", "Bons gestes", "À l'étranger"), titles);
	}

	@Test
	public void backOnHomeLeavesTheApp() {
		SplashActivity splash = FromStart.splash();
		InfosActivity infos = (InfosActivity) FromStart.next(splash);
		shadowOf(infos).clickMenuItem(R.id.menu_accept);
		HomeActivity home = (HomeActivity) FromStart.next(infos);
		home.onBackPressed();
		// All three activities of the start must be finishing after a single back press on home.
		assertTrue(splash.isFinishing() && infos.isFinishing() && home.isFinishing());
	}

	@Test
	public void leavingTheSplashDuringItsDelayOpensNothing() {
		// The splash's delay is still running when granted() returns.
		ActivityController<SplashActivity> controller = FromStart.granted();
		// The system's permission screen, which the grant has answered.
		shadowOf(controller.get()).getNextStartedActivity();
		// One second, less than the two seconds that FromStart.splash waits for the delay to end.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		// Two more seconds pass the time the delay would have ended. A destroyed splash must start
		// no activity.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
