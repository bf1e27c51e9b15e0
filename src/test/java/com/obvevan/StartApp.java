/*
 * Walks the app from its launcher intent, following each activity's next started intent until an
 * activity starts none. For each activity it answers any permission request and discards the
 * intent that the request queued. It then prints the activity's title and texts and saves a
 * picture. Finally it lets two seconds pass, so the splash delay runs out, and accepts the
 * information page, which queues home.
 */
package com.obvevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.obvevan.activities.InfosActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command, not a test: starts the app under Robolectric as a new user would,
 * through the launcher intent, grants what it asks for, lets the splash delay pass, accepts the
 * information page, and prints each screen it reaches with a picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Prefix of pages loaded from the app's assets. It is removed to get the asset path.
	 */
	private static final String ASSETS = "file:///android_asset/";

	/**
	 * Screen counter. It is incremented before use, so the first picture is numbered 01.
	 */
	private int mScreens;

	@Test
	public void start() throws Exception {
		server.LocalServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			ShadowActivity shadow = shadowOf(activity);
			ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
			// Null when the activity requested no permission.
			if (request != null) {
				System.out.println("Granting " + Arrays.toString(request.requestedPermissions));
				shadowOf(app).grantPermissions(request.requestedPermissions);
				int[] granted = new int[request.requestedPermissions.length];
				Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
				activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
				// Drops the system permission screen that the request queued, so that
				// getNextStartedActivity below returns the app's own next activity.
				shadow.clearNextStartedActivities();
			}
			print(activity);
			// Two seconds, enough for the splash delay, as in FromStart.splash.
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			if (activity instanceof InfosActivity) {
				System.out.println("Accepting");
				shadow.clickMenuItem(R.id.menu_accept);
			}
			intent = shadow.getNextStartedActivity();
		}
	}

	/**
	 * Idles first so posted updates reach the views. Every activity reached must be a
	 * SherlockFragmentActivity, or the cast fails.
	 */
	private void print(Activity activity) throws Exception {
		ShadowLooper.idleMainLooper();
		ActionBar actionBar = ((SherlockFragmentActivity) activity).getSupportActionBar();
		CharSequence title = actionBar != null ? actionBar.getTitle() : "(no action bar)";
		System.out.println("== " + activity.getClass().getSimpleName() + " | " + title);
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// Lays out the decor view at exactly 480×800, the size of the bitmap it is drawn into.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// For example "01-SplashActivity.png". %02d keeps the files in order up to 99 screens.
		File file = new File("target/screens", String.format("%02d-%s.png", ++mScreens, activity.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + file);
	}

	private void printTexts(View view) {
		// A hidden view is skipped along with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with empty text matches no branch and prints nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		} else if (view instanceof WebView) {
			// Robolectric draws no web page, so a local page's text is printed from its asset.
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			System.out.println("   page: " + url);
			// Only asset pages are read. Any other URL is printed alone.
			if (url != null && url.startsWith(ASSETS)) {
				try (Scanner scanner = new Scanner(view.getContext().getAssets().open(url.substring(ASSETS.length())), "UTF-8")) {
					// The "\\A" delimiter reads the whole file as one token. Tags become spaces
					// and runs of whitespace shrink to one, so "<p>Hi</p>\n<b>x</b>" prints "Hi
					// x".
					System.out.println("   " + scanner.useDelimiter("\\A").next().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
				} catch (Exception e) {
					// A page that cannot be read is reported and the walk goes on.
					System.out.println("   (" + e + ")");
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
