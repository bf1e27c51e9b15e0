/*
 * Robolectric tests that reach web pages the way a user would, from the home screen's launcher
 * icons or an alert's intent, and check what the opened WebViewActivity shows and does. The
 * helpers read everything through the shadow of the page's WebView: `loaded` gives the URL last
 * passed to it, `content` opens the matching asset, `tap` feeds a link to the view's
 * WebViewClient, and `shown` records history. The shadow keeps no history by itself, so a test
 * must call `shown` after each load before `onBackPressed` can step back through pages.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obvevan.FromStart;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Manager;

import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private static final String ASSETS = "file:///android_asset/";

	/** Taps a launcher icon and shows the screen it opens. */
	private static Activity open(Activity launcher, int iconId) {
		launcher.findViewById(iconId).performClick();
		// Callers cast the result, so the icon must open a WebViewActivity or the cast throws.
		return FromStart.next(launcher);
	}

	private static WebView web(Activity page) {
		return (WebView) page.findViewById(R.id.webView);
	}

	private static String loaded(Activity page) {
		// The URL last passed to the view, as recorded by the shadow, not a page the engine
		// reached on its own.
		return shadowOf(web(page)).getLastLoadedUrl();
	}

	/** What the web view shows for a local page: the asset behind its file:///android_asset/ address. */
	private static String content(Activity page) throws Exception {
		// Only meaningful for local pages: for a remote URL the stripped text names no asset and
		// `open` throws.
		InputStream in = page.getAssets().open(loaded(page).substring(ASSETS.length()));
		// "\\A" matches only at the start of input, so `next()` returns the whole asset as one
		// token; an empty asset has no token and throws NoSuchElementException.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	/** The web view's engine hands a tapped link to its client. */
	private static void tap(Activity page, String link) {
		// True means the client handled the link itself instead of letting the view load it.
		assertTrue(shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), link));
	}

	/** The engine keeps each page it shows in the view's history. */
	private static void shown(Activity page) {
		// Pushes the URL last loaded, so each call must follow the load it records.
		shadowOf(web(page)).pushEntryToHistory(loaded(page));
	}

	@Test
	public void bonsGestesShowsItsPageWhoseLinkOpensTheEmergencyNumbers() throws Exception {
		WebViewActivity page = (WebViewActivity) open(FromStart.home(), R.id.launcherIcon_2_1);
		assertEquals(ASSETS + "BonsGestes.html", loaded(page));
		assertTrue(content(page).contains("<h1>Les bons gestes</h1>"));
		assertTrue(content(page).contains("href=\"item:NumerosUrgence\""));
		tap(page, "item:NumerosUrgence");
		// `getNextStartedActivity` takes the intent the page started; the "item:" link must open
		// the emergency numbers screen, not load a page.
		assertEquals(NumerosUrgenceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void constatShowsItsPageFromTheVehiclesScreen() throws Exception {
		// Two hops: home icon 1_0 opens a screen whose icon 1_1 opens the page.
		WebViewActivity page = (WebViewActivity) open(open(FromStart.home(), R.id.launcherIcon_1_0), R.id.launcherIcon_1_1);
		// Exact class match, so a plain WebViewActivity would fail even though the cast above
		// succeeds.
		assertEquals(ConstatActivity.class, page.getClass());
		assertTrue(content(page).contains("<h1>Remplir un constat amiable</h1>"));
	}

	@Test
	public void etrangerShowsItsFixedAddressWithTheAppCodeAfresh() {
		WebViewActivity page = (WebViewActivity) open(FromStart.home(), R.id.launcherIcon_2_2);
		// The app's R.string.MX value is appended as the `mx` parameter, and the cache must have
		// been cleared before this load.
		assertEquals("https://www.assistance.example/derniere_minute_mx/index.php?mx=" + page.getString(R.string.MX), loaded(page));
		assertTrue(shadowOf(web(page)).wasClearCacheCalled());
	}

	@Test
	public void etrangerShowsTheLinkGivenForTheUsersLanguage() throws Exception {
		HomeActivity home = FromStart.home();
		// Keyed by the current default language so the test passes under whatever locale it runs
		// in.
		JSONObject link = new JSONObject().put(Locale.getDefault().getLanguage(), "https://www.assistance.example/etranger");
		// The properties are shared app state; the `finally` removes the key so later tests get
		// the fixed address again.
		Customization.getProperties(home).put("EtrangerController", new JSONObject().put("link", link));
		try {
			assertEquals("https://www.assistance.example/etranger", loaded(open(home, R.id.launcherIcon_2_2)));
		} finally {
			Customization.getProperties(home).remove("EtrangerController");
		}
	}

	@Test
	public void anAlertsUrlOpensWithThePageTitle() throws Exception {
		HomeActivity home = FromStart.home();
		// The date is in epoch milliseconds; the page's address comes from `parameters.URL`.
		Alert alert = new Alert(new JSONObject("{\"type\":\"News\",\"date\":1700000000000,\"parameters\":{\"URL\":\"https://www.assistance.example/vigilance\"}}"));
		// The alert must be in the shared manager for the home screen to find it by
		// `INTENT_EXTRA_ALERT_ID`.
		Manager.getSharedManager(home).addAlert(alert);
		// as its notification or the alerts drawer opens it
		Intent intent = new Intent(home, HomeActivity.class).putExtra(IMAApplication.INTENT_EXTRA_ALERT_ID, alert.ID);
		// `setup()` runs create, start and resume, so the home screen handles the extra and opens
		// the page before `next`.
		WebViewActivity page = (WebViewActivity) FromStart.next(Robolectric.buildActivity(HomeActivity.class, intent).setup().get());
		// Removed right after the page has opened, so the alert does not stay in the shared
		// manager for other tests.
		Manager.getSharedManager(home).removeAlert(alert);

		assertEquals("https://www.assistance.example/vigilance", loaded(page));
		// Stands in for the engine reporting a title; for a remote page the action bar takes it.
		shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "Vigilance météo");
		assertEquals("Vigilance météo", page.getSupportActionBar().getTitle());
	}

	@Test
	public void aLocalPageKeepsTheScreenTitleAndBackGoesBackInItsHistoryFirst() throws Exception {
		WebViewActivity page = (WebViewActivity) open(FromStart.home(), R.id.launcherIcon_2_1);
		shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "Bons gestes (page)");
		// For a local page the engine's title is ignored and the screen's own string stays.
		assertEquals(page.getString(R.string.BonsGestes), page.getSupportActionBar().getTitle());

		// Records BonsGestes.html before the tap, so going back has an entry to return to.
		shown(page);
		tap(page, "content:BonsGestesAlerter");
		shown(page);
		// The "content:" link loaded another asset in the same view.
		assertTrue(content(page).contains("<h1>Alerter les secours</h1>"));
		page.onBackPressed();
		assertEquals(ASSETS + "BonsGestes.html", web(page).getUrl());
		// The first back only steps back in the view's history; the screen stays open.
		assertFalse(page.isFinishing());
		page.onBackPressed();
		// With no earlier page left, back closes the screen.
		assertTrue(page.isFinishing());
	}
}
