/*
 * Represents one dated alert of a given type, with an optional owning Alertable and an alarm
 * offset, in days, hours and minutes, before its date. It converts to and from JSON, derives its
 * icon, title, subtitle and comment from its type and parent, and schedules or cancels a one-shot
 * broadcast to AlertReceiver through AlarmManager. Scheduling and cancelling both build their
 * PendingIntent with getPendingIntent, whose data URI contains the ID, so each alert's alarm can
 * be told apart. delete cancels the notification and the alarm, then detaches the alert from its
 * parent and from Manager.
 */
package com.obvevan.objects;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.obvevan.R;
import com.obvevan.receivers.AlertReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class Alert {
	
	// ----- Variables statiques
	
	public static final String ALERT_TYPE_ALL = "All";
	/**
	 * ALERT_TYPE_ALL is both the default type and, in list filtering, the value that matches every
	 * type.
	 */
	public static final String ALERT_TYPE_CONTACT = "Contact";
	public static final String ALERT_TYPE_TASK = "Task";
	public static final String ALERT_TYPE_NEWS = "News";
	public static final String ALERT_TYPE_VEHICLE = "Vehicle";
	public static final String ALERT_TYPE_HEALTH = "Health";
	
	// ----- Variables
	
	public Alertable parent;
	
	public String ID;
	public String type;
	public String subtitle;
	public String text;
	public Date date;
	public JSONObject parameters;
	
	/**
	 * The offsets count back from date; when all three are zero or less, no alarm is scheduled.
	 */
	public int alarmDays;
	public int alarmHours;
	public int alarmMinutes;
	
	// ----- Constructeurs
	
	public Alert() {
		this.parent = null;
		
		// A random UUID gives each new alert its own notification id and alarm URI.
		this.ID = UUID.randomUUID().toString();
		this.type = Alert.ALERT_TYPE_ALL;
		this.subtitle = null;
		this.text = null;
		this.date = null;
		this.parameters = new JSONObject();
		
		this.alarmDays = 0;
		this.alarmHours = 0;
		this.alarmMinutes = 0;
	}
	
	public Alert(JSONObject json) {
		this.parent = null;
		
		this.ID = json.optString("ID", UUID.randomUUID().toString());
		this.type = json.optString("type", Alert.ALERT_TYPE_ALL);
		this.subtitle = json.optString("subtitle", null);
		this.text = json.optString("text", null);
		// toJson writes -1 for a null date, so a null date reads back as null here.
		this.date = (json.optLong("date", -1) != -1) ? new Date(json.optLong("date")) : null;
		this.parameters = (json.optJSONObject("parameters") != null) ? json.optJSONObject("parameters") : new JSONObject();
		
		this.alarmDays = json.optInt("alarmDays", 0);
		this.alarmHours = json.optInt("alarmHours", 0);
		this.alarmMinutes = json.optInt("alarmMinutes", 0);
	}
	
	// ----- Stockage du type objet <-> JSONObject
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("ID", this.ID);
			json.put("type", this.type);
			// Android's JSONObject.put with a null value removes the key, so a null subtitle or
			// text is left out and reads back as null.
			json.put("subtitle", this.subtitle);
			json.put("text", this.text);
			json.put("date", (this.date != null) ? this.date.getTime() : -1);
			json.put("parameters", this.parameters);
			
			json.put("alarmDays", this.alarmDays);
			json.put("alarmHours", this.alarmHours);
			json.put("alarmMinutes", this.alarmMinutes);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Exception", e);
		}
		return json;
	}
	
	// ----- Gestion
	
	public void delete(Context context) {
		this.cancelNotification(context);
		this.cancelAlarm(context);
		
		if (this.parent != null) {
			this.parent.removeAlert(this);
		}
		
		Manager.getSharedManager(context).removeAlert(this);
	}
	
	// ----- Informations
	
	public int getIconResId() {
		// 0 is returned for ALERT_TYPE_ALL or any unknown type.
		int iconResId = 0;
		
		if (TextUtils.equals(this.type, Alert.ALERT_TYPE_CONTACT) == true) {
			iconResId = R.drawable.alerts_contact;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_TASK) == true) {
			iconResId = R.drawable.alerts_task;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_NEWS) == true) {
			iconResId = R.drawable.alerts_news;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_VEHICLE) == true) {
			iconResId = R.drawable.alerts_vehicle;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_HEALTH) == true) {
			iconResId = R.drawable.alerts_health;
		}
		
		return iconResId;
	}
	
	public int getTitleResId() {
		// As with the icon, no match, including ALERT_TYPE_ALL, yields 0.
		int titleResId = 0;
		
		if (TextUtils.equals(this.type, Alert.ALERT_TYPE_CONTACT) == true) {
			titleResId = R.string.ContactAlertTitle;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_TASK) == true) {
			titleResId = R.string.TaskAlertTitle;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_NEWS) == true) {
			titleResId = R.string.NewsAlertTitle;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_VEHICLE) == true) {
			titleResId = R.string.VehicleAlertTitle;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_HEALTH) == true) {
			titleResId = R.string.HealthAlertTitle;
		}
		
		return titleResId;
	}
	
	public String getSubtitle() {
		String subtitle = this.subtitle;
		
		// A Person or Vehicle parent overrides the stored subtitle with its name or title; any
		// other parent, or none, keeps the field.
		if (this.parent instanceof Person) {
			Person contact = (Person)this.parent;
			subtitle = contact.getFullName();
		} else if (this.parent instanceof Vehicle) {
			Vehicle vehicle = (Vehicle)this.parent;
			subtitle = vehicle.getTitle();
		}
		
		return subtitle;
	}
	
	public String getComment(Context context) {
		// Contact alerts use MessageReceived unless parameters has "callback"; in that case they
		// use CallMade when a subtitle exists and CallbackMade otherwise. The chosen string
		// receives the date formatted with the AlertDateFormat pattern, so a date must be set.
		int stringResId = R.string.MessageReceived;
		if (TextUtils.equals(this.type, Alert.ALERT_TYPE_CONTACT) == true) {
			if (this.parameters.has("callback") == true) {
				stringResId = (this.subtitle != null) ? R.string.CallMade : R.string.CallbackMade;
				
			}
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_TASK) == true) {
			stringResId = R.string.Reminder;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_NEWS) == true) {
			stringResId = R.string.MessageReceived;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_VEHICLE) == true) {
			stringResId = R.string.Reminder;
		} else if (TextUtils.equals(this.type, Alert.ALERT_TYPE_HEALTH) == true) {
			stringResId = R.string.Reminder;
		} else {
			stringResId = R.string.MessageReceived;
		}
		
		return context.getString(stringResId, (new SimpleDateFormat(context.getString(R.string.AlertDateFormat))).format(this.date));
	}
	
	// ----- Alarmes
	
	public String getAlarm(Context context) {
		// For 1 day, 2 hours and 0 minutes this builds "1 " + Day + " 2 " + Hours from the
		// resource strings and then wraps the result in the Alarm string. It returns an empty
		// string when no offset is positive.
		String alarmText = "";
		
		if (this.alarmDays > 0) {
			alarmText = alarmText + this.alarmDays + " " + context.getString((this.alarmDays > 1) ? R.string.Days : R.string.Day);
		}
		
		if (this.alarmHours > 0) {
			if (alarmText.length() > 0) {
				alarmText = alarmText + " ";
			}
			alarmText = alarmText + this.alarmHours + " " + context.getString((this.alarmHours > 1) ? R.string.Hours : R.string.Hour);
		}
		
		if (this.alarmMinutes > 0) {
			if (alarmText.length() > 0) {
				alarmText = alarmText + " ";
			}
			alarmText = alarmText + this.alarmMinutes + " " + context.getString((this.alarmMinutes > 1) ? R.string.Minutes : R.string.Minute);
		}
		
		if (alarmText.length() > 0) {
			alarmText = context.getString(R.string.Alarm, alarmText);
		}
		
		return alarmText;
	}
	
	public void scheduleAlarm(Context context) {
		// Any earlier alarm is cancelled first, so scheduling again replaces it, and an alert with
		// no offset ends up with no alarm.
		this.cancelAlarm(context);
		
		if ((this.alarmDays <= 0) && (this.alarmHours <= 0) && (this.alarmMinutes <= 0)) {
			return;
		}
		
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Calendar triggerDate = Calendar.getInstance();
		triggerDate.setTime(this.date);
		// A date of the 5th at 10:00 with 1 day, 2 hours and 30 minutes gives a trigger time of
		// the 4th at 7:30.
		triggerDate.add(Calendar.DAY_OF_MONTH, -this.alarmDays);
		triggerDate.add(Calendar.HOUR_OF_DAY, -this.alarmHours);
		triggerDate.add(Calendar.MINUTE, -this.alarmMinutes);
		
		// A trigger time already in the past is not set, so stale alerts do not fire at once.
		if (triggerDate.getTimeInMillis() > System.currentTimeMillis()) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerDate.getTimeInMillis(), this.getPendingIntent(context));
		}
	}
	
	public void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(this.getPendingIntent(context));
	}
	
	public void cancelNotification(Context context) {
		if (TextUtils.isEmpty(this.ID) == false) {
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancelling by ID.hashCode() only reaches a notification that was posted with that
			// same id.
			notificationManager.cancel(this.ID.hashCode());
		}
	}
	
	public PendingIntent getPendingIntent(Context context) {
		Intent intent = new Intent(context, AlertReceiver.class);
		intent.setAction("imaAlert");
		// Intent equality ignores extras, so the ID in the data URI is what makes the
		// PendingIntents of different alerts distinct even though the request code is always 0.
		intent.setData(Uri.parse("obvevan://alertID=" + this.ID));
		intent.putExtra("alertID", this.ID);
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
	}
}
