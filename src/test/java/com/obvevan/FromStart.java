package com.obvevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.obvevan.activities.HomeActivity;
import com.obvevan.activities.InfosActivity;
import com.obvevan.activities.SplashActivity;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Manager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: the app's start as a new user goes through it, and the activities it starts. */
public class FromStart {

	/** Splash, its permissions granted by the user and kept by the system, its delay passed, then the information page accepted. */
	public static HomeActivity home() {
		InfosActivity infos = (InfosActivity) next(splash());
		shadowOf(infos).clickMenuItem(R.id.menu_accept);
		HomeActivity home = (HomeActivity) next(infos);
		// The system's permission screen, which the grant above has answered.
		while (shadowOf(home).getNextStartedActivity() != null);
		return home;
	}

	/** Splash, its permissions granted by the user and kept by the system, its delay passed. */
	public static SplashActivity splash() {
		SplashActivity splash = granted().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return splash;
	}

	/** Splash, its permissions granted by the user and kept by the system, its delay running. */
	public static ActivityController<SplashActivity> granted() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		int[] granted = new int[request.requestedPermissions.length];
		Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
		splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		return controller;
	}

	/** A new process: the shared Manager and the IamHere that holds its contacts are read anew from storage. */
	public static void newProcess() {
		ReflectionHelpers.setStaticField(Manager.class, "sharedManager", null);
		ReflectionHelpers.setStaticField(IMAIamHere.class, "sharedInstance", null);
	}

	/** Builds and shows the activity that the given one started last. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			ShadowLooper.idleMainLooper();
			return next;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
