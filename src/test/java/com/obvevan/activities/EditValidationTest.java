/*
 * Fills the edit screens through `PersonalRecordsTest` helpers and checks what a refused form
 * does: it stays open, marks the label of each bad field in the error colour, shakes the form box,
 * vibrates, and saves nothing. A form that passes finishes. `marked` finds a field's label by its
 * place in the layout, so it depends on the layout's structure. Each test starts with a fresh
 * manager from `PersonalRecordsTest.restart`.
 */
package com.obvevan.activities;

import static com.obvevan.activities.PersonalRecordsTest.pick;
import static com.obvevan.activities.PersonalRecordsTest.type;
import static com.obvevan.activities.PersonalRecordsTest.validate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvevan.FromStart;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The edit screens refuse a form whose fields are missing or do not match their pattern. */
@RunWith(RobolectricTestRunner.class)
public class EditValidationTest {

	private Manager mManager;

	@Before
	public void newProcess() throws Exception {
		mManager = PersonalRecordsTest.restart();
	}

	/** Whether the label of the field shows the error colour. */
	private static boolean marked(Activity edit, int field) {
		View view = edit.findViewById(field);
		LinearLayout box = (LinearLayout) view.getParent();
		// The label is the view just before the field in its row, except for the city, which is
		// marked through the address label.
		TextView label = field == R.id.contactCity ? (TextView) edit.findViewById(R.id.contactAddressLabel) : (TextView) box.getChildAt(box.indexOfChild(view) - 1);
		return label.getCurrentTextColor() == edit.getResources().getColor(R.color.decamfields_labelTextColorError);
	}

	@Test
	public void anEmptyRequiredFieldIsRefusedWithAShakeAndItsLabelMarked() {
		PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		type(person, R.id.contactFirstName, "Anne");
		validate(person);
		assertFalse(person.isFinishing());
		assertTrue(marked(person, R.id.contactName));
		assertFalse(marked(person, R.id.contactFirstName));
		// A refusal starts one animation on the form box and a 300 ms vibration.
		assertEquals(1, shadowOf(person.findViewById(R.id.editLinearLayoutBox)).getAnimations().size());
		assertEquals(300, shadowOf(person.getSystemService(Vibrator.class)).getMilliseconds());
		// A refused form adds nothing to the records.
		assertTrue(mManager.people.isEmpty());

		type(person, R.id.contactName, "DURAND");
		validate(person);
		assertTrue(person.isFinishing());
		assertFalse(marked(person, R.id.contactName));
	}

	@Test
	public void aMailOrCityOutOfItsPatternIsRefusedWhileAccentsPass() {
		PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		type(person, R.id.contactName, "DURAND");
		type(person, R.id.contactFirstName, "Zoé");
		type(person, R.id.contactMail, "zoe@");
		// "zoe@" has no domain, and the digits in "Niort 79" break the city pattern, while "Zoé"
		// shows that accented letters pass.
		type(person, R.id.contactCity, "Niort 79");
		validate(person);
		assertFalse(person.isFinishing());
		assertFalse(marked(person, R.id.contactFirstName));
		assertTrue(marked(person, R.id.contactMail));
		assertTrue(marked(person, R.id.contactCity));

		type(person, R.id.contactMail, "zoe@example.org");
		type(person, R.id.contactCity, "Niort");
		validate(person);
		assertTrue(person.isFinishing());
	}

	@Test
	public void aVehicleNeedsItsRegistrationAndAContractNumberOfTheConfiguredPattern() {
		VehicleActivity vehicle = Robolectric.buildActivity(VehicleActivity.class).setup().get();
		assertEquals("Numéro de contrat", ((TextView) vehicle.findViewById(R.id.vehicleContractNumberLabel)).getText().toString());
		// "1234" does not match the configured contract pattern, while "12345678" does.
		type(vehicle, R.id.vehicleContractNumber, "1234");
		validate(vehicle);
		assertTrue(marked(vehicle, R.id.vehicleRegistration));
		assertTrue(marked(vehicle, R.id.vehicleContractNumber));

		type(vehicle, R.id.vehicleRegistration, "AB-123-CD");
		type(vehicle, R.id.vehicleContractNumber, "12345678");
		validate(vehicle);
		assertTrue(vehicle.isFinishing());
		assertEquals("AB-123-CD", mManager.vehicles.get(0).registration);
	}

	@Test
	public void pickingTheLastFieldsValueSubmitsTheForm() throws Exception {
		HomeActivity home = FromStart.home();
		Alert health = new Alert();
		health.type = "Health";
		health.text = "Vaccin";
		// The alert is dated 48 hours ahead, so a reminder can be set.
		health.date = new Date(System.currentTimeMillis() + 48 * 3600 * 1000L);
		mManager.addAlert(health);
		IMAApplication.displayAlert(home, health);
		ReminderActivity reminder = (ReminderActivity) FromStart.next(home);
		reminder.findViewById(R.id.reminderAlarm).performClick();
		AlertDialog alarm = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) alarm.findViewById(R.id.daysSpinner)).setSelection(1);
		alarm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(reminder.isFinishing());
		assertEquals(1, PersonalRecordsTest.restart().alerts.get(health.ID).alarmDays);

		PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		type(person, R.id.contactFirstName, "Anne");
		// Picking a value in the blood type field, the last field of the form, submits the form.
		// With the name still empty, the form is refused and the name is marked.
		person.findViewById(R.id.personBloodType).performClick();
		pick(0);
		assertFalse(person.isFinishing());
		assertTrue(marked(person, R.id.contactName));
	}
}
