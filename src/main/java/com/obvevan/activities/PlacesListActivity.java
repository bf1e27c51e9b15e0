/*
 * Lists places received as the serializable "places" extra through the generic ListActivity, with
 * no footer, no footer action and no deletion. PlacesListAdapter inflates rows showing each
 * place's title, address and subtitle. It reuses recycled rows through a holder kept in the view
 * tag. Tapping a row opens PlaceActivity with the same extras, minus the title, plus the tapped
 * place.
 */
package com.obvevan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Place;

import java.util.ArrayList;
import java.util.List;

public class PlacesListActivity extends ListActivity<Place> {

	private class PlacesListAdapter extends ArrayAdapter<Place> {
		private LayoutInflater mInflater;

		public PlacesListAdapter(Context context, ArrayList<Place> places) {
			super(context, R.layout.list_item_place, places);
			mInflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			PlaceListItemHolder holder;

			// A new row is inflated and styled once, and its holder is cached in the tag. Recycled
			// rows reuse the holder, so the findViewById lookups run once per row view.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_place, null);
				applyRowBackground(getContext(), convertView);
				holder = new PlaceListItemHolder(convertView);
				convertView.setTag(holder);
			} else
				holder = (PlaceListItemHolder) convertView.getTag();

			holder.setPlace(getContext(), (Place) getItem(position));

			return convertView;
		}

		class PlaceListItemHolder {
			private TextView mPlaceTitleTextView;
			private TextView mPlaceAddressTextView;
			private TextView mPlaceDistanceTextView;

			public PlaceListItemHolder(View row) {
				mPlaceTitleTextView = (TextView) row
						.findViewById(R.id.placeTitle);
				mPlaceAddressTextView = (TextView) row
						.findViewById(R.id.placeAddress);
				mPlaceDistanceTextView = (TextView) row
						.findViewById(R.id.placeDistance);
			}

			public void setPlace(Context context, Place place) {
				mPlaceTitleTextView.setText(place.getTitle());
				mPlaceAddressTextView.setText(place.getAddress());
				mPlaceDistanceTextView.setText(place.getSubtitle(context));
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		// The footer flag goes into the intent before super.onCreate runs.
		getIntent().putExtra("hasFooter", false);
		super.onCreate(savedInstanceState, R.layout.activity_list,
				new PlacesListAdapter(this, new ArrayList<Place>()));
	}

	protected List<Place> getItems() {
		// The extra must hold an ArrayList of Place for this cast. getSerializableExtra returns
		// null when the extra is absent.
		return (ArrayList<Place>) getIntent().getSerializableExtra("places");
	}

	protected void onItemClick(Place place) {
		Intent intent = new Intent(this, PlaceActivity.class);
		intent.putExtras(getIntent().getExtras());
		// Removing the title lets PlaceActivity fall back to its own default AroundMe title.
		intent.removeExtra("title");
		intent.putExtra("place", place);
		startActivity(intent);
	}

	protected void onFooterClick() {
	}

	/**
	 * Deletion is disabled for places, so onDeleteItem does nothing.
	 */
	protected boolean canDeleteItem(Place item) {
		return false;
	}

	protected void onDeleteItem(Place item) {
	}
}
