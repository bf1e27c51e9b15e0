/*
 * Fills a report row for a vehicle report. After the base holder binds the shared fields, it shows
 * the mileage, the type label and the address, and offers a call button only when the report has a
 * phone number. setReport casts its argument to Vehicle.VehicleReport, so it must only be given
 * reports of that kind.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Report;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.utils.IntentUtils;

public class VehicleReportListItemHolder extends ReportListItemHolder {
    protected TextView mKms;
    protected TextView mTitle;
    protected TextView mSubtitle;


    public VehicleReportListItemHolder(View view) {
        super(view);

        mKms = (TextView) view.findViewById(R.id.reportKms);
        mTitle = (TextView) view.findViewById(R.id.reportTitle);
        mSubtitle = (TextView) view.findViewById(R.id.reportSubtitle);
    }


    @Override
    public void setReport(final Context context, Report report) {
        super.setReport(context, report);

        final Vehicle.VehicleReport vehicleReport = (Vehicle.VehicleReport) report;
        // A mileage of 0 shows an empty field rather than "0 km". A mileage of 12500 shows "12500
        // km".
        mKms.setText(vehicleReport.mileage == 0 ? "" : String.format("%1$d km", vehicleReport.mileage));
        mTitle.setText(vehicleReport.getTypeLabel(context));
        mSubtitle.setText(vehicleReport.getAddress());

        // Both branches set the button's visibility, so a reused row never keeps the button from
        // an earlier report.
        if (!TextUtils.isEmpty(vehicleReport.phone)) {
            mPhoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.phoneCall(context, vehicleReport.phone);
                }
            });
            mPhoneButton.setVisibility(View.VISIBLE);
        } else {
            mPhoneButton.setVisibility(View.GONE);
        }
    }
}
