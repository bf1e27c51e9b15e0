/*
 * Robolectric test of the parking-spot flow, with a Paris fix set through Position and the
 * Geocoder shadowed. It saves a spot with a place label and a photo, then reads it back from a new
 * process on the find-vehicle screen. It then checks that saving a new spot deletes the old photo,
 * and that a spot saved without a fix gives no directions. Order matters: the storage root is set
 * before the camera file is written, and the intent queue is emptied before asserting that nothing
 * started.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.FromStart;
import com.obvevan.IMAApplication;
import com.obvevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Position.GeocoderAtPosition.class)
public class StationnementActivityTest {

	@Test
	public void aParkingSpotWithAPhotoIsSavedAndFoundAgainAfterARestart() throws Exception {
		FromStart.newProcess();
		// The fix is set before home is built, so the screens see it from their first start.
		Position.set(48.8566, 2.3522, "FR", "1 quai du Pont, 75004 Paris");
		// On a device the public pictures folder lies in the external storage, which the file provider shares.
		ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
		HomeActivity home = FromStart.home();
		home.findViewById(R.id.launcherIcon_1_0).performClick();
		VehiculesActivity vehicules = (VehiculesActivity) FromStart.next(home);

		vehicules.findViewById(R.id.launcherIcon_0_2).performClick();
		// With no spot saved yet, the find icon shows this toast instead of opening a screen.
		assertEquals(vehicules.getString(R.string.PleaseSaveLocationFirst), ShadowToast.getTextOfLatestToast());

		vehicules.findViewById(R.id.launcherIcon_0_0).performClick();
		final StationnementActivity stationnement = (StationnementActivity) FromStart.next(vehicules);
		final TextView address = (TextView) stationnement.findViewById(R.id.stationnementAddress);
		// The address comes from the geocoder away from the main looper, so the label is polled
		// until it shows.
		Position.waitFor(() -> "1 quai du Pont, 75004 Paris".equals(address.getText().toString()));
		((EditText) stationnement.findViewById(R.id.stationnementEmplacement)).setText("B2");

		stationnement.findViewById(R.id.stationnementPhotoButton).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(stationnement).getLastRequestedPermission();
		// If the screen asked for permissions, every one of them is granted so the camera intent
		// follows. With no request, this step is skipped.
		if (request != null) {
			int[] granted = new int[request.requestedPermissions.length];
			Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
			stationnement.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		}
		Intent capture = shadowOf(stationnement).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera writes the photo to the file that the provider's "external" root shares.
		Uri output = (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output URI path starts with the provider root "/external". Cutting it gives the path
		// under the external storage directory, so "/external/Pictures/a.jpg" becomes
		// "/Pictures/a.jpg".
		try (OutputStream photo = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length())))) {
			photo.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		}
		// The result carries no data intent, and the label must still count the one photo.
		shadowOf(stationnement).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals("1 photo", ((TextView) stationnement.findViewById(R.id.stationnementPhotoLabel)).getText().toString());
		shadowOf(stationnement).clickMenuItem(R.id.menu_save_location);
		assertEquals(true, stationnement.isFinishing());

		// A new process starts while the old vehicles screen is kept, so its next clicks read the
		// spot back from storage.
		FromStart.newProcess();
		vehicules.findViewById(R.id.launcherIcon_0_2).performClick();
		RetrouverVehiculeActivity retrouver = (RetrouverVehiculeActivity) FromStart.next(vehicules);
		assertEquals("1 quai du Pont, 75004 Paris\nEmplacement : B2", ((TextView) retrouver.findViewById(R.id.retrouverVehiculeAddress)).getText().toString());
		assertEquals(View.VISIBLE, retrouver.findViewById(R.id.retrouverVehiculePhotosButton).getVisibility());
		retrouver.findViewById(R.id.retrouverVehiculePhotosButton).performClick();
		// The photos button passes the file to the media scanner, whose saved paths give the photo
		// kept with the spot.
		File photo = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
		assertEquals(true, photo.isFile());
		retrouver.findViewById(R.id.retrouverVehiculeItineraryButton).performClick();
		// The destination uses the fix with six decimals, so 48.8566 becomes 48.856600.
		assertEquals("http://maps.google.com/maps?daddr=48.856600,2.352200", shadowOf(retrouver).getNextStartedActivity().getDataString());

		// A new spot replaces the previous one and deletes its photos.
		vehicules.findViewById(R.id.launcherIcon_0_0).performClick();
		StationnementActivity next = (StationnementActivity) FromStart.next(vehicules);
		shadowOf(next).clickMenuItem(R.id.menu_save_location);
		// Saving the next spot deleted the photo file of the earlier one.
		assertEquals(false, photo.exists());

		// A spot saved before any fix, in a process started without one, has no coordinates to give directions to.
		Position.none();
		((IMAApplication) vehicules.getApplication()).setLastLocationAddress(null, null);
		vehicules.findViewById(R.id.launcherIcon_0_0).performClick();
		shadowOf((Activity) FromStart.next(vehicules)).clickMenuItem(R.id.menu_save_location);
		vehicules.findViewById(R.id.launcherIcon_0_2).performClick();
		RetrouverVehiculeActivity noFix = (RetrouverVehiculeActivity) FromStart.next(vehicules);
		while (shadowOf(noFix).getNextStartedActivity() != null);
		noFix.findViewById(R.id.retrouverVehiculeItineraryButton).performClick();
		assertNull(shadowOf(noFix).getNextStartedActivity());
	}
}
