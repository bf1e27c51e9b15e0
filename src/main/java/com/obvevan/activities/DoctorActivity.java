/*
 * Edit screen for one Doctor: the contact and address fields of ContactActivity plus a job input
 * that suggests entries from Doctor.getPossibleJobs. The doctor comes from the doctorIndex extra
 * in the shared Manager's doctors list; if there is no valid index, a new Doctor is created and
 * appended on save. Saving writes the list and returns the doctor's index.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.obvevan.R;
import com.obvevan.objects.Doctor;
import com.obvevan.objects.Manager;

import fr.quavero.android.api.field.IMAField;

public class DoctorActivity extends ContactActivity {
	
	private AutoCompleteTextView mJobEditText;
	
	private Doctor mDoctor;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
        // The title extra must be set before super.onCreate, which reads the intent.
        if (!getIntent().hasExtra("title")) {
            getIntent().putExtra("title",getString(R.string.EditDoctor));
        }
        
        super.onCreate(savedInstanceState, R.layout.activity_doctor);
        
		mJobEditText = (AutoCompleteTextView) findViewById(R.id.doctorJob);
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Doctor.getPossibleJobs(this));
		mJobEditText.setAdapter(adapter);		
		addField(new IMAField(mJobEditText));
		
		// City acts as the last input: its keyboard shows Done and reports to this activity's
		// editor listener.
		mCityEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mCityEditText.setOnEditorActionListener(this);
		
		if (getIntent().hasExtra("doctorIndex")) {
			int doctorIndex = getIntent().getIntExtra("doctorIndex", -1);
			Manager manager = Manager.getSharedManager(this);
			// An out-of-range index leaves mDoctor null, so the screen acts as a new-doctor form.
			if (doctorIndex >= 0 && doctorIndex < manager.doctors.size()) {				
				mDoctor = manager.doctors.get(doctorIndex);
			}
		}
		else {
			mDoctor = null;
		}
		
		// Fields are filled only on first creation; after a restore the views keep the user's
		// edits.
		if (savedInstanceState == null && mDoctor != null) {
			super.setContact(mDoctor);
			mJobEditText.setText(mDoctor.job);
		}		

	}
	
	@Override
	public void onSave() {

		Manager manager = Manager.getSharedManager(this);
		if (mDoctor == null) {
			mDoctor = new Doctor();
			manager.doctors.add(mDoctor);
		}
		mDoctor.job = mJobEditText.getText().toString();		
		super.onSave(mDoctor);
		manager.save();
		// The caller gets the doctor's position as read after manager.save().
		setResult(RESULT_OK, new Intent().putExtra("doctorIndex", manager.doctors.indexOf(mDoctor)));
		finish();
	}
}
