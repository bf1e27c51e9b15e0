/*
 * Sets up the reminder form as a parking-ticket reminder. It sets the ticket labels and a default
 * description, pre-fills a date one hour ahead and sets the alarm field. On validate it creates
 * and registers a vehicle alert if there is none, then lets the parent reminder logic finish.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.obvevan.R;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;

import java.util.Date;

public class TicketActivity extends ReminderActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.activity_ticket);

		mDescriptionField.setLabelText(getString(R.string.TicketControllers_765_text));
		mDateField.setLabelText(getString(R.string.TicketControllers_767_text));
		mTimeField.setLabelText(getString(R.string.TicketControllers_769_text));
		mAlarmField.setLabelText(getString(R.string.TicketControllers_771_text));		

		mDescriptionField.setText(getString(R.string.TicketAlertText));
		// 1000 * 60 * 60 = 3,600,000 ms, so both the date and time fields show one hour from now.
		Date date = new Date(System.currentTimeMillis() + 1000 * 60 * 60);
		mDateField.setDate(date);
		mTimeField.setDate(date);
		mAlarmField.setAlarm(this, 0, 0, 15);
	}
	
	@Override
	public void validate()
	{
		// A new alert is made only when the description is non-empty and no alert is attached, so
		// validating again does not register a duplicate.
		if ( TextUtils.isEmpty(mDescriptionField.getText()) == false && mAlert == null )
		{
			mAlert = new Alert();
			mAlert.type= "Vehicle";
			mAlert.subtitle = getString(R.string.TicketAlertSubtitle);
			// The alert is added to the shared manager before super.validate runs.
			Manager.getSharedManager(this).addAlert(mAlert);
		}
		
		super.validate();
	}
}
