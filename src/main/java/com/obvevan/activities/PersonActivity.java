/*
 * Edits a person, either the user's own record or one entry of the shared manager's people list,
 * on top of the contact form from ContactActivity, adding a comment, a blood type, a list of
 * doctors and a list of named extra fields. onCreate picks the person from intent extras and
 * setPerson copies it into the views. From then on the working lists mDoctors and mExtraFields are
 * the shared state: setDoctors and setExtraFields sort and redraw them, the context menu removes
 * from them, onActivityResult adds to them, and onSaveInstanceState and onRestoreInstanceState
 * carry them across recreation as JSON. onSave writes everything back to the person, creating and
 * registering one when none was loaded, then saves the manager and returns the person's indexes as
 * the result.
 */
package com.obvevan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.adapters.ContactListItemHolder;
import com.obvevan.objects.Customization;
import com.obvevan.objects.Doctor;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;
import com.obvevan.objects.Person.PersonExtraField;

import fr.quavero.android.api.field.IMAField;
import fr.quavero.android.api.field.IMAItemsField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;

public class PersonActivity extends ContactActivity {
	/**
	 * Working list of the doctors shown on screen. setDoctors replaces it, and it reaches the
	 * person only through onSave, so finishing without saving drops these edits.
	 */
	protected ArrayList<Doctor> mDoctors = new ArrayList<Doctor>();
	/**
	 * Working list of the extra fields shown on screen. Each row's text watcher writes typed
	 * values straight into these objects.
	 */
	protected ArrayList<PersonExtraField> mExtraFields = new ArrayList<Person.PersonExtraField>();

	protected Person mPerson;

	protected EditText mCommentEditText;
	protected TextView mBloodTypeTextView;

	protected LinearLayout mDoctorsLayout;
	protected LinearLayout mExtraFieldsLayout;
	protected TextView mAddFieldButton;

	/**
	 * Id of the single Delete entry. The request codes 10003 (doctor picker) and 10011 (extended
	 * field picker) are plain literals matched again in onActivityResult.
	 */
	private static final int CONTEXT_MENU_DELETE = 10010;
	/**
	 * Row whose long press opened the context menu. Its tag, a Doctor or a PersonExtraField, tells
	 * onContextItemSelected what to remove.
	 */
	private View mContextMenuView;

	public void onCreate(Bundle savedInstanceState) {
		// A default title is written into the intent only when the caller passed none, and before
		// super.onCreate runs.
		if (!getIntent().hasExtra("title"))
			getIntent().putExtra("title", getString(R.string.EditPerson));
		super.onCreate(savedInstanceState, R.layout.activity_person);

		mFirstNameField.mCanBeEmpty = false;

		mCommentEditText = (EditText) findViewById(R.id.personComment);
		((View) mCommentEditText.getParent()).setVisibility(View.GONE);
		addField(new IMAField(mCommentEditText));

		mBloodTypeTextView = (TextView) findViewById(R.id.personBloodType);
		mBloodTypeTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mBloodTypeTextView.setOnEditorActionListener(this);
		// The blood type field is wrapped with the list of possible blood types from Person.
		addField(new IMAItemsField(mBloodTypeTextView, Person.getPossibleBloodTypes()));

		mDoctorsLayout = (LinearLayout) findViewById(R.id.personDoctorsLayout);
		mExtraFieldsLayout = (LinearLayout) findViewById(R.id.personExtraFieldsLayout);
		mAddFieldButton = (TextView) findViewById(R.id.personAddFieldButton);
		// The add button is optional in the layout. The controller property "extraFields" chooses
		// between the extended field picker (10011) and the doctor picker in select mode (10003);
		// both answer through onActivityResult.
		if (mAddFieldButton != null)
			mAddFieldButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					boolean isExtraFields = IMAApplication
							.getControlerProperties(PersonActivity.this,
									"ExtendedPersonActivity")
							.optBoolean("extraFields");

					if (isExtraFields) {
						Intent intent = new Intent(PersonActivity.this,
								ExtendedPersonActivity.class);
						startActivityForResult(intent, 10011);
					} else {
						Intent intent = new Intent(PersonActivity.this,
								DoctorsActivity.class);
						intent.putExtra("isSelect", true);
						intent.putExtra("title",
								getString(R.string.SelectDoctor));
						startActivityForResult(intent, 10003);
					}
				}
			});

		Manager manager = Manager.getSharedManager(this);
		// isMe takes precedence over peopleIndex. An index outside 0..size-1, such as 5 with 3
		// people, leaves mPerson null, so the form opens empty and onSave creates a new person.
		if (getIntent().getBooleanExtra("isMe", false))
			mPerson = manager.me;
		else if (getIntent().hasExtra("peopleIndex")) {
			int index = getIntent().getIntExtra("peopleIndex", -1);
			if (index >= 0 && index < manager.people.size())
				mPerson = manager.people.get(index);
		} else
			mPerson = null;

		// On recreation the stored values are not reloaded, so the state restored by
		// onRestoreInstanceState is not overwritten.
		if (savedInstanceState == null && mPerson != null)
			setPerson(mPerson);
	}

	protected void onSaveInstanceState(Bundle outState) {
		// Each list is stored as a JSON string built from toJson. A null list writes no key, and
		// onRestoreInstanceState then skips it.
		if (mDoctors != null) {
			JSONArray doctorsArray = new JSONArray();
			for (Doctor doctor : mDoctors)
				doctorsArray.put(doctor.toJson());
			outState.putString("doctors", doctorsArray.toString());
		}
		if (mExtraFields != null) {
			JSONArray extraFieldsArray = new JSONArray();
			for (PersonExtraField extraField : mExtraFields)
				extraFieldsArray.put(extraField.toJson());
			outState.putString("extraFields", extraFieldsArray.toString());
		}
		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// Parse errors are swallowed. setDoctors runs after the try block, so whatever parsed
		// before the failure, possibly nothing, is still shown.
		if (state.containsKey("doctors")) {
			ArrayList<Doctor> doctors = new ArrayList<Doctor>();
			try {
				JSONArray doctorsArray = new JSONArray(state
						.getString("doctors"));
				for (int i = 0; i < doctorsArray.length(); i++)
					doctors.add(new Doctor(doctorsArray
							.optJSONObject(i)));
			} catch (Exception e) {
			}
			setDoctors(doctors);
		}
		if (state.containsKey("extraFields")) {
			ArrayList<PersonExtraField> extraFields = new ArrayList<Person.PersonExtraField>();
			try {
				JSONArray fieldsArray = new JSONArray(state
						.getString("extraFields"));
				for (int i = 0; i < fieldsArray.length(); i++)
					extraFields.add(new PersonExtraField(fieldsArray
							.optJSONObject(i)));
			} catch (Exception e) {
			}
			setExtraFields(extraFields, null);
		}
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// The same Delete entry is offered for every row that registered for the context menu.
		mContextMenuView = v;
		menu.add(0, CONTEXT_MENU_DELETE, 0, R.string.Delete);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	public boolean onContextItemSelected(MenuItem item) {
		// The menu item id is not checked. For a doctor or extra-field row, the selection removes
		// that entry from the working list and redraws; other rows fall through to the base class.
		if (mContextMenuView != null) {
			if (mContextMenuView.getTag() instanceof Doctor) {
				Doctor doctor = (Doctor) mContextMenuView.getTag();
				if (mDoctors.contains(doctor)) {
					mDoctors.remove(doctor);
					setDoctors(mDoctors);
				}
				return true;
			}

			if (mContextMenuView.getTag() instanceof PersonExtraField) {
				PersonExtraField extraField = (PersonExtraField) mContextMenuView
						.getTag();
				if (mExtraFields.contains(extraField)) {
					mExtraFields.remove(extraField);
					setExtraFields(mExtraFields, null);
				}
				return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the two picker requests are handled, and only on RESULT_OK. The returned extras,
		// not the request code, decide which list grows.
		if ((requestCode != 10003 && requestCode != 10011)
				|| resultCode != RESULT_OK)
			return;

		Manager manager = Manager.getSharedManager(this);
		if (data.hasExtra("doctorIndex")) {
			int index = data.getIntExtra("doctorIndex", -1);
			// The index points into the manager's doctors list. Out-of-range values are ignored,
			// and a doctor already in the list by equals is not added twice.
			if (index >= 0 && index < manager.doctors.size()) {
				Doctor doctor = manager.doctors.get(index);
				if (!mDoctors.contains(doctor)) {
					mDoctors.add(doctor);
					setDoctors(mDoctors);
				}
			}
		} else if (data.hasExtra("personExtraFieldName")) {
			String name = data.getStringExtra("personExtraFieldName");
			// The new field has only a name. It is passed as the focused field, so its value box
			// takes focus and the keyboard opens.
			PersonExtraField extraField = new PersonExtraField(name);
			mExtraFields.add(extraField);
			setExtraFields(mExtraFields, extraField);
		}
	}

	protected void setPerson(Person person) {
		super.setContact(mPerson);
		mCommentEditText.setText(mPerson.getComment());
		mBloodTypeTextView.setText(mPerson.bloodType);
		setDoctors(mPerson.doctors != null ? new ArrayList<Doctor>(mPerson.doctors) : null);
		// Passing null as the focused field means no value box requests focus when the person is
		// loaded.
		setExtraFields(mPerson.extraFields != null ? new ArrayList<PersonExtraField>(mPerson.extraFields) : null, null);
	}

	private void setDoctors(ArrayList<Doctor> doctors) {
		// Keeps the caller's list, not a copy, so later adds and removes also change that list;
		// setPerson passes copies of the person's lists.
		mDoctors = doctors;
		// A null list is accepted: nothing is sorted and the layout is hidden below.
		if (mDoctors != null) {
			// Sort by job, then name, then first name
			Collections.sort(mDoctors, new Comparator<Doctor>() {
				public int compare(Doctor doctor1, Doctor doctor2) {
					int compare = doctor1.job.compareTo(doctor2.job);
					if (compare == 0)
						compare = doctor1.name.compareTo(doctor2.name);
					if (compare == 0)
						compare = doctor1.firstName
								.compareTo(doctor2.firstName);
					return compare;
				}
			});
		}

		if (mDoctorsLayout != null) {
			// Every call rebuilds all rows from scratch and registers each one for the context
			// menu again.
			mDoctorsLayout.removeAllViews();

			if (mDoctors != null && mDoctors.size() > 0) {
				mDoctorsLayout.setVisibility(View.VISIBLE);

				LayoutInflater inflater = getLayoutInflater();
				for (Doctor doctor : mDoctors) {
					RelativeLayout doctorLayout = (RelativeLayout) inflater
							.inflate(R.layout.list_item_contact, null);
					doctorLayout.setBackgroundDrawable(null);
					doctorLayout.setClickable(true);
					// The tag lets onContextItemSelected find which doctor the pressed row shows.
					doctorLayout.setTag(doctor);

					ContactListItemHolder<Doctor> doctorHolder = new ContactListItemHolder<Doctor>(
							doctorLayout);
					doctorHolder.setContact(this, doctor);
					// No click listener is set on these rows, and the list item's arrow is hidden.
					doctorHolder.setArrowVisible(false);

					registerForContextMenu(doctorLayout);
					mDoctorsLayout.addView(doctorLayout);
				}
			} else
				mDoctorsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * focusedExtraField is compared by identity with each listed field. Only the match gets focus
	 * and the keyboard; null means none.
	 */
	private void setExtraFields(ArrayList<PersonExtraField> extraFields,
			final PersonExtraField focusedExtraField) {
		mExtraFields = extraFields;
		if (mExtraFields != null)
			Collections.sort(mExtraFields,
					new PersonExtraField.PersonExtraFieldComparator(this));

		if (mExtraFieldsLayout != null) {
			mExtraFieldsLayout.removeAllViews();

			if (mExtraFields != null && mExtraFields.size() > 0) {
				mExtraFieldsLayout.setVisibility(View.VISIBLE);

				LayoutInflater inflater = getLayoutInflater();
				for (final PersonExtraField extraField : mExtraFields) {
					RelativeLayout extraFieldLayout = (RelativeLayout) inflater
							.inflate(R.layout.list_item_person_extra_field,
									null);
					// Every row after the first gets a top separator. The first row is added while
					// the child count is 0, so it gets no background.
					extraFieldLayout
							.setBackgroundDrawable(mExtraFieldsLayout
									.getChildCount() > 0 ? getResources()
									.getDrawable(
											R.drawable.separator_top_background)
									: null);
					// Ten density-independent pixels of vertical padding, converted to pixels: a
					// density of 2.0 gives 20 px.
					int padding = (int) (getResources().getDisplayMetrics().density * 10);
					extraFieldLayout.setPadding(0, padding, 0, padding);
					extraFieldLayout.setTag(extraField);

					registerForContextMenu(extraFieldLayout);

					TextView nameTextView = (TextView) extraFieldLayout
							.findViewById(R.id.personExtraFieldName);
					Customization.applyAppColor(this, "textColor",
							nameTextView);
					nameTextView.setText(extraField.getNameString(this));

					final EditText valueEditText = (EditText) extraFieldLayout
							.findViewById(R.id.personExtraFieldValue);
					valueEditText.setText(extraField.value);
					Customization.applyAppColor(this, "fieldsColor",
							valueEditText);
					if (extraField == focusedExtraField) {
						valueEditText
								.setOnFocusChangeListener(new OnFocusChangeListener() {
									public void onFocusChange(View v,
											boolean hasFocus) {
										// The keyboard request is posted so it runs after the
										// focus change has been handled. The listener reacts to
										// both gaining and losing focus.
										valueEditText.post(new Runnable() {
											public void run() {
												((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
														.showSoftInput(
																valueEditText,
																InputMethodManager.SHOW_IMPLICIT);
											}
										});
									}
								});
						valueEditText.requestFocus();
					}
					// The watcher is added after setText, so loading the value does not fire it.
					// Typed text then lands in the same object held in mExtraFields, and onSave
					// picks it up without reading the views.
					valueEditText.addTextChangedListener(new TextWatcher() {
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}

						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						public void afterTextChanged(Editable s) {
							extraField.value = s.toString();
						}
					});

					mExtraFieldsLayout.addView(extraFieldLayout);
				}
			} else
				mExtraFieldsLayout.setVisibility(View.GONE);
		}
	}

	public void onSave() {
		Manager manager = Manager.getSharedManager(this);
		// With no loaded person, a new one is registered with the manager, as me or appended to
		// people, before its fields are filled.
		if (mPerson == null) {
			mPerson = new Person();
			if (getIntent().getBooleanExtra("isMe", false))
				manager.me = mPerson;
			else
				manager.people.add(mPerson);
		}
		// The working lists themselves are handed to the person, not copies.
		mPerson.doctors = mDoctors;
		mPerson.extraFields = mExtraFields;
		onSave(mPerson);
	}

	public void onSave(Person person) {
		super.onSave(mPerson);
		Manager manager = Manager.getSharedManager(this);
		mPerson.setComment(mCommentEditText.getText().toString());
		mPerson.bloodType = mBloodTypeTextView.getText().toString();
		manager.save();
		// indexOf returns -1 when the person is not in that list. For the me record, for example,
		// peopleIndex is usually -1.
		setResult(RESULT_OK, new Intent().putExtra("peopleIndex", manager.people.indexOf(mPerson)).putExtra("reseauSolidaireIndex", manager.reseauSolidaire.indexOf(mPerson)));
		finish();
	}
}
