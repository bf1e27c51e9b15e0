/*
 * Lists the shared manager's vehicles, either for browsing or, when the intent carries "isSelect",
 * for picking one. In browse mode a tap opens VehicleActivity on that vehicle. In select mode a
 * tap sends the vehicle's index back to the caller. Adding a vehicle from the footer in select
 * mode also ends with an index sent back: the one for the last vehicle in the list. Deleting a row
 * removes the vehicle from the manager's list and saves the manager straight away.
 */
package com.obvevan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.photo.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class VehiclesActivity extends ListActivity<Vehicle> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The footer extras are added only when the caller did not supply them, and before
		// super.onCreate, so they are already in the intent when the base set-up runs.
		if (!getIntent().hasExtra("hasFooter")) {
			getIntent().putExtra("hasFooter", true);
		}
		if (!getIntent().hasExtra("footerType")) {
			getIntent().putExtra("footerType", 1);
		}
		if (!getIntent().hasExtra("footerText")) {
			getIntent().putExtra("footerText", getString(R.string.VehiclesControllers_VBa_qm_9zl_normalTitle));
		}
		
		// The adapter starts over an empty list; the rows shown are the manager's list returned by
		// getItems below.
		super.onCreate(savedInstanceState, new VehiclesListAdapter(this, new ArrayList<Vehicle>()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// 10006 is the request code used by onFooterClick in select mode. Only a successful
			// result is handled. The returned index is the last position, so with three vehicles
			// after the add it is 2. A cancelled add leaves this screen open.
			if (requestCode == 10006) {
				Intent resultIntent = new Intent().putExtra(
						"vehicleIndex",
						Manager.getSharedManager(this).vehicles.size() - 1);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		}
	}

	@Override
	public List<Vehicle> getItems() {
		// Returns the manager's list field itself, so onDeleteItem changes the same list the
		// screen shows.
		return Manager.getSharedManager(this).vehicles;
	}

	@Override
	public void onItemClick(Vehicle item) {
		// The position comes from indexOf, which matches by equals, in the manager's list rather
		// than in the adapter.
		int index = Manager.getSharedManager(this).vehicles
				.indexOf(item);
		if (getIntent().getBooleanExtra("isSelect", false)) {
			Intent resultIntent = new Intent().putExtra(
					"vehicleIndex", index);
			setResult(Activity.RESULT_OK, resultIntent);
			finish();
		} else {
			Intent intent = new Intent(this, VehicleActivity.class);
			intent.putExtra("vehicleIndex", index);
			startActivity(intent);
		}
	}

	@Override
	public void onFooterClick() {
		Intent intent = new Intent(this, VehicleActivity.class);
		// The select flag is passed on to the detail screen, and its result is awaited so that
		// onActivityResult can close this screen with the new index.
		if (getIntent().getBooleanExtra("isSelect", false)) {
			intent.putExtra("isSelect", true);
			startActivityForResult(intent, 10006);
		} else {
			startActivity(intent);
		}
	}
	
	@Override
	public boolean canDeleteItem(Vehicle item) {
		return true;
	}
	
	@Override
	public void onDeleteItem(Vehicle item) {
		Manager m = Manager.getSharedManager(this);
		// The vehicle is removed from the shared list first and the whole manager is then saved,
		// so the deletion is persisted.
		m.vehicles.remove(item);
		m.save();
	}
	

	/**
	 * Builds one vehicle row per position, reusing recycled row views through a holder stored in
	 * the view tag.
	 */
	private class VehiclesListAdapter extends ArrayAdapter<Vehicle> {

		private LayoutInflater mInflater;

		public VehiclesListAdapter(Context context, ArrayList<Vehicle> items) {
			super(context, R.layout.list_item_vehicle, items);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			VehicleListItemHolder holder;

			// A new row is inflated, given the list's row background and given a holder only once.
			// A recycled row keeps its holder, and the holder is simply re-bound.
			if (convertView == null) {
				view = mInflater.inflate(R.layout.list_item_vehicle, null);
				ListActivity.applyRowBackground(getContext(), view);

				holder = new VehicleListItemHolder(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (VehicleListItemHolder) view.getTag();
			}

			holder.setVehicle(getContext(),getItem(position));

			return view;
		}

		class VehicleListItemHolder {

			private ImageView mVehiclePhoto;
			private TextView mVehicleName;
			private TextView mVehicleColor;
			private TextView mVehicleRegistration;

			public VehicleListItemHolder(View view) {
				mVehiclePhoto = (ImageView) view
						.findViewById(R.id.vehiclePhoto);
				mVehicleName = (TextView) view.findViewById(R.id.vehicleName);
				mVehicleColor = (TextView) view
						.findViewById(R.id.vehicleColor);
				mVehicleRegistration = (TextView) view
						.findViewById(R.id.vehicleRegistration);
			}

			/**
			 * Uses the photo from imagePath when the path is non-empty and the default vehicle
			 * drawable otherwise. The name joins brand and model with a space, so brand "A" and
			 * model "B" show "A B".
			 */
			public void setVehicle(Context context, Vehicle vehicle) {
				if (!TextUtils.isEmpty(vehicle.imagePath)) {
					ImagePicker.setImagePath(mVehiclePhoto, vehicle.imagePath);
				} else {
					mVehiclePhoto.setImageResource(R.drawable.vehicle);
				}
				mVehiclePhoto.invalidate();
				mVehicleName.setText(vehicle.brand + " " + vehicle.model);
				mVehicleColor.setText(vehicle.color);
				mVehicleRegistration.setText(vehicle.registration);
			}
		}
	}
}
