/*
 * Handles push messaging callbacks for the app. A new registration ID is passed to the shared
 * IMAIamHere instance before the base class does its own handling. Each incoming message goes to
 * IMAIamHere first. When that returns false, a message with an "IMA" JSON payload is stored as an
 * Alert in the shared Manager, once per ID, and shown as a notification that opens HomeActivity
 * with the alert ID. Any other message becomes an auto-cancelling notification showing its plain
 * message text.
 */
package com.obvevan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvetec.android.api.gcm.TOUTiCOMGCMIntentService;
import com.elvetec.android.api.utils.GCMUtils;
import com.obvevan.activities.HomeActivity;
import com.obvevan.iamhere.IMAIamHere;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;

import fr.quavero.android.api.notification.QuaveroNotificationBuilder;

import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class GCMIntentService extends TOUTiCOMGCMIntentService
{
	@Override
	protected void onRegistered(Context context, String regId) 
	{
		IMAIamHere.getSharedInstance(context).onGCMRegistered(regId);
		
		super.onRegistered(context, regId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) 
	{
		IMAIamHere iamhere = IMAIamHere.getSharedInstance(context);
		// A true result means IMAIamHere consumed the message, so no notification is built here.
		if (!iamhere.onGCMMessage(intent))
		{
			Intent homeIntent = new Intent(context, HomeActivity.class);
			
			JSONObject imaNotification = GCMUtils.getJSONObject(intent, "IMA");
			if (imaNotification != null)
			{
				String id = imaNotification.optString("ID");
				// Without an ID a random one, as a new Alert gets, makes each such alert new.
				if (TextUtils.isEmpty(id))
				{
					id = UUID.randomUUID().toString();
				}
				// Hashing the ID gives the same notification id for a repeated alert, so it
				// replaces the old notification, and deleting the alert cancels it.
				int notificationId = id.hashCode();
				
				Manager manager = Manager.getSharedManager(context);
				Alert alert = manager.alerts.get(id);
				
				// An alert already stored under this ID is left unchanged, so a repeated push only
				// shows its notification again.
				if (alert == null)
				{
					alert = new Alert();
			
					alert.ID = id;
					// The ID prefix alone sets the type: ANSWER_12 becomes a Contact alert, while
					// any other ID becomes News.
					if (alert.ID.startsWith("ANSWER_"))
					{
						alert.type = "Contact";
					}
					else
					{
						alert.type = "News";
					}
					alert.subtitle = imaNotification.optString("subtitle");
					alert.text = GCMUtils.getAlertText(intent);
					alert.date = new Date();
					alert.parameters = imaNotification;
				
					manager.addAlert(alert);
				}
				
				// HomeActivity receives the alert ID, so tapping the notification can find this
				// alert in the Manager.
				homeIntent.putExtra(IMAApplication.INTENT_EXTRA_ALERT_ID, id);
				String title = GCMUtils.getAlertText(intent);
				
				// Auto-cancel is off, so the notification stays after it is tapped, until it is
				// cancelled by its ID.
				new QuaveroNotificationBuilder(context).setMessage(title).setAutoCancel(false).setIntent(homeIntent).show(notificationId);
			}
			else
			{
				// Messages without an IMA payload carry their text in the message extra, are not
				// stored as alerts, and open HomeActivity without an alert ID.
				new QuaveroNotificationBuilder(context).setMessage(intent.getStringExtra("message")).setAutoCancel(true).setIntent(homeIntent).show();
			}
		}
	}

	@Override 
	protected void onUnregistered(Context context, String regId) 
	{ 
		super.onUnregistered(context, regId); 
	}


	@Override
	protected void onError(Context context, String errorId) 
	{
		super.onError(context, errorId);
	}




}
