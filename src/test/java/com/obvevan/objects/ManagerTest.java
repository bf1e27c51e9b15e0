/*
 * Robolectric tests of Manager persistence. Each test starts from `PersonalRecordsTest.restart()`
 * and calls it again to read back what was written, then compares the objects it built against
 * those that were read. The first test calls no `save()`, so what it reads back was written by the
 * `addAlert` at its end. The checks cover nested records, object identity between alerts and their
 * owners, sort order, and stored data that must give an empty manager.
 */
package com.obvevan.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.obvevan.activities.PersonalRecordsTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Manager: what save() writes under "manager" is read back whole, in name order. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

	/**
	 * The manager `restart()` returns; it is replaced before each test.
	 */
	private Manager mManager;

	@Before
	public void newProcess() throws Exception {
		// Runs before every test, so objects added by one test don't carry into the next.
		mManager = PersonalRecordsTest.restart();
	}

	/**
	 * Sets only the three fields `names` prints; the rest keep their defaults.
	 */
	private static Person person(String name, String firstName, String mail) {
		Person person = new Person();
		person.name = name;
		person.firstName = firstName;
		person.mail = mail;
		return person;
	}

	/**
	 * Joins name, first name and mail with spaces, printing null as "null", so `person(null, "Al",
	 * null)` gives "null Al null" and a whole order compares as one list.
	 */
	private static List<String> names(List<? extends Contact> contacts) {
		List<String> names = new ArrayList<String>();
		for (Contact contact : contacts)
			names.add(contact.name + " " + contact.firstName + " " + contact.mail);
		return names;
	}

	@Test
	public void whatIsSavedIsReadBackWithAlertsSharedByID() throws Exception {
		mManager.me = person("MOI", "Jean", null);
		Person anne = person("DURAND", "Anne", null);
		Doctor doctor = new Doctor();
		doctor.name = "MARTIN";
		doctor.job = "Dentiste";
		anne.doctors.add(doctor);
		anne.extraFields.add(new Person.PersonExtraField("Allergie"));
		Person.PersonReport report = new Person.PersonReport();
		report.date = new Date(1000000L);
		// The report points at the same Doctor that is in Anne's list; after reading it is checked
		// by name.
		report.doctor = doctor;
		anne.addReport(report);
		Alert rdv = new Alert();
		rdv.date = new Date(2000000L);
		rdv.alarmHours = 2;
		anne.addAlert(rdv);
		mManager.people.add(anne);
		Vehicle clio = new Vehicle();
		clio.brand = "Renault";
		Vehicle.VehicleReport service = new Vehicle.VehicleReport();
		service.date = new Date(3000000L);
		service.mileage = 12000;
		clio.addReport(service);
		mManager.vehicles.add(clio);
		mManager.reseauSolidaire.add(person("LEROY", null, "marc@example.org"));
		mManager.addAlert(rdv);

		Manager read = PersonalRecordsTest.restart();
		assertEquals("Jean", read.me.firstName);
		Person kept = read.people.get(0);
		assertEquals("Dentiste", kept.doctors.get(0).job);
		assertEquals("Allergie", kept.extraFields.get(0).name);
		assertEquals("MARTIN", ((Person.PersonReport) kept.getReports().get(0)).doctor.name);
		// The read report's parent must be the read person itself.
		assertSame(kept, kept.getReports().get(0).parent);
		assertSame(read.alerts.get(rdv.ID), kept.getAlerts().get(0));
		// No line here sets the type; the test expects "Health" on an alert that belongs to a
		// person.
		assertEquals("Health", kept.getAlerts().get(0).type);
		assertEquals(2, kept.getAlerts().get(0).alarmHours);
		assertEquals(12000, ((Vehicle.VehicleReport) read.vehicles.get(0).getReports().get(0)).mileage);
		assertEquals("marc@example.org", read.reseauSolidaire.get(0).mail);
	}

	@Test
	public void anAlertNoLongerInTheAlertsIsDroppedFromItsOwner() throws Exception {
		Person anne = person("DURAND", "Anne", null);
		Alert rdv = new Alert();
		rdv.date = new Date(2000000L);
		anne.addAlert(rdv);
		mManager.people.add(anne);
		mManager.addAlert(rdv);
		// The alert leaves the manager's alerts but stays in Anne's list here; after reading, her
		// list must be empty.
		mManager.removeAlert(rdv);

		assertTrue(PersonalRecordsTest.restart().people.get(0).getAlerts().isEmpty());
	}

	@Test
	public void saveSortsByNameThenFirstNameAndTheReseauThenByMail() throws Exception {
		// Given out of order (Zoé, no name, Anne); the expected read order puts the null name
		// first, then MARTIN Anne before MARTIN Zoé.
		mManager.people.addAll(Arrays.asList(person("MARTIN", "Zoé", null), person(null, "Al", null), person("MARTIN", "Anne", null)));
		Doctor doctor = new Doctor();
		doctor.name = "ZOLA";
		mManager.doctors.add(doctor);
		doctor = new Doctor();
		doctor.name = "BLANC";
		mManager.doctors.add(doctor);
		// Same name and first name, so the mail decides: a@ before z@ although z@ was added first.
		mManager.reseauSolidaire.addAll(Arrays.asList(person("LEROY", "Marc", "z@example.org"), person("LEROY", "Marc", "a@example.org")));
		mManager.save();

		Manager read = PersonalRecordsTest.restart();
		assertEquals(Arrays.asList("null Al null", "MARTIN Anne null", "MARTIN Zoé null"), names(read.people));
		assertEquals(Arrays.asList("BLANC null null", "ZOLA null null"), names(read.doctors));
		assertEquals(Arrays.asList("LEROY Marc a@example.org", "LEROY Marc z@example.org"), names(read.reseauSolidaire));
	}

	@Test
	public void unreadableSavedDataStartsAnEmptyManager() throws Exception {
		// Written straight under "manager" in the default preferences, where the manager's data is
		// read from.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("manager", "{\"people\":[]}").commit();

		Manager read = PersonalRecordsTest.restart();
		// All three lists must be empty, not just people.
		assertTrue(read.people.isEmpty() && read.vehicles.isEmpty() && read.alerts.isEmpty());
	}
}
