/*
 * Displays one emergency number taken from the "dictionary" extra (name, number, country flag and
 * optional description), together with a map and the user's current address, and places a call on
 * request. The address first comes from the location and address cached in the application. Each
 * later location update is handed to a single-thread executor that reverse-geocodes off the UI
 * thread, writes the result back to the application and posts the text to the UI through mHandler.
 * mLocation is shared by those tasks and holds the last location whose address was shown. Location
 * listening starts at the end of onCreate, and onDestroy stops it and shuts the executor down.
 */
package com.obvevan.activities;

import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.obvevan.IMAApplication;
import com.obvevan.R;

import fr.quavero.android.api.location.QuaveroLocation;
import fr.quavero.android.api.location.QuaveroLocationManager;
import fr.quavero.android.api.utils.GoogleMapUtils;
import fr.quavero.android.api.utils.IntentUtils;
import fr.quavero.android.api.utils.LocationUtils;
import fr.quavero.android.api.utils.ResourcesUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NumeroUrgenceActivity extends BaseIMAActivity implements LocationListener {

    /* Intent Extras */
    public static final String INTENT_EXTRA_DICTIONARY = "dictionary";

    /* UI */
    private Button mNumberButton;
    private TextView mDescriptionTextView;
    private GoogleMap mMap;
    private TextView mAddressTextView;

    /* Data */
    private Handler mHandler;
    /**
     * Keys read here: "name", "number", "country" and "description".
     */
    private HashMap<String, String> mDictionary;
    private QuaveroLocationManager mLocationManager;
    /**
     * Last location whose address was displayed; it is written on the worker thread and decides
     * whether a new update needs a lookup.
     */
    private QuaveroLocation mLocation;
    private ImageView mCountryImageView;
    /**
     * A single worker thread, so geocoding tasks run one after another and never on the main
     * thread.
     */
    private final ExecutorService mLookupExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The default title applies only when the caller gave none.
        if (getIntent().hasExtra("title") == false) {
            getIntent().putExtra("title", getString(R.string.NumerosUrgence));
        }

        super.onCreate(savedInstanceState, R.layout.activity_numero_urgence);

        setSupportProgressBarIndeterminate(true);
        // The spinner shows from the start and is hidden once an address has been displayed.
        setSupportProgressBarIndeterminateVisibility(true);

        /* Data */
        mLocationManager = new QuaveroLocationManager(this);
        mLocationManager.addListener(this);
        mHandler = new Handler();

        // The dictionary is required, because the lines below read from it without a null check.
        mDictionary = (HashMap<String, String>) getIntent().getSerializableExtra(INTENT_EXTRA_DICTIONARY);

        /* Action bar title */
        getSupportActionBar().setTitle(mDictionary.get("name"));

        /* Number */
        mNumberButton = (Button) findViewById(R.id.numeroUrgenceNumber);

        mNumberButton.setText(mDictionary.get("number"));

        /* Country */
        mCountryImageView = (ImageView) findViewById(R.id.numeroUrgenceCountry);
        // Builds the flag resource name from the country code in lower case, so "FR" looks up
        // "countries_fr".
        mCountryImageView.setImageDrawable(ResourcesUtils.getDrawable(this, ("countries_" + mDictionary.get("country")).toLowerCase()));

        /* Map */
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        mMap = mapFragment.getMap();

        if (mMap != null) {
            // The user's position is still shown, but the recenter button is hidden.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);

            GoogleMapUtils.enableMyLocation(this, mMap);
            GoogleMapUtils.moveCameraToMyLocation(this, mapFragment);
        }

        /* Description */
        mDescriptionTextView = (TextView) findViewById(R.id.numeroUrgenceDescription);

        String description;

        description = mDictionary.get("description");

        // The description view is removed entirely when the text is null or empty.
        if (TextUtils.isEmpty(description) == false) {
            mDescriptionTextView.setText(description);
            mDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            mDescriptionTextView.setVisibility(View.GONE);
        }

        /* Address */
        mAddressTextView = (TextView) findViewById(R.id.numeroUrgenceAddress);

        Location location;
        Address address;
        String addressString;

        // The address can be shown at once only when both a cached location and a cached address
        // exist.
        location = ((IMAApplication) this.getApplication()).getLastLocation();
        address = ((IMAApplication) this.getApplication()).getLastAddress();

        if (location != null && address != null) {
            addressString = LocationUtils.getAddressString(this, address, location);

            // If the cached address yields no text, mLocation stays null and the spinner stays
            // visible, so the first location update forces a lookup.
            if (TextUtils.isEmpty(addressString) == false) {
                mLocation = new QuaveroLocation(location);
                mAddressTextView.setText(addressString);

                /* Hide progress */
                setSupportProgressBarIndeterminateVisibility(false);
            }
        }

        /* Listen for location updates */
        mLocationManager.startListeningForLocationUpdates(2000, 10);
    }

    @Override
    protected void onDestroy() {
        /* Stop listening for location updates */
        mLocationManager.stopListeningForLocationsUpdates();
        // Stops accepting new lookups; a lookup that was already submitted can still finish and
        // post its text.
        mLookupExecutor.shutdown();

        super.onDestroy();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Null locations are ignored, so no task is queued for them.
        if (location != null) {
            mLookupExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final QuaveroLocation quaveroLocation = new QuaveroLocation(location);

                    // A lookup runs only when nothing has been shown yet or the user has moved
                    // more than 10 from the shown location, so a move of 8 is skipped.
                    if (mLocation == null || mLocation.distanceTo(quaveroLocation) > 10) {
                        Address address;

                        // A blocking reverse-geocode, which is why it runs on the executor thread.
                        address = LocationUtils.getAddress(NumeroUrgenceActivity.this, location);

                        if (address != null) {
                            final String addressString;

                            addressString = LocationUtils.getAddressString(NumeroUrgenceActivity.this, address, location);

                            if (TextUtils.isEmpty(addressString) == false) {
                                ((IMAApplication) getApplication()).setLastLocationAddress(location, address);

                                // mLocation moves only after a non-empty address has been found,
                                // so a failed lookup is retried on the next update.
                                mLocation = quaveroLocation;

                                // View changes must happen on the main thread, so the result is
                                // posted through the Handler created in onCreate.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAddressTextView.setText(addressString);

                                        // Hide progressbar
                                        setSupportProgressBarIndeterminateVisibility(false);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Dials the same dictionary number that is shown as the button's text.
     */
    public void onPhoneButtonClick(View view) {
        /* Launch phone call */
        IntentUtils.phoneCall(this, mDictionary.get("number"));
    }
}
