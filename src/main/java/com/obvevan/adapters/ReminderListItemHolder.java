/*
 * Shows an alert as a reminder row, with the alert text as the title and the alert's comment as
 * the subtitle.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Alert;

public class ReminderListItemHolder {

	private TextView mTitle;
	protected TextView mSubtitle;

	public ReminderListItemHolder(View view) {
		mTitle = (TextView) view.findViewById(R.id.reminderTitle);
		mSubtitle = (TextView) view.findViewById(R.id.reminderSubtitle);
	}

	public void setAlert(Context context, Alert alert) {
		mTitle.setText(alert.text);
		mSubtitle.setText(alert.getComment(context));
	}
}
