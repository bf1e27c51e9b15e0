/*
 * Binds a report's date to a row and keeps the phone button for subclasses to set up. The button
 * is non-focusable so that taps on the row still register as item clicks.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Report;

public class ReportListItemHolder {

	protected ImageButton mPhoneButton;
	private TextView mDate;

	public ReportListItemHolder(View view) {
		mDate = (TextView) view.findViewById(R.id.reportDate);
		mPhoneButton = (ImageButton) view.findViewById(R.id.reportPhoneButton);
		mPhoneButton.setFocusable(false);
		mPhoneButton.setDuplicateParentStateEnabled(false);
	}

	public void setReport(Context context, Report report) {
		// The date stays empty when the report has no date. Otherwise it uses the device's date
		// format, and the device's time format is appended only when hasTime is set.
		String date = "";
		if (report.date != null) {
			date = DateFormat.getDateFormat(context).format(report.date);
			if (report.hasTime) {
				date += " " + DateFormat.getTimeFormat(context).format(report.date);
			}
		}
		mDate.setText(date);
	}
}
