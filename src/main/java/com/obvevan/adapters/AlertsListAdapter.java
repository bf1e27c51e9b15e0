/*
 * Renders alerts as list rows, with a holder cached in each row's tag. The constructor reads two
 * colours once from the customization properties: the title colour from "AlertCell" and the
 * contact background from "AlertsController". Each holder gets these colours when it is created.
 * On every bind, setAlert fills the row from one Alert: the background depends on the alert type,
 * and the arrow icon depends on whether the alert has a "callback" parameter.
 */
package com.obvevan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Customization;

import java.util.List;

public class AlertsListAdapter extends ArrayAdapter<Alert> {

	private LayoutInflater mInflater;

	private int mTitleColor;
	private int mContactBackgroundColor;

	public AlertsListAdapter(Context context, List<Alert> items) {
		super(context, R.layout.list_item_alert, items);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both colours are parsed here, once per adapter, so no row has to read the customization
		// JSON again.
		mTitleColor = Customization
				.parseColor(Customization.getProperties(context)
						.optJSONObject("AlertCell").optString("titleColor"));
		mContactBackgroundColor = Customization
				.parseColor(Customization.getProperties(context)
						.optJSONObject("AlertsController")
						.optString("contactBackgroundColor"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		AlertListItemHolder holder;

		// The title colour is fixed when the holder is created, because a recycled row keeps the
		// same holder.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.list_item_alert, null);
			holder = new AlertListItemHolder(view, mTitleColor,
					mContactBackgroundColor);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AlertListItemHolder) view.getTag();
		}

		holder.setAlert(getContext(), getItem(position));

		return view;
	}

	class AlertListItemHolder {

		private LinearLayout mRootLayout;
		private ImageView mArrowImage;
		private ImageView mIcon;
		protected TextView mTitle;
		protected TextView mSubtitle;
		protected TextView mText;
		protected TextView mDate;
		private int mRootBackgroundColor;

		public AlertListItemHolder(View view, int titleColor,
				int rootBackgroundColor) {
			mRootBackgroundColor = rootBackgroundColor;
			mRootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
			mArrowImage = (ImageView) view.findViewById(R.id.arrowImage);
			mIcon = (ImageView) view.findViewById(R.id.alertIcon);
			mTitle = (TextView) view.findViewById(R.id.alertTitle);
			mTitle.setTextColor(titleColor);
			mSubtitle = (TextView) view.findViewById(R.id.alertSubtitle);
			mText = (TextView) view.findViewById(R.id.alertText);
			mDate = (TextView) view.findViewById(R.id.alertDate);
		}

		public void setAlert(Context context, Alert alert) {
			// Alerts of type "Contact" get the configured background colour and every other alert
			// gets opaque white. Each bind sets it again, so a recycled row never keeps the
			// previous alert's colour.
			mRootLayout.setBackgroundColor(TextUtils.equals(alert.type,
					"Contact") ? mRootBackgroundColor : 0xffffffff);
			// An alert whose parameters contain "callback" shows the phone button image instead of
			// the grey arrow.
			mArrowImage.setImageResource(alert.parameters.has("callback") ? R.drawable.phonebutton : R.drawable.arrow_gray);
			mIcon.setImageResource(alert.getIconResId());
			mTitle.setText(alert.getTitleResId());
			mSubtitle.setText(alert.getSubtitle());
			mText.setText(alert.text);
			mDate.setText(alert.getComment(context));
		}
	}
}
