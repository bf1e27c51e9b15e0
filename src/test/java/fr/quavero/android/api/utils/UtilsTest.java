/*
 * Robolectric tests for the utility classes: choosing between two Locations, formatting distances,
 * reading XML node text, building URLs, file copy and JSON reads, and string resources by name.
 * Each test stands alone; files are written under a TemporaryFolder.
 */
package fr.quavero.android.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Time in milliseconds, accuracy in meters, as Location defines them.
	 */
	private static Location at(String provider, long time, float accuracy) {
		Location location = new Location(provider);
		location.setTime(time);
		location.setAccuracy(accuracy);
		return location;
	}

	@Test
	public void isBetterLocationWeighsAgeAccuracyAndProvider() {
		// The current best fix: gps at 1,000,000 ms, 50 m.
		Location best = at("gps", 1000000, 50);
		// First argument is the current best, second the candidate: no candidate is never better,
		// and any candidate beats no current fix.
		assertFalse(LocationUtils.isBetterLocation(best, null));
		assertTrue(LocationUtils.isBetterLocation(null, best));
		// Three minutes newer wins even at 900 m; three minutes older loses even at 5 m.
		assertTrue(LocationUtils.isBetterLocation(best, at("network", 1000000 + 3 * 60000, 900)));
		assertFalse(LocationUtils.isBetterLocation(best, at("gps", 1000000 - 3 * 60000, 5)));
		// One minute older but more accurate (10 m against 50 m) wins.
		assertTrue(LocationUtils.isBetterLocation(best, at("network", 1000000 - 60000, 10)));
		// One second newer and 100 m worse wins from the same provider, loses from another, and
		// 350 m worse loses.
		assertTrue(LocationUtils.isBetterLocation(best, at("gps", 1000000 + 1000, 150)));
		assertFalse(LocationUtils.isBetterLocation(best, at("network", 1000000 + 1000, 150)));
		assertFalse(LocationUtils.isBetterLocation(best, at("gps", 1000000 + 1000, 400)));
	}

	@Test
	public void distanceStringsUseMetersThenKilometersThenWholeKilometers() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("999 m", LocationUtils.getDistanceString(context, 999));
		// "1.5 km" or "1,5 km", depending on the locale's decimal separator.
		assertTrue(LocationUtils.getDistanceString(context, 1500).matches("1[.,]5 km"));
		// 12345 m shows as whole kilometers, "12 km".
		assertEquals("12 km", LocationUtils.getDistanceString(context, 12345));
	}

	@Test
	public void xmlNodeTextIncludesCdata() throws Exception {
		// The CDATA holds & and tags that must come back as literal text.
		String xml = "<item><link>x</link><title><![CDATA[A & <b>B</b>]]></title></item>";
		Node item = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		assertEquals("A & <b>B</b>", XMLUtils.getNodeText(XMLUtils.getNode(item, "title")));
		// A missing child gives null, not an exception.
		assertNull(XMLUtils.getNode(item, "description"));
	}

	@Test
	public void urlsGiveTheirFileNameAndTakeEncodedParameters() {
		// Last path segment without the query.
		assertEquals("c.mp3", URLUtils.getFileName("http://a.com/b/c.mp3?d=1"));
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(Arrays.<NameValuePair>asList(
				new BasicNameValuePair("a", "1"), new BasicNameValuePair("b", "é x&y")));
		// Values are form-encoded: é as %C3%A9, space as +, & as %26.
		assertEquals("http://h/p?a=1&b=%C3%A9+x%26y", URLUtils.addGetParameters("http://h/p", params));
		// A URL that already has a query gets the parameters after "&".
		assertEquals("http://h/p?action=m&a=1&b=%C3%A9+x%26y", URLUtils.addGetParameters("http://h/p?action=m", params));
	}

	@Test
	public void filesAndResourcesAnswerEmptyForWhatIsMissing() throws Exception {
		File json = folder.newFile("a.json");
		FileUtils.saveToFile(new ByteArrayInputStream("{\"k\":1}".getBytes(StandardCharsets.UTF_8)), json);
		File copy = new File(folder.getRoot(), "b/c/a.json");
		// "b/c" does not exist yet; the copy is expected to create it.
		FileUtils.copyFileTo(json, copy);
		assertEquals(1, FileUtils.getJSONObject(copy).getInt("k"));
		// A missing file gives null rather than throwing.
		assertNull(FileUtils.getJSONObject(new File(folder.getRoot(), "none.json")));
		// The dot in "b.c" is ignored; only the file name's extension counts.
		assertEquals("json", FileUtils.getExtension("b.c/a.json"));

		Context context = RuntimeEnvironment.getApplication();
		// An unknown resource name gives "" rather than throwing.
		assertEquals("", ResourcesUtils.getString(context, "noSuchString"));
		assertEquals("OK", ResourcesUtils.getString(context, "OK"));
	}
}
