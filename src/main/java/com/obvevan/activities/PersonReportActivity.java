/*
 * Extends the report editor with a doctor choice. Tapping the doctor field opens DoctorsActivity
 * in select mode, the chosen doctor comes back through onActivityResult, and setDoctor shows its
 * name and a job label. mDoctor survives recreation as JSON in the saved bundle. onSave copies it
 * into the report, creating a PersonReport when there is none, before the base class saves.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Doctor;
import com.obvevan.objects.Person;
import com.obvevan.objects.Person.PersonReport;
import com.obvevan.objects.Report;
import com.obvevan.objects.Reportable;

import fr.quavero.android.api.field.IMAClickableField;
import fr.quavero.android.api.field.IMAField;

import org.json.JSONObject;

public class PersonReportActivity extends ReportActivity {
	protected IMAClickableField mDoctorField;
	protected Doctor mDoctor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_person_report);

		mDoctorField = new IMAClickableField((TextView) findViewById(R.id.reportDoctor));

		addField(mDoctorField);

		// On first start only, values come from the base class's mReportable and mReport. After
		// recreation the doctor comes from the bundle instead.
		if (savedInstanceState == null) {
			setReportable(mReportable);
			setReport(mReport);
		}
	}

	protected void onSaveInstanceState(Bundle outState) {
		if (mDoctor != null)
			outState.putString("doctor", mDoctor.toJson().toString());
		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		if (state.containsKey("doctor")) {
			try {
				// A malformed saved doctor is ignored, and the doctor stays unset.
				setDoctor(new Doctor(new JSONObject(
						state.getString("doctor"))));
			} catch (Exception e) {
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful doctor pick under request 10003 changes the doctor.
		if (requestCode != 10003 || resultCode != RESULT_OK)
			return;

		setDoctor(IMAApplication.getDoctor(this, data));
	}

	public void onFieldClicked(IMAField field) {
		super.onFieldClicked(field);
		
		if (field == mDoctorField) {
			Intent intent = new Intent(this, DoctorsActivity.class);
			intent.putExtra("isSelect", true);
			intent.putExtra("title", getString(R.string.SelectDoctor));
			startActivityForResult(intent, 10003);
		}
	}
	
	public void onSave() {
		if (mReport == null)
			mReport = new PersonReport();

		((PersonReport)mReport).doctor = mDoctor;

		super.onSave(mReport);
	}

	protected void setReportable(Reportable reportable) {
		super.setReportable(reportable);
		// The subtitle is the person's full name, so the reportable is cast to Person; null clears
		// the subtitle.
		getSupportActionBar().setSubtitle(reportable != null ? ((Person)reportable).getFullName() : null);
	}

	public void setReport(Report report) {
		super.setReport(report);
		setDoctor(report != null ? ((PersonReport)report).doctor : null);
	}

	public void setDoctor(Doctor doctor) {
		mDoctor = doctor;
		mDoctorField.setText((doctor != null) ? mDoctor.getFullName() : "");
		// A doctor whose job is "Cardiologist" labels the field with that job. No doctor, or an
		// empty job, falls back to the Doctor string.
		mDoctorField.setLabelText((doctor != null && !TextUtils.isEmpty(doctor.job)) ? doctor.job : getString(R.string.Doctor));
	}
}
