/*
 * Shows places as markers on a Google map and opens either one place's details or a list of all
 * shown places sorted by distance. On creation it takes the map from the fragment and draws any
 * places passed in the "places" extra. If a "types" extra is present, every camera move starts a
 * SearchPlaces task, and its results arrive in onAsyncTaskEnd and are merged in by addPlaces.
 * mMarkersPlaces maps each marker to its place for info-window clicks and for building the list,
 * while mPlacesIds keeps the same place from being drawn twice. setPlaces, addPlaces and
 * searchPlaces dereference mMap, so they need a map that was obtained successfully.
 */
package com.obvevan.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.obvevan.R;
import com.obvevan.asynctasks.SearchPlaces;
import com.obvevan.objects.Place;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.location.QuaveroLocation;
import fr.quavero.android.api.utils.GoogleMapUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

@SuppressLint("NewApi")
public class MapActivity extends BaseIMAActivity implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraChangeListener {

    /* UI */
    private GoogleMap mMap;
    /**
     * Created on the first network error and reused for every later one, then cancelled in
     * onPause.
     */
    private Toast mToast;

    /* Data */
    private HashMap<Marker, Place> mMarkersPlaces = new HashMap<Marker, Place>();
    /**
     * Holds the ids of places already on the map; places with a null id bypass this check and get
     * a new marker every time.
     */
    private HashSet<String> mPlacesIds = new HashSet<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A caller-supplied title wins; the default is filled in only when the extra is absent,
        // which also guarantees getExtras() is non-null further down.
        if (getIntent().hasExtra("title") == false) {
            getIntent().putExtra("title", getString(R.string.AroundMe));
        }

        super.onCreate(savedInstanceState, R.layout.activity_map);

        // The spinner is indeterminate and starts hidden; onAsyncTaskStart shows it and
        // onAsyncTaskEnd hides it.
        setSupportProgressBarIndeterminate(true);
        setSupportProgressBarIndeterminateVisibility(false);

        /* Data */
        if (mMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            // getMap can return null, and then no listener, marker or camera setup is done.
            mMap = mapFragment.getMap();

            if (mMap != null) {
                GoogleMapUtils.enableMyLocation(this, mMap);

                mMap.setOnInfoWindowClickListener(this);

                // Camera-driven searching is enabled only when place types were given; otherwise
                // the map shows just the places passed in.
                if (getIntent().getExtras().containsKey("types") == true) {
                    mMap.setOnCameraChangeListener(this);
                }

                if (getIntent().getExtras().containsKey("places") == true) {
                    // Goes through setPlaces, so the passed list replaces whatever the map held.
                    setPlaces((ArrayList<Place>) getIntent().getSerializableExtra("places"));
                }

                GoogleMapUtils.moveCameraToMyLocation(this, mapFragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops a pending network-error toast from staying on screen after leaving.
        if (mToast != null) {
            mToast.cancel();
        }

        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        /* Create menu */
        getSupportMenuInflater().inflate(R.menu.menu_activity_map, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_list) {
            // The list is built from the places currently on the map, one per marker.
            ArrayList<Place> places = new ArrayList(mMarkersPlaces.values());
            // With no location fix, distances are not recomputed and keep whatever values the
            // places already had.
            Location myLocation = mMap != null ? mMap.getMyLocation() : null;

            if (myLocation != null) {
                QuaveroLocation quaveroLocation = new QuaveroLocation(myLocation);

                for (Place place : places) {
                    place.setDistance((int) quaveroLocation.distanceTo(place.getLocation()));
                }
            }

            Collections.sort(places, new Comparator<Place>() {

                @Override
                public int compare(Place place1, Place place2) {
                    // Sorts ascending by distance: for 120 and 45 the result is 75, so the place
                    // at 45 comes first.
                    return place1.getDistance() - place2.getDistance();
                }
            });

            Intent intent = new Intent(this, PlacesListActivity.class);

            // Copies every extra, including "types", but drops the title so this screen's title is
            // not passed on, and replaces "places" with the sorted list.
            intent.putExtras(getIntent().getExtras());
            intent.removeExtra("title");
            intent.putExtra("places", places);

            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /* AsyncTask begins */
    @Override
    public void onAsyncTaskStart(QuaveroAsyncTask asyncTask) {
        // Display progressbar
        setSupportProgressBarIndeterminateVisibility(true);
    }

    /* AsyncTask ends */
    @Override
    public void onAsyncTaskEnd(QuaveroAsyncTask asyncTask, int statusCode) {
        // A cancelled task, usually one superseded by a newer camera move, adds nothing, but the
        // spinner is still hidden below.
        if (asyncTask.isCancelled() == false) {
            if (statusCode == HttpURLConnection.HTTP_OK) {
                if (asyncTask instanceof SearchPlaces) {
                    // Results are merged rather than replacing existing ones, so markers build up
                    // as the camera moves.
                    addPlaces((ArrayList<Place>) ((SearchPlaces) asyncTask).getResult());
                }
            } else {
                // Toast: network error
                if (mToast == null) {
                    mToast = Toast.makeText(this, R.string.NetworkError, Toast.LENGTH_SHORT);
                }

                mToast.show();
            }
        }

        // Hide progressbar
        setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Each camera change starts a fresh search over the newly visible region.
        searchPlaces(cameraPosition);
    }

    /**
     * Info window is clicked
     */
    @Override
    public void onInfoWindowClick(Marker clickedMarker) {
        // Only markers created by addPlaces have a place attached; clicks on any other marker are
        // ignored.
        if (mMarkersPlaces.containsKey(clickedMarker) == true) {
            Place place = mMarkersPlaces.get(clickedMarker);

            /* Show activity */
            Intent intent = new Intent(this, PlaceActivity.class);

            // Same extras handling as the list screen: everything is carried over except the
            // title, and the clicked place is added.
            intent.putExtras(getIntent().getExtras());
            intent.removeExtra("title");
            intent.putExtra("place", place);

            startActivity(intent);
        }
    }

    /**
     * Search places.
     *
     * @param cameraPosition camera position
     */
    public void searchPlaces(CameraPosition cameraPosition) {
        SearchPlaces searchPlaces;

        // At most one search runs at a time: an unfinished earlier search is cancelled, and
        // cancel(true) may interrupt it.
        searchPlaces = (SearchPlaces) getAsyncTask("searchPlaces");

        if (searchPlaces != null && searchPlaces.getStatus() != AsyncTask.Status.FINISHED) {
            searchPlaces.cancel(true);
        }

        /* Search places in the visible region */
        searchPlaces = new SearchPlaces(this);
        // Stored under the same key so the next camera change can find and cancel it.
        addAsyncTask("searchPlaces", searchPlaces);

        // The task gets the camera centre, the bounds of the visible region and the requested
        // place types.
        searchPlaces.execute(cameraPosition.target, mMap.getProjection().getVisibleRegion().latLngBounds, getIntent().getStringArrayExtra("types"));
    }

    /**
     * Clear current places and display other one.
     *
     * @param places places
     */
    public void setPlaces(ArrayList<Place> places) {
        // Removes every marker and starts new, empty collections, so ids from the old places no
        // longer block re-adding them.
        mMap.clear();
        mMarkersPlaces = new HashMap<Marker, Place>();
        mPlacesIds = new HashSet<String>();

        addPlaces(places);
    }

    /**
     * Add places. Already added places will be ignored.
     *
     * @param places places
     */
    public void addPlaces(ArrayList<Place> places) {
        // For incoming ids A, A and null, the first A is drawn, the second is skipped and the
        // null-id place is always drawn.
        for (Place place : places) {
            if (place.getId() == null || mPlacesIds.contains(place.getId()) == false) {
                Marker marker;

                // The place supplies its own marker options; the returned Marker becomes the key
                // for info-window lookups.
                marker = mMap.addMarker(place.getMarker());

                mMarkersPlaces.put(marker, place);
                mPlacesIds.add(place.getId());
            }
        }
    }
}
