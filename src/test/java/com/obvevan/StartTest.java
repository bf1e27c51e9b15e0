package com.obvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.obvevan.activities.HomeActivity;
import com.obvevan.activities.InfosActivity;
import com.obvevan.activities.SplashActivity;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchShowsInfosAndAcceptingShowsHomeWithItsNineIcons() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		int[] granted = new int[request.requestedPermissions.length];
		Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(InfosActivity.class.getName(), next.getComponent().getClassName());
		InfosActivity infos = Robolectric.buildActivity(InfosActivity.class, next).setup().get();
		shadowOf(infos).clickMenuItem(R.id.menu_accept);

		next = shadowOf(infos).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(infos.isFinishing());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		ShadowLooper.idleMainLooper();
		List<String> titles = new ArrayList<String>();
		for (int id : new int[] { R.id.launcherIcon_0_0, R.id.launcherIcon_0_1, R.id.launcherIcon_0_2, R.id.launcherIcon_1_0,
				R.id.launcherIcon_1_1, R.id.launcherIcon_1_2, R.id.launcherIcon_2_0, R.id.launcherIcon_2_1, R.id.launcherIcon_2_2 }) {
			View icon = home.findViewById(id);
			assertEquals(View.VISIBLE, icon.getVisibility());
			titles.add(((TextView) icon.findViewById(R.id.launcherIconText)).getText().toString());
		}
		assertEquals(Arrays.asList("Assistance", "Je suis là", "Santé", "Véhicules", "Autour de moi", "Éclairer",
				"Numéros d'urgence", "Bons gestes", "À l'étranger"), titles);
	}
}
