/*
 * Checks the home launcher and the launchers it opens. It covers which icons a user sees, which
 * activity each tap starts, how missing profile fields hold back an item until they are filled,
 * and how editable and coverflow launchers remove, restore and select items. FromStart.newProcess
 * runs before each test, so each starts with an empty profile. The shared titles helper lays the
 * window out at a fixed size and fails on any visible icon that is not wholly inside it or has no
 * image. A hidden icon is therefore skipped, while a misplaced one breaks the test.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.obvevan.FromStart;
import com.obvevan.R;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Item;
import com.obvevan.objects.Manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * The nine grid icon ids in row-major order. titles walks them in this order, so the list
	 * order follows it.
	 */
	static final int[] ICONS = { R.id.launcherIcon_0_0, R.id.launcherIcon_0_1, R.id.launcherIcon_0_2, R.id.launcherIcon_1_0,
			R.id.launcherIcon_1_1, R.id.launcherIcon_1_2, R.id.launcherIcon_2_0, R.id.launcherIcon_2_1, R.id.launcherIcon_2_2 };

	@Before
	public void newUser() {
		FromStart.newProcess();
	}

	/** The titles of the icons that a user sees, each laid out whole inside the window, measured and laid out as StartApp does. */
	static List<String> titles(Activity launcher) {
		ViewGroup window = (ViewGroup) launcher.getWindow().getDecorView();
		// Measuring with EXACTLY specs and laying out at the origin gives a fixed 480x800 frame,
		// whatever display size Robolectric defaults to.
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		List<String> titles = new ArrayList<String>();
		Rect shown = new Rect();
		Rect inside = new Rect(0, 0, 480, 800);
		for (int id : ICONS) {
			View icon = launcher.findViewById(id);
			if (icon.getVisibility() == View.VISIBLE) {
				icon.getDrawingRect(shown);
				// Converts the icon's local drawing rect into window coordinates so it can be
				// compared with the window bounds.
				window.offsetDescendantRectToMyCoords(icon, shown);
				// An empty rect means the icon got no size. contains fails if any edge lies
				// outside 0..480 by 0..800.
				assertTrue(shown + " inside " + inside, !shown.isEmpty() && inside.contains(shown));
				assertNotNull(((ImageView) icon.findViewById(R.id.launcherIconImage)).getDrawable());
				titles.add(((TextView) icon.findViewById(R.id.launcherIconText)).getText().toString());
			}
		}
		return titles;
	}

	static Intent tap(Activity launcher, int icon) {
		launcher.findViewById(icon).performClick();
		// Returns the intent the click recorded, or null if the click started nothing.
		return shadowOf(launcher).getNextStartedActivity();
	}

	static void assertStarts(Class<?> activity, String title, Intent intent) {
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		assertEquals(title, intent.getStringExtra("titleIfEmpty"));
	}

	static String chooseFromLatestDialog(int position) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The entry's label is read from the adapter and returned, so the test can check which
		// entry it picked.
		String entry = dialog.getListView().getAdapter().getItem(position).toString();
		shadowOf(dialog.getListView()).performItemClick(position);
		// Idles the main looper so the handling of the choice runs before the caller asserts.
		ShadowLooper.idleMainLooper();
		return entry;
	}

	@Test
	public void launchersShowTheirItemsAndStartTheirActivities() {
		HomeActivity home = FromStart.home();
		// The account menu item opens the account launcher, whose first five titles are then
		// checked in grid order.
		shadowOf(home).clickMenuItem(R.id.menu_account);
		CompteActivity compte = (CompteActivity) FromStart.next(home);
		assertEquals(Arrays.asList("Informations personnelles", "Mes véhicules", "Mes médecins", "Mes proches", "Réseau solidaire"),
				titles(compte));
		assertStarts(InformationsPersonnellesActivity.class, "Informations personnelles", tap(compte, R.id.launcherIcon_0_0));
		assertStarts(PeopleActivity.class, "Mes proches", tap(compte, R.id.launcherIcon_1_0));

		home.findViewById(R.id.launcherIcon_0_2).performClick();
		SanteActivity sante = (SanteActivity) FromStart.next(home);
		assertEquals(Arrays.asList("Rendez-vous", "Pharmacies", "Hôpitaux"), titles(sante));
		assertEquals(MapActivity.class.getName(), tap(sante, R.id.launcherIcon_0_1).getComponent().getClassName());

		home.findViewById(R.id.launcherIcon_1_0).performClick();
		VehiculesActivity vehicules = (VehiculesActivity) FromStart.next(home);
		assertEquals(7, titles(vehicules).size());
		assertStarts(StationnementActivity.class, "Stationnement", tap(vehicules, R.id.launcherIcon_0_0));

		home.findViewById(R.id.launcherIcon_1_1).performClick();
		AutourMoiActivity autourMoi = (AutourMoiActivity) FromStart.next(home);
		assertEquals(8, titles(autourMoi).size());
		assertEquals(MapActivity.class.getName(), tap(autourMoi, R.id.launcherIcon_0_1).getComponent().getClassName());
	}

	@Test
	public void requiredInformationIsAskedForThenTheItemStarts() {
		HomeActivity home = FromStart.home();
		home.findViewById(R.id.launcherIcon_0_0).performClick();
		AlertDialog pleaseFill = (AlertDialog) ShadowDialog.getLatestDialog();
		// Assistance asks for six fields, the contract number among them.
		assertEquals("Veuillez renseigner :\nNom\nPrénom\nTéléphone\nE-mail\nNuméro de contrat", shadowOf(pleaseFill).getMessage().toString());
		pleaseFill.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// peek leaves the intent queued so FromStart.next can still start the profile screen,
		// while its intent is kept to return the result.
		Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
		InformationsPersonnellesActivity infos = (InformationsPersonnellesActivity) FromStart.next(home);
		((TextView) infos.findViewById(R.id.contactName)).setText("DUPONT");
		((TextView) infos.findViewById(R.id.contactFirstName)).setText("Jean");
		((TextView) infos.findViewById(R.id.contactPhone)).setText("0601020304");
		((TextView) infos.findViewById(R.id.contactMail)).setText("jean@example.org");
		((TextView) infos.findViewById(R.id.contactCity)).setText("Niort");
		((TextView) infos.findViewById(R.id.informationsPersonnellesNumber)).setText("12345678");
		// Validating stores the typed values on the shared Manager's profile. City and contract
		// number are read back from there just after.
		shadowOf(infos).clickMenuItem(R.id.menu_validate);
		assertTrue(infos.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(infos).getResultCode());
		assertEquals("Niort", Manager.getSharedManager(home).me.city);
		assertEquals("12345678", Manager.getSharedManager(home).me.number);

		shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
		// After the result arrives, the item that was held back, Assistance, starts without
		// another tap.
		assertStarts(AssistanceActivity.class, "Assistance", shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void anEditableLauncherHidesAnIconAndAddsItBack() {
		HomeActivity home = FromStart.home();
		// The extra is added after the activity exists, so only code that reads the intent later
		// sees it, such as the menu and long-press handling below.
		home.getIntent().putExtra("isEditable", true);
		// The menu is built directly, so onCreateOptionsMenu and onPrepareOptionsMenu can be
		// called and their items inspected.
		MenuBuilder menu = new MenuBuilder(home);
		home.onCreateOptionsMenu(menu);
		home.onPrepareOptionsMenu(menu);
		// With all icons present there is nothing to add back, so the add item is hidden.
		assertFalse(menu.findItem(R.id.menu_add).isVisible());

		assertTrue(home.findViewById(R.id.launcherIcon_0_1).performLongClick());
		// Entry 0 of the long-press dialog is the delete.
		assertEquals("Supprimer", chooseFromLatestDialog(0));
		assertFalse(titles(home).contains("Je suis là"));
		home.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_add).isVisible());

		shadowOf(home).clickMenuItem(R.id.menu_add);
		ShadowLooper.idleMainLooper();
		// The add dialog lists the removed items. With only one removed, entry 0 is it, and the
		// positive button then confirms the choice.
		assertEquals("Je suis là", chooseFromLatestDialog(0));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(9, titles(home).size());
		// The icon returns to index 1, the slot it had before removal.
		assertEquals("Je suis là", titles(home).get(1));

		// Assistance can't be deleted: its long-press offers nothing.
		assertFalse(home.findViewById(R.id.launcherIcon_0_0).performLongClick());
	}

	@Test
	public void coverflowPagesSelectAndDeleteTheirItem() {
		// Copies home's intent and adds both flags, so a new activity is built directly in
		// coverflow, editable mode.
		Intent intent = new Intent(FromStart.home().getIntent()).putExtra("isCoverflow", true).putExtra("isEditable", true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) home.findViewById(R.id.coverflowViewPager);
		assertEquals(9, pager.getAdapter().getCount());
		// Nine pages numbered 0 to 8, and the pager opens on index 4, the middle one.
		assertEquals(4, pager.getCurrentItem());
		assertEquals("Autour de moi", pager.getAdapter().getPageTitle(4));

		// instantiateItem gives the fragment of page 4, whose view holds the clickable cover.
		View cover = ((Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView().findViewById(R.id.launcherCoverLayout);
		assertNotNull(((ImageView) cover.findViewById(R.id.launcherCoverImage)).getDrawable());
		cover.performClick();
		assertStarts(AutourMoiActivity.class, "Autour de moi", shadowOf(home).getNextStartedActivity());
		assertTrue(cover.performLongClick());
		chooseFromLatestDialog(0);
		assertEquals(8, pager.getAdapter().getCount());
		// After the delete there are 8 pages, and the item that followed moves into index 4.
		assertEquals("Éclairer", pager.getAdapter().getPageTitle(4));
	}

	@Test
	public void itemsShowAsTheirLanguageSettingSays() throws Exception {
		HomeActivity home = FromStart.home();
		JSONObject controller = Customization.getProperties(home).getJSONObject("HomeController");
		// Copied through toString so it can be put back in finally. The customization properties
		// outlive this test.
		JSONObject saved = new JSONObject(controller.toString());
		try {
			// Of these five settings only Sante, with an array holding "FR", stays shown. false,
			// ["en"], a plain "fr" string and an object with no enabled key each hide their item.
			controller.put("JeSuisLa", new JSONObject().put("enabled", false));
			controller.put("Sante", new JSONObject().put("enabled", new JSONArray().put("en").put("FR")));
			controller.put("Vehicules", new JSONObject().put("enabled", new JSONArray().put("en")));
			controller.put("AutourMoi", new JSONObject().put("enabled", "fr"));
			controller.put("Eclairer", new JSONObject());
			// refresh rebuilds the icons from the changed properties.
			home.refresh();
			assertEquals(Arrays.asList("Assistance", "Santé", "Numéros d'urgence", "Bons gestes", "À l'étranger"), titles(home));
		} finally {
			Customization.getProperties(home).put("HomeController", saved);
		}
	}

	@Test
	public void onlyMissingInformationIsAskedFor() {
		HomeActivity home = FromStart.home();
		Manager.getSharedManager(home).me.name = "DUPONT";
		Manager.getSharedManager(home).me.phone = "0601020304";
		home.checkRequiredFieldsAndSelectItem(new Item("Assistance"));
		// Only the still-empty fields are listed, in the same order as the full list.
		assertEquals("Veuillez renseigner :\nPrénom\nE-mail\nNuméro de contrat",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		Manager.getSharedManager(home).me.firstName = "Jean";
		Manager.getSharedManager(home).me.mail = "jean@example.org";
		home.checkRequiredFieldsAndSelectItem(new Item("Assistance"));
		assertEquals("Veuillez renseigner :\nNuméro de contrat", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		Manager.getSharedManager(home).me.number = "12345678";
		home.checkRequiredFieldsAndSelectItem(new Item("Assistance"));
		// Once every required field is set, the item starts at once with no dialog.
		assertStarts(AssistanceActivity.class, "Assistance", shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void iconsGoByPagesOfNineAndAFeatureThatCannotStartSaysSo() {
		HomeActivity home = FromStart.home();
		List<Item> items = new ArrayList<Item>();
		// Ten items split into pages of nine, so two pages, and the pager indicator becomes
		// visible.
		for (String name : "Assistance JeSuisLa Sante Vehicules AutourMoi Eclairer NumerosUrgence BonsGestes Etranger Compte".split(" ")) {
			items.add(new Item(name));
		}
		home.setItems(items);
		assertEquals(2, ((ViewPager) home.findViewById(R.id.iconsViewPager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.iconsViewPagerIndicator).getVisibility());

		// With checkActivities on, starting an activity that cannot be resolved throws. selectItem
		// catches this case and shows a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.selectItem(new Item("Missing"));
		assertEquals("Cette fonction n'est pas disponible.", ShadowToast.getTextOfLatestToast());
	}
}
