/*
 * Checks the light screen's four modes: two use the camera torch and two open a full-screen light.
 * Time is advanced with the main looper to check steady and blinking behaviour. `eclairer` adds
 * the flash feature and camera "0" only when asked. `mCameraManager`, and therefore `torch`, is
 * only usable in tests that build with a flash.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.obvevan.FromStart;
import com.obvevan.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EclairerActivityTest {

	private CameraManager mCameraManager;

	/** Home, then its "Éclairer" icon, on a device with or without a flash. */
	private ActivityController<EclairerActivity> eclairer(boolean withFlash) {
		HomeActivity home = FromStart.home();
		if (withFlash) {
			// The flash feature and a camera with id "0" are both needed for the torch modes to be
			// enabled.
			shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
			mCameraManager = (CameraManager) home.getSystemService(Context.CAMERA_SERVICE);
			shadowOf(mCameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		}
		home.findViewById(R.id.launcherIcon_1_2).performClick();
		// The screen is built from the intent that the home icon started, so it receives the same
		// extras.
		return Robolectric.buildActivity(EclairerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	private boolean torch() {
		return shadowOf(mCameraManager).getTorchMode("0");
	}

	private static void seconds(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	private static int screen(ScreenLightActivity light) {
		return ((ColorDrawable) light.findViewById(R.id.screenLightRootLayout).getBackground()).getColor();
	}

	@Test
	public void torchModesLightTheFlashSteadyOrBlinkingEverySecond() {
		EclairerActivity eclairer = eclairer(true).get();
		assertEquals(View.GONE, eclairer.findViewById(R.id.eclairerFlashNotAvailable).getVisibility());
		View mode1 = eclairer.findViewById(R.id.eclairerMode1ToggleButton);
		View mode2 = eclairer.findViewById(R.id.eclairerMode2ToggleButton);

		mode1.performClick();
		// Still on after three seconds means mode 1 is steady.
		seconds(3);
		assertTrue(torch());
		mode1.performClick();
		assertFalse(torch());

		// Mode 2 lights at once, then alternates every second: off at 1 s, on at 2 s.
		mode2.performClick();
		assertTrue(torch());
		seconds(1);
		assertFalse(torch());
		seconds(1);
		assertTrue(torch());
		mode2.performClick();
		// After mode 2 is switched off, the torch stays off, with no blink left pending.
		seconds(3);
		assertFalse(torch());
	}

	@Test
	public void screenModesOpenASteadyOrBlinkingLightThatATapCloses() {
		EclairerActivity eclairer = eclairer(false).get();
		eclairer.findViewById(R.id.eclairerMode3ToggleButton).performClick();
		ScreenLightActivity steady = (ScreenLightActivity) FromStart.next(eclairer);
		seconds(3);
		// Steady mode shows opaque white (0xFFFFFFFF) the whole time.
		assertEquals(0xFFFFFFFF, screen(steady));
		steady.findViewById(R.id.screenLightRootLayout).performClick();
		assertTrue(steady.isFinishing());

		eclairer.findViewById(R.id.eclairerMode4ToggleButton).performClick();
		ScreenLightActivity periodic = (ScreenLightActivity) FromStart.next(eclairer);
		// Periodic mode starts white and alternates with opaque black (0xFF000000) every second.
		assertEquals(0xFFFFFFFF, screen(periodic));
		seconds(1);
		assertEquals(0xFF000000, screen(periodic));
		seconds(1);
		assertEquals(0xFFFFFFFF, screen(periodic));
		periodic.findViewById(R.id.screenLightRootLayout).performClick();
		assertTrue(periodic.isFinishing());
	}

	@Test
	public void modesNeverOverlapAndLeavingSwitchesTheTorchOff() {
		ActivityController<EclairerActivity> controller = eclairer(true);
		EclairerActivity eclairer = controller.get();
		View mode1 = eclairer.findViewById(R.id.eclairerMode1ToggleButton);
		View mode2 = eclairer.findViewById(R.id.eclairerMode2ToggleButton);
		// Choosing mode 1 while mode 2 is on deselects mode 2, and the torch ends steady.
		mode2.performClick();
		mode1.performClick();
		assertTrue(mode1.isSelected());
		assertFalse(mode2.isSelected());
		seconds(3);
		assertTrue(torch());

		mode2.performClick();
		// Opening a screen mode switches the torch off and unselects the blinking mode.
		eclairer.findViewById(R.id.eclairerMode3ToggleButton).performClick();
		seconds(3);
		assertFalse(torch());
		assertFalse(mode2.isSelected());

		mode1.performClick();
		assertTrue(torch());
		// Destroying the screen turns the torch off.
		controller.pause().stop().destroy();
		seconds(3);
		assertFalse(torch());
	}

	@Test
	public void withoutFlashTheLabelShowsAndOnlyTheScreenModesWork() {
		EclairerActivity eclairer = eclairer(false).get();
		assertEquals(View.VISIBLE, eclairer.findViewById(R.id.eclairerFlashNotAvailable).getVisibility());
		// Without a flash, the torch buttons cannot be clicked, while the screen modes still can.
		assertFalse(eclairer.findViewById(R.id.eclairerMode1ToggleButton).isClickable());
		assertFalse(eclairer.findViewById(R.id.eclairerMode2ToggleButton).isClickable());
		assertTrue(eclairer.findViewById(R.id.eclairerMode4ToggleButton).isClickable());
	}
}
