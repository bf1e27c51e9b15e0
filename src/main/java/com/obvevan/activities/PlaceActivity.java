/*
 * Shows one place passed as the serializable "place" extra: title, address and phone, with the
 * phone button hidden when there is no phone. When the place has a non-empty reference, a
 * GetPlaceDetails task fetches fuller details, and this activity listens to it. While the task
 * runs the indeterminate progress indicator is shown. On status 200 the shown place is replaced by
 * the task result; any other status shows a network error toast. The call and directions buttons
 * act on whichever place is currently shown.
 */
package com.obvevan.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obvevan.R;
import com.obvevan.asynctasks.GetPlaceDetails;
import com.obvevan.objects.Place;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.QuaveroAsyncTaskListener;
import fr.quavero.android.api.utils.IntentUtils;

public class PlaceActivity extends BaseIMAActivity implements QuaveroAsyncTaskListener {
	private TextView mTitleTextView;
	private TextView mAddressTextView;
	private TextView mPhoneTextView;
	private ImageButton mPhoneImageButton;

	private Place mPlace;

	public void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("title"))
			getIntent().putExtra("title", getString(R.string.AroundMe));

		super.onCreate(savedInstanceState, R.layout.activity_place);

		// The indicator is set to indeterminate but stays hidden until onAsyncTaskStart.
		setSupportProgressBarIndeterminate(true);
		setSupportProgressBarIndeterminateVisibility(false);

		mTitleTextView = (TextView) findViewById(R.id.placeTitle);
		mAddressTextView = (TextView) findViewById(R.id.placeAddress);
		mPhoneTextView = (TextView) findViewById(R.id.placePhone);
		mPhoneImageButton = (ImageButton) findViewById(R.id.placePhoneButton);

		Place place = (Place) getIntent().getSerializableExtra("place");
		setPlace(place);
		// Without a reference, the data passed in the intent is all that is shown.
		if (!TextUtils.isEmpty(place.getReference())) {
			GetPlaceDetails placeDetails = new GetPlaceDetails(this);
			placeDetails.setListener(this);
			placeDetails.execute(place);
		}
	}

	public void onAsyncTaskProgress(QuaveroAsyncTask task, int progress) {
	}

	public void onAsyncTaskStart(QuaveroAsyncTask task) {
		setSupportProgressBarIndeterminateVisibility(true);
	}

	public void onAsyncTaskEnd(QuaveroAsyncTask task, int status) {
		// A cancelled task changes nothing except hiding the indicator at the end.
		if (!task.isCancelled()) {
			if (status == 200) {
				if (task instanceof GetPlaceDetails)
					setPlace(((GetPlaceDetails) task).getResult());
			} else
				Toast.makeText(this, R.string.NetworkError,
						Toast.LENGTH_SHORT).show();
		}
		setSupportProgressBarIndeterminateVisibility(false);
	}

	public void onPhoneButtonClick(View v) {
		IntentUtils.phoneCall(this, mPlace.getPhone());
	}

	public void onItineraireButtonClick(View v) {
		IntentUtils.viewDirections(this, mPlace.getAddress());
	}

	public void setPlace(Place place) {
		mPlace = place;
		mTitleTextView.setText(mPlace.getTitle());
		mAddressTextView.setText(mPlace.getAddress());
		mPhoneTextView.setText(mPlace.getPhone());
		// Setting the phone text and then hiding the button on an empty phone keeps
		// onPhoneButtonClick from being offered without a number.
		mPhoneImageButton.setVisibility(TextUtils.isEmpty(mPlace.getPhone()) ? View.GONE : View.VISIBLE);
	}
}
