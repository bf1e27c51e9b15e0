/*
 * Robolectric tests of the emergency-numbers screen, which `open` reaches from the home screen's
 * launcher icon. The Geocoder is replaced by `Position.GeocoderAtPosition`, so the address comes
 * from whatever `Position` last set. The first test sets a Belgian fix and waits for the country
 * in the action bar subtitle. It compares the rows, switches the navigation to France, and then
 * checks a call, a detail screen and the footer link. The second test has no position, so the
 * de-rCH device qualifier alone decides the country.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevan.FromStart;
import com.obvevan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Position.GeocoderAtPosition.class)
public class NumerosUrgenceActivityTest {

	/**
	 * Each call builds a new HomeActivity and taps launcherIcon_2_0. The cast throws
	 * ClassCastException if that icon started some other screen.
	 */
	private static NumerosUrgenceActivity open() {
		HomeActivity home = FromStart.home();
		home.findViewById(R.id.launcherIcon_2_0).performClick();
		return (NumerosUrgenceActivity) FromStart.next(home);
	}

	/**
	 * Turns each item map into "number name" in list order, so one assertEquals checks both
	 * content and order. A missing key shows up as "null" in the string.
	 */
	private static List<String> rows(NumerosUrgenceActivity numeros) {
		List<String> rows = new ArrayList<String>();
		for (HashMap<String, String> number : numeros.getItems()) {
			rows.add(number.get("number") + " " + number.get("name"));
		}
		return rows;
	}

	@Test
	public void theNumbersOfThePositionsCountryThenOfAnotherAreListedAndOneIsCalled() throws Exception {
		Position.set(50.8467, 4.3525, "BE", "Grand-Place, 1000 Bruxelles");
		final NumerosUrgenceActivity numeros = open();
		// The country is resolved away from the main looper, so the subtitle is polled rather than
		// read at once. waitFor gives up with an AssertionError after about 500 tries of 10 ms.
		Position.waitFor(() -> "Belgique".equals(String.valueOf(numeros.getSupportActionBar().getSubtitle())));
		assertEquals(Arrays.asList("112 Urgences", "101 Police"), rows(numeros));

		// The test expects navigation entry 3 to be the one whose subtitle reads France.
		numeros.getSupportActionBar().setSelectedNavigationItem(3);
		Position.waitFor(() -> "France".equals(String.valueOf(numeros.getSupportActionBar().getSubtitle())));
		assertEquals(Arrays.asList("15 SAMU", "17 Police", "18 Pompiers", "112 Urgences"), rows(numeros));
		ListView list = (ListView) numeros.findViewById(android.R.id.list);
		// Position 1 is the second row, "17 Police" in the list just asserted. The row is built
		// fresh from the adapter, with no view to recycle.
		TextView number = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.numeroUrgenceNumber);
		assertEquals("17", number.getText().toString());
		number.performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so it must be read
		// before a later click starts something else.
		Intent call = shadowOf(numeros).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:17", call.getDataString());

		// Row 0 is "15 SAMU", so its detail screen must carry SAMU as its title and the tel:15
		// number.
		list.performItemClick(null, 0, 0);
		NumeroUrgenceActivity numero = (NumeroUrgenceActivity) FromStart.next(numeros);
		assertEquals("SAMU", numero.getSupportActionBar().getTitle());
		assertEquals("Pour un problème médical urgent ou une détresse vitale.", ((TextView) numero.findViewById(R.id.numeroUrgenceDescription)).getText().toString());
		numero.findViewById(R.id.numeroUrgenceNumber).performClick();
		assertEquals("tel:15", shadowOf(numero).getNextStartedActivity().getDataString());

		// The four numbers fill adapter positions 0 to 3, so position 4 is the row past them that
		// holds the R.id.footer view.
		list.getAdapter().getView(4, null, list).findViewById(R.id.footer).performClick();
		BonsGestesActivity bonsGestes = (BonsGestesActivity) FromStart.next(numeros);
		assertEquals("BonsGestesAlerter.html", bonsGestes.getIntent().getStringExtra("url"));
	}

	@Test
	@Config(qualifiers = "de-rCH")
	public void withoutAPositionTheLocalesCountryIsListedInTheColumnsOfTheAppsLanguage() throws Exception {
		// The app speaks French only (LANGUAGES): a German device in Switzerland reads the (FR) columns.
		Position.none();
		NumerosUrgenceActivity numeros = open();
		assertEquals("Suisse", String.valueOf(numeros.getSupportActionBar().getSubtitle()));
		assertEquals(Arrays.asList("117 Police", "118 Pompiers", "144 SAMU", "112 Urgences"), rows(numeros));
	}
}
