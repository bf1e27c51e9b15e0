/*
 * Base for report edit screens. It adds date, time and description fields to the layout given by
 * the subclass and resolves the owner and the report from the intent. setReport fills the fields.
 * onSave(Report) takes the report to write into, merges date and time, attaches the report to its
 * owner if absent, saves the shared manager and closes.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Report;
import com.obvevan.objects.Reportable;

import fr.quavero.android.api.field.IMADateField;
import fr.quavero.android.api.field.IMAField;
import fr.quavero.android.api.field.IMATimeField;

import java.util.Calendar;
import java.util.Date;

public abstract class ReportActivity extends EditActivity
{
	protected IMAField mDescriptionField;
	protected IMADateField mDateField;
	protected IMATimeField mTimeField;
	
	protected Reportable mReportable;
	protected Report mReport;
	
	@Override
	public void onCreate(Bundle savedInstanceState, int layoutId)
	{		
		// Set title if not set
		if (!getIntent().hasExtra("title"))
			getIntent().putExtra("title", getString(R.string.Report));
		
		super.onCreate(savedInstanceState, layoutId);
		
		// Add fields
		mDateField = new IMADateField(this, (TextView) findViewById(R.id.reportDate), DateFormat.getLongDateFormat(this));
		addField(mDateField);
		
		mTimeField = new IMATimeField(this, (TextView) findViewById(R.id.reportTime));
		addField(mTimeField);
		
		mDescriptionField = new IMAField((EditText) findViewById(R.id.reportDescription));
		addField(mDescriptionField);
		
		// Get report
		mReportable = IMAApplication.getReportable(this, getIntent());
		// mReport stays null when no owner resolves from the intent.
		if (mReportable != null)
			mReport = IMAApplication.getReport(mReportable, getIntent());
	}
	
	public void onSave(Report reportOut)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(mDateField.getDate());
		// A null time means no time was chosen; hasTime records this and the stored date keeps the
		// hour and minute of the date field's value.
		if (mTimeField.getDate() != null)
		{
			reportOut.hasTime = true;
			Calendar time = Calendar.getInstance();
			time.setTime(mTimeField.getDate());
			calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		}
		else
			reportOut.hasTime = false;
		reportOut.date = calendar.getTime();
		
		reportOut.text = mDescriptionField.getText();
		
		// The contains check keeps an edited report from being added to its owner a second time.
		if (mReportable != null && !mReportable.getReports().contains(reportOut))
			mReportable.addReport(reportOut);
		
		Manager.getSharedManager(this).save();
		
		finish();
	}
	
	protected void setReportable(Reportable reportable)
	{
		
	}
	
	protected void setReport(Report report)
	{
		mDateField.setDate((report != null && report.date != null) ? report.date : new Date());
		// The time field is only filled when the report recorded a time, so a report without one
		// leaves it untouched.
		if (report != null && report.hasTime)
			mTimeField.setDate((report.date != null) ? report.date : null);
		mDescriptionField.setText((report != null) ? report.text : "");
	}
}
