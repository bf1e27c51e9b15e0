package com.obvevan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obvevan.FromStart;
import com.obvevan.R;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The personal records, each job run from the start as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRecordsTest {

	@Before
	public void newProcess() throws Exception {
		restart();
	}

	/** A new process: the shared Manager (and the IamHere that holds its contacts) is read anew. */
	static Manager restart() throws Exception {
		for (Class<?> c : new Class<?>[] { Manager.class, IMAIamHere.class }) {
			Field field = c.getDeclaredField(c == Manager.class ? "sharedManager" : "sharedInstance");
			field.setAccessible(true);
			field.set(null, null);
		}
		return Manager.getSharedManager(RuntimeEnvironment.getApplication());
	}

	/** Home, its account menu, then the account screen's icon. */
	static Activity compte(int icon) {
		HomeActivity home = FromStart.home();
		shadowOf(home).clickMenuItem(R.id.menu_account);
		Activity compte = FromStart.next(home);
		compte.findViewById(icon).performClick();
		return FromStart.next(compte);
	}

	/** Taps the launcher icon and builds what it starts. */
	static Activity tap(Activity launcher, int icon) {
		launcher.findViewById(icon).performClick();
		return FromStart.next(launcher);
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Validates the form; the screen closes when the form is accepted. */
	static void validate(Activity edit) {
		shadowOf(edit).clickMenuItem(R.id.menu_validate);
		ShadowLooper.idleMainLooper();
	}

	/** Hands what the finished screen gives back to the one that started it for a result, then resumes it. */
	static void back(Activity from, Activity finished) {
		assertTrue(finished.isFinishing());
		ShadowActivity shadow = shadowOf(finished);
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		if (request != null)
			shadowOf(from).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(from);
		ShadowLooper.idleMainLooper();
	}

	/** Picks an entry of the dialog the screen shows last. */
	static void pick(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog.getListView()).performItemClick(which);
		ShadowLooper.idleMainLooper();
	}

	/** The texts of a list's rows, read from the given view of each row. */
	static List<String> rows(ListActivity<?> list, int id) {
		ListView view = list.getListView();
		shadowOf(view).populateItems();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount() - view.getFooterViewsCount(); i++)
			texts.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(id)).getText().toString());
		return texts;
	}

	static void tapRow(ListActivity<?> list, int position) {
		ListView view = list.getListView();
		shadowOf(view).populateItems();
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	@Test
	public void peopleAreAddedWithAnExtraFieldListedAndKeptAcrossARestart() throws Exception {
		PeopleActivity people = (PeopleActivity) compte(R.id.launcherIcon_1_0);
		for (String[] name : new String[][] { { "DURAND", "Anne" }, { "BERNARD", "Paul" } }) {
			people.onClick(people.mFooterTextView);
			PersonActivity person = (PersonActivity) FromStart.next(people);
			type(person, R.id.contactName, name[0]);
			type(person, R.id.contactFirstName, name[1]);
			type(person, R.id.contactCity, "Niort");
			person.findViewById(R.id.personAddFieldButton).performClick();
			ExtendedPersonActivity extended = (ExtendedPersonActivity) FromStart.next(person);
			((LinearLayout) extended.findViewById(R.id.extendedPersonExtraFields)).getChildAt(5).performClick();
			back(person, extended);
			type(person, R.id.personExtraFieldValue, "Pollen");
			validate(person);
			back(people, person);
		}
		assertEquals(List.of("BERNARD", "DURAND"), rows(people, R.id.contactName));

		Person bernard = restart().people.get(0);
		assertEquals("Paul", bernard.firstName);
		assertEquals("Niort", bernard.city);
		assertEquals("Allergie", bernard.extraFields.get(0).name);
		assertEquals("Pollen", bernard.extraFields.get(0).value);
	}
}
