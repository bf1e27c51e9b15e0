package com.obvevan.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Person;

import fr.quavero.android.api.field.IMAField;

/**
 * Edits the user's own details, Manager.me: name, first name, phone, mail, address and number.
 * EditActivity.validate sets RESULT_OK before onSave, so LauncherActivity then starts the item
 * that was waiting for them.
 */
public class InformationsPersonnellesActivity extends ContactActivity {

	private EditText mNumberEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A title passed by the caller, or an item's titleIfEmpty, is kept.
		if (!getIntent().hasExtra("titleIfEmpty"))
			getIntent().putExtra("titleIfEmpty", getString(R.string.InformationsPersonnelles));
		super.onCreate(savedInstanceState, R.layout.activity_informations_personnelles);

		mFirstNameField.mCanBeEmpty = false;

		mNumberEditText = (EditText) findViewById(R.id.informationsPersonnellesNumber);
		addField(new IMAField(mNumberEditText, (TextView) findViewById(R.id.informationsPersonnellesNumberLabel), null));

		// After a restore, the views keep their restored text.
		Person me = Manager.getSharedManager(this).me;
		if (savedInstanceState == null && me != null) {
			setContact(me);
			mNumberEditText.setText(me.number);
		}
	}

	@Override
	public void onSave() {
		Manager manager = Manager.getSharedManager(this);
		if (manager.me == null)
			manager.me = new Person();
		// This screen has no photo, so the stored one is kept.
		mImagePath = manager.me.imagePath;
		onSave(manager.me);
		manager.me.number = mNumberEditText.getText().toString();
		manager.save();
		finish();
	}
}
