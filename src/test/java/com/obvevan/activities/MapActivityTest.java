/*
 * Tests the place maps reached from the launchers, using a local HTTP server and a shadowed
 * geocoder. It covers the nearby search and its list sorted by distance, a place's details and
 * actions, an agency entry that opens a configured link, and the added search after the camera
 * moves. Position.set fixes the device position, a country code and an address before a map opens.
 * Searches run in the background, so Position.waitFor holds a test until the search task has a
 * result before any list is read.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.obvevan.FromStart;
import com.obvevan.R;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Position.GeocoderAtPosition.class)
public class MapActivityTest {

	@Before
	public void startServer() throws Exception {
		// The local server is started before each test because every map here loads its places
		// from it.
		LocalServer.start();
	}

	/**
	 * Goes two levels deep: a home icon opens a launcher, and an icon in that launcher opens the
	 * map.
	 */
	private static MapActivity openMap(int launcherIcon, int itemIcon) throws Exception {
		HomeActivity home = FromStart.home();
		home.findViewById(launcherIcon).performClick();
		LauncherActivity launcher = (LauncherActivity) FromStart.next(home);
		launcher.findViewById(itemIcon).performClick();
		return (MapActivity) FromStart.next(launcher);
	}

	private static List<String> listTitles(MapActivity map) {
		// The list menu item opens the list screen, and its items are read in the order the list
		// holds them.
		shadowOf(map).clickMenuItem(R.id.menu_list);
		PlacesListActivity list = (PlacesListActivity) FromStart.next(map);
		List<String> titles = new ArrayList<String>();
		for (Place place : list.getItems()) {
			titles.add(place.getTitle());
		}
		return titles;
	}

	@Test
	public void pharmaciesNearThePositionShowByDistanceAndOneShowsItsDetails() throws Exception {
		Position.set(48.8566, 2.3522, "FR", "1 quai du Pont, 75004 Paris");
		final MapActivity map = openMap(R.id.launcherIcon_0_2, R.id.launcherIcon_0_1);
		// Waits until the searchPlaces task exists and has a result. Opening the list earlier
		// would show nothing.
		Position.waitFor(() -> map.getAsyncTask("searchPlaces") != null && map.getAsyncTask("searchPlaces").getResult() != null);

		shadowOf(map).clickMenuItem(R.id.menu_list);
		PlacesListActivity list = (PlacesListActivity) FromStart.next(map);
		ListView listView = (ListView) list.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh row for each index without the
			// ListView being laid out.
			View row = listView.getAdapter().getView(i, null, listView);
			rows.add(((TextView) row.findViewById(R.id.placeTitle)).getText() + " " + ((TextView) row.findViewById(R.id.placeDistance)).getText());
		}
		// Rows are sorted by distance, nearest first. The nearest pharmacy is at the set position,
		// hence 0 m.
		assertEquals(Arrays.asList("Pharmacie du Pont à 0 m", "Pharmacie de l'Hôtel de Ville à 133 m", "Pharmacie des Halles à 537 m"), rows);

		// A null view is enough to open the first row's place.
		listView.performItemClick(null, 0, 0);
		final PlaceActivity place = (PlaceActivity) FromStart.next(list);
		// The phone number arrives after the place opens, so the test waits for it before reading
		// the address and buttons.
		Position.waitFor(() -> ((TextView) place.findViewById(R.id.placePhone)).length() > 0);
		assertEquals("1 quai du Pont, 75004 Paris, France", ((TextView) place.findViewById(R.id.placeAddress)).getText().toString());
		place.findViewById(R.id.placePhoneButton).performClick();
		Intent call = shadowOf(place).getNextStartedActivity();
		// The phone button places the call directly with ACTION_CALL rather than opening the
		// dialer.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01 99 00 10 02", call.getDataString());
		place.findViewById(R.id.placeItineraireButton).performClick();
		// The destination is the full address, percent-encoded: spaces become %20 and commas %2C.
		assertEquals("http://maps.google.com/maps?daddr=1%20quai%20du%20Pont%2C%2075004%20Paris%2C%20France", shadowOf(place).getNextStartedActivity().getDataString());
	}

	@Test
	public void agenciesOpenTheLinkOfTheCustomizationElseEveryAgencyOfTheFileNearestFirst() throws Exception {
		Position.set(48.8566, 2.3522, "FR", "1 quai du Pont, 75004 Paris");
		HomeActivity home = FromStart.home();
		home.findViewById(R.id.launcherIcon_1_1).performClick();
		AutourMoiActivity autourMoi = (AutourMoiActivity) FromStart.next(home);
		JSONObject controller = Customization.getProperties(autourMoi).optJSONObject("AutourMoiController");
		// A link under the "fr" key makes the agency icon open a web page. It is removed in
		// finally so later taps and tests see the customization without it.
		controller.put("link", new JSONObject().put("fr", "http://localhost:8090/agences.html"));
		try {
			autourMoi.findViewById(R.id.launcherIcon_0_0).performClick();
		} finally {
			controller.remove("link");
		}
		// The intent was recorded during the click, so reading it after the link is removed still
		// gives the web page start.
		Intent page = shadowOf(autourMoi).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://localhost:8090/agences.html", page.getStringExtra("url"));

		autourMoi.findViewById(R.id.launcherIcon_0_0).performClick();
		MapActivity map = (MapActivity) FromStart.next(autourMoi);
		// Without a link the icon opens the agency map, and the list holds every agency from the
		// file, nearest first.
		assertEquals(Arrays.asList("Agence de Paris", "Agence de Nantes", "Agence de Niort", "Agence de Lyon", "Agence de Bordeaux"), listTitles(map));
	}

	@Test
	public void aMovedCameraAddsOnlyThePlacesNotYetDrawn() throws Exception {
		Position.set(48.8566, 2.3522, "FR", "1 quai du Pont, 75004 Paris");
		final MapActivity map = openMap(R.id.launcherIcon_0_2, R.id.launcherIcon_0_1);
		Position.waitFor(() -> map.getAsyncTask("searchPlaces") != null && map.getAsyncTask("searchPlaces").getResult() != null);
		// Keeps the first search task so the wait below can tell when a new one has replaced it.
		final Object first = map.getAsyncTask("searchPlaces");
		// onCameraChange is called directly with a nearby target, zoom 15, tilt 0 and bearing 0.
		map.onCameraChange(new CameraPosition(new LatLng(48.8600, 2.3470), 15, 0, 0));
		Position.waitFor(() -> map.getAsyncTask("searchPlaces") != first && map.getAsyncTask("searchPlaces").getResult() != null);
		// The three places found first appear once each, and the new search only adds the fourth.
		assertEquals(Arrays.asList("Pharmacie du Pont", "Pharmacie de l'Hôtel de Ville", "Pharmacie des Halles", "Pharmacie du Marché"), listTitles(map));
	}
}
