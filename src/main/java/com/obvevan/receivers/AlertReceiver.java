/*
 * Turns "imaAlert" broadcasts into user notifications. For each broadcast it resolves the alert
 * through IMAApplication, builds a message from the alert's localized date and text, and shows a
 * notification that opens HomeActivity with the alert ID attached.
 */
package com.obvevan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.activities.HomeActivity;
import com.obvevan.objects.Alert;

import fr.quavero.android.api.notification.QuaveroNotificationBuilder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AlertReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored, as is an intent that resolves to no alert.
		if (TextUtils.equals(intent.getAction(), "imaAlert")) {
			Alert alert = IMAApplication.getAlert(context, intent);
			if (alert != null) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.AlertDateFormat), Locale.getDefault());
				// Example: a date with text "Check-up" gives "<formatted date> : Check-up"; empty
				// text leaves only the date.
				String message = dateFormat.format(alert.date);
				if (!TextUtils.isEmpty(alert.text)) {
					message += " : " + alert.text;
				}
				
				Intent homeIntent = new Intent(context, HomeActivity.class);
				homeIntent.putExtra("alertID", alert.ID);
				// With an existing instance on top, the intent reaches it through onNewIntent, and
				// activities above it are closed.
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // Reuse an existing HomeActivity.
				
				// The ID's hash serves as the notification ID, so repeated broadcasts for the same
				// alert use the same ID.
				new QuaveroNotificationBuilder(context).setIcon(alert.getIconResId()).setMessage(message).setIntent(homeIntent).show(alert.ID.hashCode());
			}
		}
		
	}
}
