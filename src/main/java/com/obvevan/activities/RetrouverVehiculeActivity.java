/*
 * Shows where the vehicle was parked, from the shared manager's vehicleLocation. The map gets a
 * marker on the stored coordinates, the text shows the address with any parking place number, and
 * the photos button appears only when photos exist. The itinerary button and the marker's info
 * window both open directions to the stored coordinates. The photos button scans every photo file
 * with the media scanner and opens a chooser when the last scan completes.
 */
package com.obvevan.activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.location.QuaveroLocation;
import fr.quavero.android.api.utils.GoogleMapUtils;
import fr.quavero.android.api.utils.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class RetrouverVehiculeActivity extends BaseIMAActivity implements GoogleMap.OnInfoWindowClickListener
{
	private GoogleMap mMap;
	private TextView mAddressTextView;
	private Marker mVehicleMarker;
	
	/**
	 * Number of media scans still pending; the scan callback counts it down.
	 */
	private int mNbFilesToScan;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Init layout
		super.onCreate(savedInstanceState, R.layout.activity_retrouver_vehicule);
		
		Vehicle.VehicleLocation vehicleLocation = Manager.getSharedManager(this).vehicleLocation;
		
		// Init map
		if (mMap == null)
		{
			SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
			mMap = mapFragment.getMap();
			if (mMap != null)
			{
				mMap.setOnInfoWindowClickListener(this);
				GoogleMapUtils.enableMyLocation(this, mMap);
				
				// The marker and camera move happen only when the map is available and a location
				// is stored.
				if (vehicleLocation != null && vehicleLocation.location != null)
				{	
					// Add marker and position camera
					LatLng position = vehicleLocation.location.toLatLng();
					MarkerOptions markerOptions = new MarkerOptions().position(position).title(vehicleLocation.getTitle(this));
					mVehicleMarker = mMap.addMarker(markerOptions);
					GoogleMapUtils.moveCameraToMarkers(this, mapFragment, Collections.singleton(mVehicleMarker), false);
				}
			}
		}
		
		// Set address
		mAddressTextView = (TextView) findViewById(R.id.retrouverVehiculeAddress);
		String address = vehicleLocation.address;
		// A parking place number adds a second line made of the ParkingPlace label, " : " and the
		// number, e.g. "B4".
		if (!TextUtils.isEmpty(vehicleLocation.number))
			address += "\n" + getString(R.string.ParkingPlace) + " : " + vehicleLocation.number;
		mAddressTextView.setText(address);
		
		// Enable photos button
		findViewById(R.id.retrouverVehiculePhotosButton).setVisibility((vehicleLocation.photos != null && vehicleLocation.photos.size() > 0) ? View.VISIBLE : View.GONE);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	public void onPhotosButtonClick(View v)
	{
		ArrayList<String> photos = Manager.getSharedManager(this).vehicleLocation.photos;
		mNbFilesToScan = photos.size();
		String[] filePaths = new String[mNbFilesToScan];
		// Each stored photo string is parsed as a URI and reduced to its file path for the
		// scanner.
		for (int i = mNbFilesToScan - 1; i >= 0; i--)
			filePaths[i] = new File(Uri.parse(photos.get(i)).getPath()).toString();
		MediaScannerConnection.scanFile(this, filePaths, null, new MediaScannerConnection.OnScanCompletedListener() {
			@Override
			public void onScanCompleted(String path, Uri uri)
			{
				mNbFilesToScan--;
				// Only the callback that brings the count to zero opens the viewer, using the URI
				// of that last scanned file; with three photos the chooser opens on the third
				// callback.
				if (mNbFilesToScan == 0)
				{
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(uri, "image/*");
					startActivity(Intent.createChooser(intent, getString(R.string.OpenWith)));
				}
			}
		});
	}
	
	public void onItineraryButtonClick(View v)
	{
		// Directions are skipped when no coordinates are stored.
		QuaveroLocation vehicleLocation = Manager.getSharedManager(this).vehicleLocation.location;
		if (vehicleLocation == null)
			return;
		IntentUtils.viewDirections(this, vehicleLocation.getLatitude(), vehicleLocation.getLongitude());
	}
	
	@Override
	public void onInfoWindowClick(Marker marker)
	{
		// Only the vehicle marker's info window starts directions; null is passed because
		// onItineraryButtonClick does not read its view.
		if (marker == mVehicleMarker)
			onItineraryButtonClick(null);
	}
}
