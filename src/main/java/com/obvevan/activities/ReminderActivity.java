/*
 * Edits one reminder alert. onCreate puts the "title" extra into the intent before the superclass
 * onCreate runs. It then adds description, date, time and alarm fields. It finds the alert to edit
 * from the intent: through an alertable owner when one resolves, else directly. It fills the
 * fields only on first creation. onSave writes the fields back into that alert, or into a new one
 * when none was found. It merges date and time, schedules the alarm, registers the alert with the
 * owner and the shared manager, saves and closes.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Alertable;
import com.obvevan.objects.Manager;

import fr.quavero.android.api.field.IMAAlarmField;
import fr.quavero.android.api.field.IMADateField;
import fr.quavero.android.api.field.IMAField;
import fr.quavero.android.api.field.IMATimeField;

import java.util.Calendar;
import java.util.Date;

public class ReminderActivity extends EditActivity
{
	protected IMAField mDescriptionField;
	protected IMADateField mDateField;
	protected IMATimeField mTimeField;
	protected IMAAlarmField mAlarmField;
	
	protected Alertable mAlertable;
	protected Alert mAlert;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		onCreate(savedInstanceState, R.layout.activity_reminder);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState, int layoutId)
	{
		// Set title if not set
		if (!getIntent().hasExtra("title"))
			getIntent().putExtra("title", getString(R.string.NewAlert));
		
		super.onCreate(savedInstanceState, layoutId);
		
		// Add fields
		mDescriptionField = new IMAField((EditText) findViewById(R.id.reminderDescription), false);
		addField(mDescriptionField);
		
		mDateField = new IMADateField(this, (TextView) findViewById(R.id.reminderDate), DateFormat.getLongDateFormat(this));
		addField(mDateField);
		
		mTimeField = new IMATimeField(this, (TextView) findViewById(R.id.reminderTime));
		addField(mTimeField);
		
		TextView alarmTextView = (TextView) findViewById(R.id.reminderAlarm);
		// When the caller asks to validate from the last field, the alarm field's keyboard action
		// becomes Done, since the alarm is the last of the four fields added.
		if (getIntent().getBooleanExtra("validateWhenLastFieldReturns", false))
			alarmTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mAlarmField = new IMAAlarmField(alarmTextView);
		addField(mAlarmField);
		
		// Get alert
		mAlertable = IMAApplication.getAlertable(this, getIntent());
		if (mAlertable != null)
			mAlert = IMAApplication.getAlert(mAlertable, getIntent());
		else
			mAlert = IMAApplication.getAlert(this, getIntent());
		
		// Set data
		if (savedInstanceState == null) 
		{
			// Runs only when there is no saved state, so values restored after recreation are not
			// overwritten; with no alert the screen starts with empty text, the current date and
			// time, and a zero alarm offset.
			mDescriptionField.setText((mAlert != null) ? mAlert.text : "");
			mDateField.setDate((mAlert != null && mAlert.date != null) ? mAlert.date : new Date());
			mTimeField.setDate((mAlert != null && mAlert.date != null) ? mAlert.date : new Date());
			mAlarmField.setAlarm(
				this,
				(mAlert != null) ? mAlert.alarmDays : 0,
				(mAlert != null) ? mAlert.alarmHours : 0, 
				(mAlert != null) ? mAlert.alarmMinutes : 0
			);
		}
	}
	
	@Override
	public void onSave()
	{
		Manager manager = Manager.getSharedManager(this);
		
		// Create alert
		if (mAlert == null)
			mAlert = new Alert();
		
		// Set data
		mAlert.text = mDescriptionField.getText();
		// The day comes from the date field and only hour and minute from the time field; a date
		// of 3 March with a time of 14:30 gives 3 March 14:30, with seconds kept from the date
		// field's value.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(mDateField.getDate());
		Calendar time = Calendar.getInstance();
		time.setTime(mTimeField.getDate());
		calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		mAlert.date = calendar.getTime();
		mAlert.alarmDays = mAlarmField.getAlarmDays();
		mAlert.alarmHours = mAlarmField.getAlarmHours();
		mAlert.alarmMinutes = mAlarmField.getAlarmMinutes();
		// The alarm is scheduled from the freshly copied date and offsets, before the manager
		// saves.
		mAlert.scheduleAlarm(this);
		
		// Add the alert to the alerts array
		if (mAlertable != null && !mAlertable.getAlerts().contains(mAlert))
			mAlertable.addAlert(mAlert);
		// The contains checks keep an edited alert from being added twice, while a new alert
		// enters both the owner's list and the manager's map.
		if (!manager.alerts.containsValue(mAlert))
			manager.addAlert(mAlert);
		manager.save();
		
		finish();
    }
	    
}
