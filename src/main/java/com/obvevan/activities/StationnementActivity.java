/*
 * Records where the user's vehicle is parked: a geocoded address, a free-text spot and any photos
 * taken, then saves them as the manager's vehicle location. The address starts from the
 * application's cached location if one is present. After that it follows location updates, and
 * each geocoding lookup runs on a worker thread and posts its text back through the main-thread
 * Handler. The photo paths survive recreation through the saved instance state. Saving deletes the
 * files of the previously stored photos before replacing the record.
 */
package com.obvevan.activities;

import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.obvevan.IMAApplication;
import com.obvevan.R;
import com.obvevan.objects.Manager;
import com.obvevan.objects.Vehicle;

import fr.quavero.android.api.app.QuaveroApplication;
import fr.quavero.android.api.location.QuaveroLocation;
import fr.quavero.android.api.location.QuaveroLocationManager;
import fr.quavero.android.api.photo.ImagePicker;
import fr.quavero.android.api.utils.GoogleMapUtils;
import fr.quavero.android.api.utils.LocationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class StationnementActivity extends BaseIMAActivity implements ImagePicker.OnImagePickListener, LocationListener
{
	public static final String IMAGES_SUB_DIRECTORY = "VehicleLocation";
	
	private TextView mAddressTextView;
	private EditText mEmplacementEditText;
	private TextView mPhotoTextView;
	private QuaveroLocationManager mLocationManager;
	private GoogleMap mMap;
	private ArrayList<String> mImagesPaths;
	/**
	 * Volatile because a geocoding thread writes it and the main thread reads it when saving.
	 */
	private volatile QuaveroLocation mLocation;
	/**
	 * Set while a geocoding thread is running, so at most one lookup is in flight.
	 */
	private final AtomicBoolean mGeocoding = new AtomicBoolean(false);
	private Handler mHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A default title is put into the intent before super.onCreate, which runs after this and
		// reads the intent.
		if ( getIntent().hasExtra("title") == false )
		{
			getIntent().putExtra("title", getString(R.string.VehicleLocation));
		}
		
		super.onCreate(savedInstanceState, R.layout.activity_stationnement);
		setSupportProgressBarIndeterminate(true);
		// The spinner stays visible until an address text has been shown, either from the cache
		// below or from the first geocoding result.
		setSupportProgressBarIndeterminateVisibility(true);

		mLocationManager = new QuaveroLocationManager(this);
		mLocationManager.addListener(this);
		mHandler = new Handler();
		
		mImagesPaths = new ArrayList<String>();
		if ( mMap == null )
		{
			SupportMapFragment map= ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
			mMap = map.getMap();
			if ( mMap != null )
			{
				GoogleMapUtils.enableMyLocation(this, mMap);
				GoogleMapUtils.moveCameraToMyLocation(this, map);
			}			
		}

		mAddressTextView = ((TextView) findViewById(R.id.stationnementAddress));
		mEmplacementEditText = ((EditText) findViewById(R.id.stationnementEmplacement));
		mPhotoTextView = ((TextView) findViewById(R.id.stationnementPhotoLabel));
		
		Location location = ((IMAApplication) getApplication()).getLastLocation();
		Address address = ((IMAApplication) getApplication()).getLastAddress();
		
		// The cached address is used only when both location and address are present and they give
		// non-empty text; otherwise the screen waits for live updates.
		if ( location != null && address != null )
		{
			String text = LocationUtils.getAddressString(this, address, location);
			if ( TextUtils.isEmpty(text) == false )
			{
				mLocation = new QuaveroLocation(location);
				mAddressTextView.setText(text);
				setSupportProgressBarIndeterminateVisibility(false);
			}
		}	
		
		// The update arguments are 2 * 1000 = 2000 and 10; onDestroy stops these updates.
		mLocationManager.startListeningForLocationUpdates(2 * 1000, 10);
	}
	
	@Override
	protected void onDestroy()
	{
		mLocationManager.stopListeningForLocationsUpdates();
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState (Bundle outState)
	{
		// The paths list is stored whole under "imagesPaths", which is the key that
		// onRestoreInstanceState reads back.
		outState.putSerializable("imagesPaths", mImagesPaths);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState (Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		mImagesPaths = (ArrayList<String>) savedInstanceState.getSerializable("imagesPaths");
		// Refreshes the photo count label, because the list was replaced after the views were set
		// up.
		updateImagesPaths();
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
		super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu_activity_stationnement, menu);
        return true;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
		if(item.getItemId() == R.id.menu_save_location)
        {
			Manager manager = Manager.getSharedManager(this);
			// The files of photos saved with the previous location are deleted first. Their paths
			// are then passed to the media scanner so it can catch up with the deletions.
			if ( manager.vehicleLocation != null && manager.vehicleLocation.photos != null )
			{
				ArrayList<String> photos = manager.vehicleLocation.photos;
				String [] paths = new String [ photos.size() ];
				for ( int i = 0; i < photos.size(); i++ )
				{
					// Stored entries are URI strings, so each one is parsed and only its path part
					// is turned into a file.
					File file = new File(Uri.parse(photos.get(i)).getPath());
					paths[i] = file.toString();
					try 
					{
						file.delete();
					} 
					catch(Exception ex) 
					{
					}
				}
				MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() 
				{
					public void onScanCompleted(String path, Uri uri) 
					{
					}
				});
			}
			
			// The saved record uses whatever mLocation and address text are current, including
			// null or empty ones if no fix has arrived yet.
			manager.vehicleLocation = new Vehicle.VehicleLocation(mLocation, mAddressTextView.getText().toString(), mEmplacementEditText.getText().toString(), mImagesPaths);
			manager.save();
			finish();
        }
        return super.onOptionsItemSelected(item);
    }
	
	///////////////////////////////////////////////////////////////////////////
	// ImagePicker.OnImagePickListener
	///////////////////////////////////////////////////////////////////////////
	
	@Override
	public void onDeleteImage()
	{
	}	
	
	@Override
	public void onImagePicked(String path) 
	{
		// Empty paths are dropped, so only real captures change the count.
		if ( TextUtils.isEmpty(path) == false )
		{
			mImagesPaths.add(path);
			updateImagesPaths();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Listeners
	///////////////////////////////////////////////////////////////////////////
		
	public void onPhotoButtonClick(View view) 
	{
		// The shared picker saves full-size photos, not thumbnails, into the VehicleLocation sub
		// folder and reports back to onImagePicked.
		ImagePicker imagePicker = ImagePicker.getInstance(this);
		imagePicker.setSubFolderName(IMAGES_SUB_DIRECTORY);
		imagePicker.setThumbedResult(false);
		imagePicker.setOnImagePickListener(this);
		imagePicker.startImageCapture((QuaveroApplication) getApplication(), this);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Location
	///////////////////////////////////////////////////////////////////////////
	
	@Override
	public void onLocationChanged(final Location location) 
	{
		// Only one lookup runs at a time; updates arriving meanwhile are skipped.
		if ( location != null && mGeocoding.compareAndSet(false, true) )
		{
			new Thread()
			{
				public void run()
				{
					try
					{
					final QuaveroLocation newLocation = new QuaveroLocation(location);
					// A lookup happens only for the first fix, or when the new fix is more than 10
					// away by distanceTo from the last accepted one, which avoids geocoding tiny
					// moves.
					if ( mLocation == null || mLocation.distanceTo(newLocation) > 10 )
					{
						final Address address = LocationUtils.getAddress(StationnementActivity.this, location);
						if ( address != null )
						{
							final String text = LocationUtils.getAddressString(StationnementActivity.this, address, location);
							if ( TextUtils.isEmpty(text) == false )
							{
								((IMAApplication) getApplication()).setLastLocationAddress(location, address);
								mLocation = newLocation;
								// View changes must happen on the main thread, so the text is
								// posted through the Handler made in onCreate.
								mHandler.post(new Runnable()
								{
									public void run()
									{
										mAddressTextView.setText(text);
										setSupportProgressBarIndeterminateVisibility(false);
									}
							    });
							}
						}
					}
					}
					finally
					{
						// Cleared in finally so an exception during geocoding does not block all
						// later lookups.
						mGeocoding.set(false);
					}
				}
			}.start();
		}
	}

	@Override
	public void onProviderDisabled(String provider) 
	{		
	}

	@Override
	public void onProviderEnabled(String provider) 
	{		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{		
	}

	///////////////////////////////////////////////////////////////////////////
	// Update
	///////////////////////////////////////////////////////////////////////////
	
	public void updateImagesPaths()
	{
		// With 0 photos the label is empty, with 1 it uses the singular string, and with 3 the
		// plural string is formatted with 3.
		int count = mImagesPaths.size();
		String str = "";
		if ( count > 0 )
		{
		    str = getString(count == 1 ? R.string.Photo: R.string.Photos, count);
		}
		mPhotoTextView.setText(str);
	}
}
