/*
 * Sends one GET request with optional query pairs and returns the open OkHttp Response when the
 * status is 200, otherwise null. Parameters are the URL followed directly by name and value pairs,
 * with no method slot, e.g. (url, "q", "cat", "page", "2").
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;

import fr.quavero.android.api.http.utils.HttpUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class QuaveroHttpGetAsyncTask extends QuaveroAsyncTask<String, Response> {

    public QuaveroHttpGetAsyncTask(Context context) {
        super(context);
    }

    /**
     * Exceptions are swallowed and give a null result with mHttpStatus unchanged, which is 0 on a
     * fresh task.
     */
    @Override
    public Response doInBackground(String... params) {

        if (HttpUtils.isOnline(getContext())) {
            try {
                String lUrl = params[0];
                if (params.length > 1) {
                    if (!lUrl.contains("?")) {
                        lUrl += "?";
                    }
                    else if (!lUrl.endsWith("?")) {
                        lUrl += "&";
                    }
                    ArrayList<NameValuePair> lGetParams = new ArrayList<NameValuePair>();
                    // Index 1 holds the first name; an odd trailing name is ignored.
                    for (int lIndex = 2; lIndex < params.length; lIndex += 2) {
                        lGetParams.add(new BasicNameValuePair(params[lIndex - 1], params[lIndex]));
                    }
                    lUrl += URLEncodedUtils.format(lGetParams, "UTF-8");
                }
                Request request = new Request.Builder()
                        .url(lUrl)
                        .build();
                Response lResponse = Tls12.newHttpClient().newCall(request).execute();
                mHttpStatus = lResponse.code();
                if (mHttpStatus == HttpURLConnection.HTTP_OK) {
                    // The caller owns this Response and must close it; a non-200 reply is closed
                    // here instead.
                    return lResponse;
                }
                lResponse.close();
            }
            catch (Exception e) {}
        }
        else {
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;
        }
        return null;
    }

}
