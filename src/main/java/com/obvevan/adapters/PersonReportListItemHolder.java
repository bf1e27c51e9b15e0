/*
 * Extends the report row with a subtitle and a phone button built from the report's doctor. The
 * base class fills the date first. The report passed in is cast to Person.PersonReport.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Person;
import com.obvevan.objects.Report;

import fr.quavero.android.api.utils.IntentUtils;

public class PersonReportListItemHolder extends ReportListItemHolder {

	protected TextView mSubtitle;

	public PersonReportListItemHolder(View view) {
		super(view);
		mSubtitle = (TextView) view.findViewById(R.id.reportSubtitle);
	}

	@Override
	public void setReport(final Context context, final Report report) {
		super.setReport(context, report);

		final Person.PersonReport personReport = (Person.PersonReport) report;
		if (personReport.doctor != null) {
			// The subtitle is the doctor's full name, with the job in parentheses when it is
			// non-empty, so "A B" with job "X" shows "A B (X)".
			String subtitle = personReport.doctor.getFullName();
			if (!TextUtils.isEmpty(personReport.doctor.job)) {
				subtitle += " (" + personReport.doctor.job + ")";
			}
			mSubtitle.setText(subtitle);
			if (!TextUtils.isEmpty(personReport.doctor.phone)) {
				mPhoneButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IntentUtils.phoneCall(context, personReport.doctor.phone);
					}
				});
				mPhoneButton.setVisibility(View.VISIBLE);
			} else {
				mPhoneButton.setVisibility(View.GONE);
			}
		} else {
			// With no doctor the subtitle is cleared and the phone button hidden, so a recycled
			// row does not keep the previous report's data.
			mSubtitle.setText("");
			mPhoneButton.setVisibility(View.GONE);
		}
	}
}
