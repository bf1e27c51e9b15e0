/*
 * Covers list screens opened with `isSelect`, which finish with the chosen row's index in their
 * result intent, and deletion by long press. Each test starts from `PersonalRecordsTest.restart`,
 * which gives a manager with the profile named MOI and one person, DURAND. New entries are created
 * through the list footer and the edit screens, using `PersonalRecordsTest`'s input helpers.
 */
package com.obvevan.activities;

import static com.obvevan.activities.PersonalRecordsTest.back;
import static com.obvevan.activities.PersonalRecordsTest.type;
import static com.obvevan.activities.PersonalRecordsTest.validate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.obvevan.FromStart;
import com.obvevan.R;
import com.obvevan.objects.Doctor;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lists that a screen opens to choose from ("isSelect"), and deletion from the lists. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceListsTest {

	private Manager mManager;

	@Before
	public void newProcess() throws Exception {
		mManager = PersonalRecordsTest.restart();
		mManager.me.name = "MOI";
		Person anne = new Person();
		anne.name = "DURAND";
		mManager.people.add(anne);
	}

	/**
	 * The `isSelect` extra makes the list return a choice instead of opening the entry.
	 */
	private static <T extends Activity> T choose(Class<T> list) {
		return Robolectric.buildActivity(list, new Intent().putExtra("isSelect", true)).setup().get();
	}

	/** Makes a contact from the list's footer and returns the index the list gives back. */
	private static int created(ListActivity<?> list, String extra, String name) {
		// The footer opens an empty edit screen.
		list.mFooterTextView.performClick();
		Activity edit = FromStart.next(list);
		type(edit, R.id.contactName, name);
		type(edit, R.id.contactFirstName, "Jo");
		// A doctor also needs a job before the form is accepted.
		if (edit instanceof DoctorActivity)
			type(edit, R.id.doctorJob, "Dentiste");
		validate(edit);
		// Coming back from a saved edit while selecting makes the list finish with the new entry's
		// index; -1 means the extra is absent.
		back(list, edit);
		assertTrue(list.isFinishing());
		return shadowOf(list).getResultIntent().getIntExtra(extra, -1);
	}

	@Test
	public void aNewDoctorOrReseauContactIsReturnedAtItsSortedPlace() throws Exception {
		// ZOLA and LEROY already exist, so BLANC and ABEL sort before them. Each returned index is
		// checked by reading the name at that position.
		Doctor zola = new Doctor();
		zola.name = "ZOLA";
		mManager.doctors.add(zola);
		Person leroy = new Person();
		leroy.name = "LEROY";
		mManager.reseauSolidaire.add(leroy);

		assertEquals("BLANC", mManager.doctors.get(created(choose(DoctorsActivity.class), "doctorIndex", "BLANC")).name);
		assertEquals("ABEL", mManager.reseauSolidaire.get(created(choose(ReseauSolidaireActivity.class), "reseauSolidaireIndex", "ABEL")).name);
	}

	@Test
	public void choosingFromPeopleGivesMeOrTheIndexAmongPeopleThoughMeIsListedFirst() throws Exception {
		PeopleActivity people = choose(PeopleActivity.class);
		// Row 0 shows the profile, so row 1 is DURAND, who is index 0 in `people`.
		PersonalRecordsTest.tapRow(people, 1);
		assertEquals(0, shadowOf(people).getResultIntent().getIntExtra("peopleIndex", -1));
		people = choose(PeopleActivity.class);
		PersonalRecordsTest.tapRow(people, 0);
		assertTrue(shadowOf(people).getResultIntent().getBooleanExtra("isMe", false));
	}

	@Test
	public void aLongPressDeletesAPersonButNeverMe() throws Exception {
		PeopleActivity people = Robolectric.buildActivity(PeopleActivity.class).setup().get();
		ListView list = people.getListView();
		// The rows are only created as child views once the items are populated, so they can be
		// long-pressed.
		shadowOf(list).populateItems();

		// A long press on the profile row opens no dialog.
		list.getChildAt(0).performLongClick();
		assertEquals(null, ShadowDialog.getLatestDialog());
		list.getChildAt(1).performLongClick();
		// The first dialog item deletes DURAND. The profile row remains, which gives a count of 1
		// without the footer, and `restart` reloading an empty list shows that the deletion was
		// saved.
		PersonalRecordsTest.pick(0);
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertTrue(PersonalRecordsTest.restart().people.isEmpty());
	}
}
