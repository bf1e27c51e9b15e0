/*
 * Robolectric tests that fill in the personal-records screens by typing and clicking, as a new
 * user would: people, doctors, vehicles, network contacts, reports, reminders and a parking
 * ticket. After the screens are used, `restart` reads the shared Manager again so each test checks
 * what was stored. The static helpers chain the screens: `account` and `tap` open them, `type`
 * fills fields, `validate` accepts a form, `back` returns a closed screen's result to its caller,
 * and `pick` and `date` answer the latest dialog. `back` asserts the screen is finishing, so a
 * form must be validated, or a row chosen, before it. `PhoneContacts` answers the contact import's
 * queries once it is registered under the contacts authority.
 */
package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obvevan.FromStart;
import com.obvevan.R;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;
import com.obvevan.objects.Vehicle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The personal records, each job run from the start as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRecordsTest {

	@Before
	public void newProcess() throws Exception {
		// Runs before every test, so no record entered by one test is seen by the next.
		restart();
	}

	/** A new process: the shared Manager (and the IamHere that holds its contacts) is read anew. */
	public static Manager restart() throws Exception {
		FromStart.newProcess();
		// Tests take people, doctors, vehicles, reseauSolidaire and alerts from the returned
		// Manager to check what the screens stored, rather than what they still hold.
		return Manager.getSharedManager(RuntimeEnvironment.getApplication());
	}

	/** Home, then its account menu. */
	static CompteActivity account() {
		HomeActivity home = FromStart.home();
		// The account screen opens from the home menu, not from a launcher icon; the cast fails if
		// menu_account starts something else.
		shadowOf(home).clickMenuItem(R.id.menu_account);
		return (CompteActivity) FromStart.next(home);
	}

	/** Taps the launcher icon and builds what it starts. */
	static Activity tap(Activity launcher, int icon) {
		launcher.findViewById(icon).performClick();
		return FromStart.next(launcher);
	}

	/**
	 * setText bypasses key events, but TextWatchers on the field still run, so filtering and
	 * suggestions react as they would to typing.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Validates the form; the screen closes when the form is accepted. */
	static void validate(Activity edit) {
		shadowOf(edit).clickMenuItem(R.id.menu_validate);
		// Idling the main looper runs whatever the validation posted before the caller goes on to
		// check the screen.
		ShadowLooper.idleMainLooper();
	}

	/** Hands what the finished screen gives back to the one that started it for a result, then resumes it. */
	static void back(Activity from, Activity finished) {
		// Fails the test if the form was refused, so every call to back also checks that the
		// screen accepted its input.
		assertTrue(finished.isFinishing());
		ShadowActivity shadow = shadowOf(finished);
		// A screen started with startActivity, not for a result, leaves no request; then only the
		// resume happens. The request is taken off the queue, so each result is handed back once.
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		if (request != null)
			shadowOf(from).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
		// The caller is resumed as the platform would do after the result, and the looper is then
		// idled before the test reads the caller's views.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(from);
		ShadowLooper.idleMainLooper();
	}

	/** Picks an entry of the dialog the screen shows last. */
	static void pick(int which) {
		// Works only when the latest dialog is a list AlertDialog. `which` is zero-based, so
		// pick(2) taps the third entry.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog.getListView()).performItemClick(which);
		ShadowLooper.idleMainLooper();
	}

	/** The texts of a list's rows, read from the given view of each row. */
	static List<String> rows(ListActivity<?> list, int id) {
		ListView view = list.getListView();
		// populateItems fills the shadow ListView from its adapter before the count and row views
		// are read.
		shadowOf(view).populateItems();
		List<String> texts = new ArrayList<String>();
		// Footer rows are left out of the count. With two people and one footer, the adapter gives
		// 3 and the loop reads positions 0 and 1. Header views are not subtracted, so the list is
		// assumed to have none.
		for (int i = 0; i < view.getAdapter().getCount() - view.getFooterViewsCount(); i++)
			texts.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(id)).getText().toString());
		return texts;
	}

	static void tapRow(ListActivity<?> list, int position) {
		ListView view = list.getListView();
		shadowOf(view).populateItems();
		// The row view is built from the adapter and passed in, and the position is also used as
		// the row id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	@Test
	public void peopleAreAddedWithAnExtraFieldListedAndKeptAcrossARestart() throws Exception {
		CompteActivity account = account();
		PeopleActivity people = (PeopleActivity) tap(account, R.id.launcherIcon_1_0);
		// DURAND is entered before BERNARD, so the later assertion shows that the list sorts by
		// name rather than keeping entry order.
		for (String[] name : new String[][] { { "DURAND", "Anne" }, { "BERNARD", "Paul" } }) {
			people.mFooterTextView.performClick();
			PersonActivity person = (PersonActivity) FromStart.next(people);
			type(person, R.id.contactName, name[0]);
			type(person, R.id.contactFirstName, name[1]);
			type(person, R.id.contactCity, "Niort");
			person.findViewById(R.id.personAddFieldButton).performClick();
			ExtendedPersonActivity extended = (ExtendedPersonActivity) FromStart.next(person);
			((LinearLayout) extended.findViewById(R.id.extendedPersonExtraFields)).getChildAt(5).performClick();
			back(person, extended);
			type(person, R.id.personExtraFieldValue, "Pollen");
			person.findViewById(R.id.personBloodType).performClick();
			// Entry 2 of the blood-type dialog is stored as "A+".
			pick(2);
			validate(person);
			back(people, person);
		}
		assertEquals(List.of("BERNARD", "DURAND"), rows(people, R.id.contactName));

		// Index 0 of the list read again is BERNARD, not the first person entered, so the stored
		// list keeps the sorted order.
		Person bernard = restart().people.get(0);
		assertEquals("Paul", bernard.firstName);
		assertEquals("Niort", bernard.city);
		assertEquals("Allergie", bernard.extraFields.get(0).name);
		assertEquals("Pollen", bernard.extraFields.get(0).value);
		assertEquals("A+", bernard.bloodType);

		// A field added to a known person and left without validating is not the person's.
		people = (PeopleActivity) tap(account, R.id.launcherIcon_1_0);
		tapRow(people, 0);
		PersonActivity edit = (PersonActivity) FromStart.next(people);
		edit.findViewById(R.id.personAddFieldButton).performClick();
		ExtendedPersonActivity extended = (ExtendedPersonActivity) FromStart.next(edit);
		((LinearLayout) extended.findViewById(R.id.extendedPersonExtraFields)).getChildAt(5).performClick();
		back(edit, extended);
		// Leaves with back and no validate, after an extra field was added on the extended screen.
		edit.onBackPressed();
		// bernard comes from the Manager read at the restart, and it still has just its one stored
		// field.
		assertEquals(1, bernard.extraFields.size());
	}

	/** The phone's contacts provider, as the import queries it: contact 7's data rows (mimetype, data1, data2, data3). */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Each row gives mimetype, data1, data2 and data3, matching the columns of the cursor
		 * built in query. For StructuredName, data2 and data3 are the given and family names; for
		 * phone and mail, data1 is the value.
		 */
		private static final String[][] ROWS = { { StructuredName.CONTENT_ITEM_TYPE, "Anne Durand", "Anne", "Durand" },
				{ Phone.CONTENT_ITEM_TYPE, "0601020304", null, null }, { Email.CONTENT_ITEM_TYPE, "anne@example.org", null, null } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			if (args == null) {
				return null; // no photo
			}
			// Phone and Email URIs select their kind by URI. Any other query must carry the
			// contact id as args[0] and the mimetype as args[1], for example {"7",
			// StructuredName.CONTENT_ITEM_TYPE}.
			String mimetype = uri.equals(Phone.CONTENT_URI) ? Phone.CONTENT_ITEM_TYPE : uri.equals(Email.CONTENT_URI) ? Email.CONTENT_ITEM_TYPE : args[1];
			MatrixCursor cursor = new MatrixCursor(new String[] { Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3 });
			for (String[] row : ROWS) {
				// Any contact id other than "7" gives an empty cursor, not null.
				if (args[0].equals("7") && row[0].equals(mimetype)) {
					cursor.addRow(row);
				}
			}
			return cursor;
		}

		/**
		 * onCreate returns true so the provider counts as started. Only query has behaviour; the
		 * type and write methods return null or 0.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Taps the import button and answers the phone's contact picker with contact 7, or cancels it; gives the contact fields then. */
	static List<String> importContact(Activity edit, boolean picked) {
		edit.findViewById(R.id.contactImportButton).performClick();
		// The picker must have been started for a result. Intent has no value equality, so the URI
		// forms of the two intents are compared.
		Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI).toUri(0), picker.toUri(0));
		// A cancel returns no data intent; a pick returns the content URI of contact 7, which the
		// screen then queries.
		shadowOf(edit).receiveResult(picker, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
				picked ? new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, 7)) : null);
		List<String> fields = new ArrayList<String>();
		// The fields are read in this order: name, first name, phone, mail. The callers' expected
		// lists follow it.
		for (int id : new int[] { R.id.contactName, R.id.contactFirstName, R.id.contactPhone, R.id.contactMail })
			fields.add(((TextView) edit.findViewById(id)).getText().toString());
		return fields;
	}

	@Test
	public void aPersonAndADoctorAreImportedFromThePhonesContacts() throws Exception {
		// Registers PhoneContacts under ContactsContract.AUTHORITY so the import's queries reach
		// it within this test.
		Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
		CompteActivity account = account();
		PeopleActivity people = (PeopleActivity) tap(account, R.id.launcherIcon_1_0);
		people.mFooterTextView.performClick();
		PersonActivity person = (PersonActivity) FromStart.next(people);
		type(person, R.id.contactName, "LEROY");
		// A cancelled pick leaves the typed "LEROY" and the empty fields as they were.
		assertEquals(List.of("LEROY", "", "", ""), importContact(person, false));
		// Picking contact 7 replaces LEROY with the family name in upper case, "DURAND", and fills
		// the first name, phone and mail.
		assertEquals(List.of("DURAND", "Anne", "0601020304", "anne@example.org"), importContact(person, true));
		validate(person);
		back(people, person);
		assertEquals(List.of("DURAND"), rows(people, R.id.contactName));

		// From the account screen, launcherIcon_0_2 opens the doctors list; from home the same id
		// opens Santé, as rdvForANewPerson uses it.
		DoctorsActivity doctors = (DoctorsActivity) tap(account, R.id.launcherIcon_0_2);
		doctors.mFooterTextView.performClick();
		DoctorActivity doctor = (DoctorActivity) FromStart.next(doctors);
		assertEquals(List.of("DURAND", "Anne", "0601020304", "anne@example.org"), importContact(doctor, true));
		validate(doctor);
		back(doctors, doctor);
		assertEquals(List.of("DURAND"), rows(doctors, R.id.contactName));
	}

	@Test
	public void aDoctorIsAddedWithItsJobAndLinkedToAPerson() throws Exception {
		CompteActivity account = account();
		DoctorsActivity doctors = (DoctorsActivity) tap(account, R.id.launcherIcon_0_2);
		doctors.mFooterTextView.performClick();
		DoctorActivity doctor = (DoctorActivity) FromStart.next(doctors);
		type(doctor, R.id.contactName, "MARTIN");
		type(doctor, R.id.contactFirstName, "Luc");
		type(doctor, R.id.doctorJob, "Dent");
		AutoCompleteTextView job = (AutoCompleteTextView) doctor.findViewById(R.id.doctorJob);
		// Suggestions are filtered through the main looper, so it is idled before the adapter is
		// read; typing "Dent" gives "Dentiste" first.
		ShadowLooper.idleMainLooper();
		assertEquals("Dentiste", job.getAdapter().getItem(0));
		type(doctor, R.id.doctorJob, "Dentiste");
		validate(doctor);
		back(doctors, doctor);
		// A doctor's row shows the job in its contactComment view.
		assertEquals(List.of("Dentiste"), rows(doctors, R.id.contactComment));

		PeopleActivity people = (PeopleActivity) tap(account, R.id.launcherIcon_1_0);
		people.mFooterTextView.performClick();
		PersonActivity person = (PersonActivity) FromStart.next(people);
		type(person, R.id.contactName, "DURAND");
		type(person, R.id.contactFirstName, "Anne");
		person.findViewById(R.id.personAddFieldButton).performClick();
		ExtendedPersonActivity extended = (ExtendedPersonActivity) FromStart.next(person);
		// The doctor button opens DoctorsActivity for a choice. The two back calls then run
		// innermost first: the list to the extended screen, then the extended screen to the
		// person.
		extended.findViewById(R.id.extendedPersonDoctor).performClick();
		DoctorsActivity select = (DoctorsActivity) FromStart.next(extended);
		// Row 0 is MARTIN, the only doctor entered.
		tapRow(select, 0);
		back(extended, select);
		back(person, extended);
		LinearLayout linked = (LinearLayout) person.findViewById(R.id.personDoctorsLayout);
		assertEquals("MARTIN", ((TextView) linked.getChildAt(0).findViewById(R.id.contactName)).getText().toString());
		// The person is validated without a back, and the restart then reads what that validation
		// stored.
		validate(person);

		Person durand = restart().people.get(0);
		assertEquals("MARTIN", durand.doctors.get(0).name);
		// The linked doctor read back still has its job, so the link brings the doctor's own data
		// with it.
		assertEquals("Dentiste", durand.doctors.get(0).job);
	}

	@Test
	public void vehiclesAreAddedWithTheirDetailsAndPhotoAndKeptAcrossARestart() throws Exception {
		VehiclesActivity vehicles = (VehiclesActivity) tap(account(), R.id.launcherIcon_0_1);
		// Unlike people, the vehicle list is expected to keep entry order, Renault then Peugeot.
		for (String[] car : new String[][] { { "Renault", "Clio", "AB-123-CD" }, { "Peugeot", "208", "EF-456-GH" } }) {
			vehicles.mFooterTextView.performClick();
			VehicleActivity vehicle = (VehicleActivity) FromStart.next(vehicles);
			type(vehicle, R.id.vehicleBrand, car[0]);
			type(vehicle, R.id.vehicleModele, car[1]);
			type(vehicle, R.id.vehicleColor, "Rouge");
			vehicle.findViewById(R.id.vehicleEnergy).performClick();
			// Entry 1 of the energy dialog is stored as "Diesel".
			pick(1);
			type(vehicle, R.id.vehicleRegistration, car[2]);
			type(vehicle, R.id.vehicleIdentificationNumber, "VF1AB000123456789");
			vehicle.findViewById(R.id.vehicleFirstRegistrationDate).performClick();
			Calendar registered = Calendar.getInstance();
			// Calendar months start at 0, so this sets 15 January 2020.
			registered.set(2020, 0, 15);
			date(registered);
			type(vehicle, R.id.vehicleContractNumber, "12345678");
			vehicle.findViewById(R.id.editImageView).performClick();
			// The photo dialog offers two entries. The test does not pick either; it calls
			// onImagePicked with a path directly.
			assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
			vehicle.onImagePicked("/sdcard/clio.jpg");
			validate(vehicle);
			back(vehicles, vehicle);
		}
		assertEquals(List.of("Renault Clio", "Peugeot 208"), rows(vehicles, R.id.vehicleName));

		// Index 0 is the Clio, the first vehicle entered.
		Vehicle clio = restart().vehicles.get(0);
		assertEquals("Rouge", clio.color);
		assertEquals("Diesel", clio.energy);
		assertEquals("AB-123-CD", clio.registration);
		assertEquals("VF1AB000123456789", clio.vehicleIdentificationNumber);
		Calendar registered = Calendar.getInstance();
		registered.setTime(clio.firstRegistrationDate);
		assertEquals(List.of(2020, 0, 15), List.of(registered.get(Calendar.YEAR), registered.get(Calendar.MONTH), registered.get(Calendar.DATE)));
		assertEquals("12345678", clio.contractNumber);
		assertEquals("/sdcard/clio.jpg", clio.imagePath);
	}

	@Test
	public void aReseauSolidaireContactIsAddedListedAndHandedToIamHere() throws Exception {
		ReseauSolidaireActivity reseau = (ReseauSolidaireActivity) tap(account(), R.id.launcherIcon_1_1);
		reseau.mFooterTextView.performClick();
		ReseauSolidairePersonActivity person = (ReseauSolidairePersonActivity) FromStart.next(reseau);
		type(person, R.id.contactName, "LEROY");
		type(person, R.id.contactMail, "marc@example.org");
		// The comment field's parent row is visible on this screen, so the comment can be typed.
		assertEquals(View.VISIBLE, ((View) person.findViewById(R.id.personComment).getParent()).getVisibility());
		type(person, R.id.personComment, "Voisin");
		validate(person);
		back(reseau, person);
		assertEquals(List.of("LEROY"), rows(reseau, R.id.contactName));

		Person leroy = restart().reseauSolidaire.get(0);
		assertEquals("Voisin", leroy.getComment());
		// IMAIamHere's lookup by mail gives a Person equal to the one the restarted Manager holds.
		assertEquals(leroy, IMAIamHere.getSharedInstance(reseau).getContactForMail("marc@example.org"));
	}

	/** Santé, its RDV icon, and a person made from the people list it opens to choose from. */
	static RemindersActivity rdvForANewPerson(HomeActivity home, String name, String firstName) {
		// Santé's launcherIcon_0_0 opens the people list for a choice. After the new person is
		// validated, the results go back in order, people to Santé, and Santé then starts the
		// reminders screen.
		SanteActivity sante = (SanteActivity) tap(home, R.id.launcherIcon_0_2);
		PeopleActivity people = (PeopleActivity) tap(sante, R.id.launcherIcon_0_0);
		people.mFooterTextView.performClick();
		PersonActivity person = (PersonActivity) FromStart.next(people);
		type(person, R.id.contactName, name);
		type(person, R.id.contactFirstName, firstName);
		validate(person);
		back(people, person);
		back(sante, people);
		return (RemindersActivity) FromStart.next(sante);
	}

	@Test
	public void aPersonMadeFromTheChoiceListIsTheOneChosenThoughTheListIsSortedByName() throws Exception {
		HomeActivity home = FromStart.home();
		// ZOLA is made first and AUBERT second, so AUBERT sorts ahead of ZOLA in the list. The
		// subtitle must still name the person just made, not whoever sits at that index.
		assertEquals("Tom ZOLA", rdvForANewPerson(home, "ZOLA", "Tom").getSupportActionBar().getSubtitle());
		assertEquals("Julie AUBERT", rdvForANewPerson(home, "AUBERT", "Julie").getSupportActionBar().getSubtitle());
	}

	@Test
	public void aPersonsReportNamesItsDoctorAndIsKept() throws Exception {
		RemindersActivity reminders = rdvForANewPerson(FromStart.home(), "DURAND", "Anne");
		reminders.findViewById(R.id.remindersReportsFooter).performClick();
		PersonReportActivity report = (PersonReportActivity) FromStart.next(reminders);
		type(report, R.id.reportDescription, "Détartrage");
		// The doctor button opens DoctorsActivity for a choice; a doctor made from its footer
		// becomes the report's doctor after the two back calls.
		report.findViewById(R.id.reportDoctor).performClick();
		DoctorsActivity doctors = (DoctorsActivity) FromStart.next(report);
		doctors.mFooterTextView.performClick();
		DoctorActivity doctor = (DoctorActivity) FromStart.next(doctors);
		type(doctor, R.id.contactName, "MARTIN");
		type(doctor, R.id.contactFirstName, "Luc");
		type(doctor, R.id.doctorJob, "Dentiste");
		validate(doctor);
		back(doctors, doctor);
		back(report, doctors);
		validate(report);
		back(reminders, report);
		View row = ((LinearLayout) reminders.findViewById(R.id.remindersReportsLayout)).getChildAt(0);
		// The subtitle has the form "first name NAME (job)", so Luc, MARTIN and Dentiste give "Luc
		// MARTIN (Dentiste)".
		assertEquals("Luc MARTIN (Dentiste)", ((TextView) row.findViewById(R.id.reportSubtitle)).getText().toString());

		// Reports come back typed as the general kind, so the cast is needed to reach text and
		// doctor.
		Person.PersonReport kept = (Person.PersonReport) restart().people.get(0).getReports().get(0);
		assertEquals("Détartrage", kept.text);
		assertEquals("MARTIN", kept.doctor.name);
	}

	/** Sets the date dialog the screen shows last to the given day. */
	static void date(Calendar day) {
		// Assumes the latest dialog is a DatePickerDialog. updateDate only moves the picker; the
		// positive button hands the day to the screen.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aVehiclesServiceReportAndReminderWithItsAlarmAreAddedAndKept() throws Exception {
		// From home, launcherIcon_1_0 opens the vehicles section; inside it, the same id opens the
		// vehicle list.
		VehiculesActivity vehicules = (VehiculesActivity) tap(FromStart.home(), R.id.launcherIcon_1_0);
		VehiclesActivity vehicles = (VehiclesActivity) tap(vehicules, R.id.launcherIcon_1_0);
		vehicles.mFooterTextView.performClick();
		VehicleActivity vehicle = (VehicleActivity) FromStart.next(vehicles);
		type(vehicle, R.id.vehicleBrand, "Renault");
		type(vehicle, R.id.vehicleRegistration, "AB-123-CD");
		validate(vehicle);
		back(vehicles, vehicle);
		back(vehicules, vehicles);
		// After both results are handed back, the section starts a reminders screen for the new
		// vehicle, whose subtitle is the brand.
		RemindersActivity reminders = (RemindersActivity) FromStart.next(vehicules);
		assertEquals("Renault", reminders.getSupportActionBar().getSubtitle());

		reminders.findViewById(R.id.remindersReportsFooter).performClick();
		VehicleReportActivity report = (VehicleReportActivity) FromStart.next(reminders);
		type(report, R.id.reportDescription, "Vidange");
		type(report, R.id.reportGarage, "Garage du Centre");
		type(report, R.id.reportCity, "Niort");
		type(report, R.id.reportPhone, "0549000000");
		type(report, R.id.reportMileage, "12000");
		report.findViewById(R.id.reportType).performClick();
		// Entry 2 of the report-type dialog shows as the title "Entretien".
		pick(2);
		validate(report);
		back(reminders, report);
		View row = ((LinearLayout) reminders.findViewById(R.id.remindersReportsLayout)).getChildAt(0);
		assertEquals("Entretien", ((TextView) row.findViewById(R.id.reportTitle)).getText().toString());
		// Mileage is shown followed by " km", and garage and city are joined with ", ".
		assertEquals("12000 km", ((TextView) row.findViewById(R.id.reportKms)).getText().toString());
		assertEquals("Garage du Centre, Niort", ((TextView) row.findViewById(R.id.reportSubtitle)).getText().toString());
		// Tapping the row reopens the same report, with its description filled in, for editing.
		row.performClick();
		report = (VehicleReportActivity) FromStart.next(reminders);
		assertEquals("Vidange", ((TextView) report.findViewById(R.id.reportDescription)).getText().toString());
		type(report, R.id.reportMileage, "12500");
		validate(report);
		back(reminders, report);
		row = ((LinearLayout) reminders.findViewById(R.id.remindersReportsLayout)).getChildAt(0);
		assertEquals("12500 km", ((TextView) row.findViewById(R.id.reportKms)).getText().toString());
		// The reports layout ends with two children after one report was entered and then edited.
		assertEquals(2, ((LinearLayout) reminders.findViewById(R.id.remindersReportsLayout)).getChildCount());

		reminders.findViewById(R.id.remindersAlertsFooter).performClick();
		ReminderActivity reminder = (ReminderActivity) FromStart.next(reminders);
		type(reminder, R.id.reminderDescription, "Contrôle technique");
		Calendar due = Calendar.getInstance();
		// The due date is three days from now; the test then sets it through the dialog.
		due.add(Calendar.DATE, 3);
		reminder.findViewById(R.id.reminderDate).performClick();
		date(due);
		// The second opening moves the picker to 1 January 2030 and cancels. The third opening
		// must still show the day chosen before.
		reminder.findViewById(R.id.reminderDate).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 1);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		reminder.findViewById(R.id.reminderDate).performClick();
		assertEquals(due.get(Calendar.DATE), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getDayOfMonth());
		// Dismissing this dialog makes the alarm dialog, opened next, the latest one.
		ShadowDialog.getLatestDialog().dismiss();
		reminder.findViewById(R.id.reminderAlarm).performClick();
		AlertDialog alarm = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) alarm.findViewById(R.id.daysSpinner)).setSelection(1);
		alarm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1 jour avant", ((TextView) reminder.findViewById(R.id.reminderAlarm)).getText().toString());
		// A change left by Cancel is not what the dialog shows when it opens again.
		reminder.findViewById(R.id.reminderAlarm).performClick();
		((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.daysSpinner)).setSelection(3);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		reminder.findViewById(R.id.reminderAlarm).performClick();
		// The reopened alarm dialog still has entry 1 selected, not the 3 left by Cancel.
		assertEquals(1, ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.daysSpinner)).getSelectedItemPosition());
		validate(reminder);
		back(reminders, reminder);
		row = ((LinearLayout) reminders.findViewById(R.id.remindersAlertsLayout)).getChildAt(0);
		assertEquals("Contrôle technique", ((TextView) row.findViewById(R.id.reminderTitle)).getText().toString());

		Vehicle kept = restart().vehicles.get(0);
		assertEquals("Vidange", kept.getReports().get(0).text);
		Alert alert = kept.getAlerts().get(0);
		assertEquals("Vehicle", alert.type);
		ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(reminders.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The alarm fires one day before the due date: 24 × 3600 × 1000 = 86,400,000 ms earlier.
		assertEquals(alert.date.getTime() - 24 * 3600 * 1000L, scheduled.getTriggerAtMs());
	}

	@Test
	public void aParkingTicketBecomesAReminderWithItsAlarm() throws Exception {
		VehiculesActivity vehicules = (VehiculesActivity) tap(FromStart.home(), R.id.launcherIcon_1_0);
		TicketActivity ticket = (TicketActivity) tap(vehicules, R.id.launcherIcon_0_1);
		// The ticket is validated without any typed input, and the screen closes at once.
		validate(ticket);
		assertTrue(ticket.isFinishing());

		// A fresh process has no other alert, so the first value of the map is the ticket's.
		Alert alert = restart().alerts.values().iterator().next();
		assertEquals("Fin du ticket de stationnement", alert.text);
		assertEquals("Stationnement", alert.subtitle);
		ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(ticket.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The alarm fires 15 minutes, 900,000 ms, before the end of the ticket.
		assertEquals(alert.date.getTime() - 15 * 60 * 1000L, scheduled.getTriggerAtMs());
	}
}
