/*
 * Searches for nearby places once per keyword and gathers every hit into one list. params must
 * hold a LatLng centre, the visible LatLngBounds and a String array of keywords, in that order.
 * Each keyword makes its own request from the PLACES_API template, using the centre, a radius and
 * the encoded keyword. Results whose JSON status is "OK" are appended as Place objects, so a place
 * matched by two keywords appears twice. mHttpStatus ends up holding the status of the last
 * request. When offline, no request is made, an empty list is returned and the status is 503.
 */
package com.obvevan.asynctasks;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.obvevan.PackageManagerUtils;
import com.obvevan.R;
import com.obvevan.objects.Place;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;
import fr.quavero.android.api.location.QuaveroLocation;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPlaces extends QuaveroAsyncTask<Object, ArrayList<Place>> {

    public SearchPlaces(Context context) {
        super(context);
    }


    @Override
    public ArrayList<Place> doInBackground(Object... params) {
        // Recup des params
        LatLng coordinates = (LatLng) params[0];
        LatLngBounds bounds = (LatLngBounds) params[1];
        Location northEast = new Location("");
        northEast.setLatitude(bounds.northeast.latitude);
        northEast.setLongitude(bounds.northeast.longitude);
        Location southWest = new Location("");
        southWest.setLatitude(bounds.southwest.latitude);
        southWest.setLongitude(bounds.southwest.longitude);
        String[] keywords = (String[]) params[2];

        // Init du resultat
        ArrayList<Place> results = new ArrayList<Place>();

        if (HttpUtils.isOnline(getContext())) {
            for (String keyword : keywords) {
                try {
                    String url;
                    Request request;
                    OkHttpClient client;

                    url = getContext().getString(R.string.PLACES_API);
                    // The radius is half the diagonal of the bounds, rounded to a whole number;
                    // for example, corners 10,000 m apart give 5000. Locale.US keeps decimal
                    // numbers in the URL with a dot separator whatever the device language. An
                    // empty or null keyword is sent as an empty value, and any other keyword is
                    // URL-encoded as UTF-8.
                    url = String.format(Locale.US, url,
                            coordinates.latitude, coordinates.longitude, Math.round(new QuaveroLocation(bounds.northeast).distanceTo(new QuaveroLocation(bounds.southwest)) / 2.0F),
                            !TextUtils.isEmpty(keyword) ? URLEncoder.encode(keyword, "UTF-8") : "",
                            getContext().getString(R.string.GoogleLanguage));
                    request = new Request.Builder()
                            .url(url)
                            .addHeader("X-Android-Package", getContext().getPackageName())
                            .addHeader("X-Android-Cert", PackageManagerUtils.getSignature(getContext().getPackageManager(), getContext().getPackageName()))
                            .build();
                    client = Tls12.newHttpClient();

                    Response response = client.newCall(request).execute();
                    mHttpStatus = response.code();
                    if (mHttpStatus == HttpURLConnection.HTTP_OK) {
                        JSONObject json = new JSONObject(response.body().string());
                        if (TextUtils.equals(json.getString("status"), "OK")) {
                            JSONArray jsonResults = json.getJSONArray("results");
                            // Results from all keywords go into the same list, in the order the
                            // keywords are given.
                            for (int i = 0; i < jsonResults.length(); i++)
                                results.add(new Place(jsonResults.getJSONObject(i)));
                        }
                    }
                    else
                        response.close();
                }
                catch (Exception e) {
                    // The catch sits inside the loop, so one failing keyword does not stop the
                    // remaining ones, and results already collected are kept.
                    Log.e(getClass().getName(), "Exception", e);
                }
            }
        }
        else
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;

        return results;
    }
}
