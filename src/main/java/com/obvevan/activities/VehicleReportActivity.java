/*
 * Edits a vehicle report: garage, city, phone, mileage and type. These fields are built in
 * onCreate and registered with the parent report screen. On first creation the parent's reportable
 * and report are shown; the action bar subtitle takes the vehicle title. onSave writes the fields
 * into the existing report, or into a new one, and hands it to the parent to store.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Report;
import com.obvevan.objects.Reportable;
import com.obvevan.objects.Vehicle;
import com.obvevan.objects.Vehicle.VehicleReport;

import fr.quavero.android.api.field.IMAField;
import fr.quavero.android.api.field.IMAItemsField;

import java.util.LinkedHashMap;

public class VehicleReportActivity extends ReportActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState, R.layout.activity_vehicle_report);

		mGarageField = new IMAField((EditText) findViewById(R.id.reportGarage));
		addField(mGarageField);
		
		// As written, the pattern admits lowercase letters, apostrophes, spaces and hyphens.
		mCityField = new IMAField((EditText) findViewById(R.id.reportCity), "[a-z' -]+");
		addField(mCityField);
		
		mPhoneField = new IMAField((EditText) findViewById(R.id.reportPhone));
		addField(mPhoneField);

		mMileAgeField = new IMAField((EditText) findViewById(R.id.reportMileage));
		addField(mMileAgeField);
		
		LinkedHashMap<String, String> values = Vehicle.VehicleReport.getPossibleTypes(this);
		// The labels are the map's values and the keys are its keys, in matching order, so the tag
		// can carry a type key while the label is shown.
		mTypeField = new IMAItemsField((TextView) findViewById(R.id.reportType), values.values().toArray(new String[0]), values.keySet().toArray(new String[0]));
		addField(mTypeField);
		
		// The report is shown only on first creation, so after recreation the restored field input
		// is kept.
		if ( savedInstanceState == null )
		{
			setReportable(mReportable);
			setReport(mReport);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Save
	///////////////////////////////////////////////////////////////////////////
	
	@Override
	public void onSave()
	{
		// With no report to edit, a new VehicleReport is made, so the casts below always see that
		// type when a new one is created.
		if ( mReport == null )
		{
			mReport = new VehicleReport();
		}
		
		((VehicleReport) mReport).garage = mGarageField.getText();
		((VehicleReport) mReport).city = mCityField.getText();
		((VehicleReport) mReport).phone = mPhoneField.getText();
		
		try
		{
			((VehicleReport) mReport).mileage = Integer.parseInt(mMileAgeField.getText());
		}
		catch (Exception ex)
		{
			((VehicleReport) mReport).mileage = 0;
		}

		((VehicleReport) mReport).type = (String) mTypeField.getTag();
		
		super.onSave(mReport);
	}

	///////////////////////////////////////////////////////////////////////////
	// Update
	///////////////////////////////////////////////////////////////////////////

    @Override
    protected void setReportable(Reportable reportable)
	{
    	super.setReportable(reportable);
    	Vehicle Vehicle = (Vehicle) reportable;
    	// Without a vehicle, the subtitle is cleared.
    	getSupportActionBar().setSubtitle(Vehicle != null ? Vehicle.getTitle() : null);
	}
    
    @Override
    public void setReport(Report report)
    {
    	super.setReport(report);
    	VehicleReport vehicleReport = (VehicleReport) report;
    	mGarageField.setText(vehicleReport != null ? vehicleReport.garage : "");
    	mCityField.setText(vehicleReport != null ? vehicleReport.city : "");
    	mPhoneField.setText(vehicleReport != null ? vehicleReport.phone : "");
    	// With no report the fields are blanked, except mileage, which shows "0" to match what
    	// onSave stores for unreadable input.
    	mMileAgeField.setText(vehicleReport != null ? "" + vehicleReport.mileage : "0");

    	mTypeField.setText(vehicleReport != null ? VehicleReport.getPossibleTypes(this).get(vehicleReport.type) : "");
    	// The tag holds the raw type key, so onSave gets the key back unchanged; with no report it
    	// is an empty string.
    	mTypeField.setTag(vehicleReport != null ? vehicleReport.type : "");
    }

	///////////////////////////////////////////////////////////////////////////
	// Properties
    ///////////////////////////////////////////////////////////////////////////

	protected IMAField mGarageField;
	protected IMAField mCityField;
	protected IMAField mPhoneField;
	protected IMAField mMileAgeField;
	protected IMAItemsField mTypeField;
}
