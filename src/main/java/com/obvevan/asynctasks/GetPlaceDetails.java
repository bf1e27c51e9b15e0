/*
 * Fills in a Place's formatted address and phone number from a place-details web service. The URL
 * is built from the PLACES_DETAILS_API string template, the place's reference and the
 * GoogleLanguage resource. The package name and signing signature are sent as the
 * X-Android-Package and X-Android-Cert headers. Fields are set only when the reply is HTTP 200 and
 * its JSON status is "OK". Otherwise, or on any exception, the place comes back unchanged and only
 * mHttpStatus shows the outcome, which is 503 when offline.
 */
package com.obvevan.asynctasks;

import android.content.Context;
import android.text.TextUtils;

import com.obvevan.PackageManagerUtils;
import com.obvevan.R;
import com.obvevan.objects.Place;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;

import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class GetPlaceDetails extends QuaveroAsyncTask<Place, Place> {

    public GetPlaceDetails(Context context) {
        super(context);
    }


    @Override
    public Place doInBackground(Place... places) {
        Place place = places[0];

        if (HttpUtils.isOnline(getContext())) {
            try {
                String url;
                Request request;
                OkHttpClient client;

                url = getContext().getString(R.string.PLACES_DETAILS_API, place.getReference(), getContext().getString(R.string.GoogleLanguage));
                request = new Request.Builder()
                        .url(url)
                        .addHeader("X-Android-Package", getContext().getPackageName())
                        .addHeader("X-Android-Cert", PackageManagerUtils.getSignature(getContext().getPackageManager(), getContext().getPackageName()))
                        .build();
                client = Tls12.newHttpClient();

                Response response = client.newCall(request).execute();
                mHttpStatus = response.code();
                if (mHttpStatus == HttpURLConnection.HTTP_OK) {
                    JSONObject results = new JSONObject(response.body().string());
                    // optString returns an empty string for a missing field. A result without a
                    // phone number therefore sets the phone to "" instead of keeping the previous
                    // value.
                    if (TextUtils.equals(results.getString("status"), "OK")) {
                        JSONObject result = results.getJSONObject("result");
                        place.setAddress(result.optString("formatted_address"));
                        place.setPhone(result.optString("formatted_phone_number"));
                    }
                }
                else
                    response.close();
            }
            catch (Exception e) {
            }
        }
        else
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;

        return place;
    }
}
