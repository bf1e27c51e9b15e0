/*
 * Base for HTTP tasks whose doInBackground calls doHttpInBackground to send one request and get
 * back the open response. Parameters are the URL, then a method, then name and value pairs. "post"
 * in any letter case sends the pairs as a form body; anything else sends a GET with the pairs in
 * the query string.
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;
import android.text.TextUtils;

import fr.quavero.android.api.http.utils.HttpUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public abstract class QuaveroHttpAsyncTask<R> extends QuaveroAsyncTask<String, R> {

    public QuaveroHttpAsyncTask(Context context) {
        super(context);
    }

    /**
     * Returns the Response only on status 200, and the caller must close it; for any other status
     * it is closed here and null is returned. mHttpStatus holds 503 when offline, otherwise the
     * reply's code. Network errors are thrown to the caller.
     */
    public Response doHttpInBackground(String... params) throws Exception {
        if (HttpUtils.isOnline(getContext())) {

            String lUrl = params[0];
            ArrayList<NameValuePair> lGetParams = new ArrayList<NameValuePair>();
            // Pairs start at index 2, e.g. (url, "get", "q", "cat") gives q=cat; a trailing name
            // with no value is ignored.
            if (params.length > 2) {
                for (int lIndex = 3; lIndex < params.length; lIndex += 2) {
                    lGetParams.add(new BasicNameValuePair(params[lIndex - 1], params[lIndex]));
                }
            }

            Response lResponse;

            if ((params.length > 1) && (TextUtils.equals(params[1].toLowerCase(), "post"))) {
                FormBody.Builder builder = new FormBody.Builder();
                for (NameValuePair param : lGetParams) {
                    builder.add(param.getName(), param.getValue());
                }
                RequestBody formBody = builder
                        .build();
                Request request = new Request.Builder()
                        .url(lUrl)
                        .post(formBody)
                        .build();
                lResponse = Tls12.newHttpClient().newCall(request).execute();
            }
            else {
                if (lGetParams.size() > 0) {
                    // The separator keeps any existing query: "a" becomes "a?", "a?x=1" becomes
                    // "a?x=1&", and "a?" is left as is.
                    if (!lUrl.contains("?")) {
                        lUrl += "?";
                    }
                    else if (!lUrl.endsWith("?")) {
                        lUrl += "&";
                    }
                    lUrl += URLEncodedUtils.format(lGetParams, "UTF-8");
                }
                Request request = new Request.Builder()
                        .url(lUrl)
                        .build();
                lResponse = Tls12.newHttpClient().newCall(request).execute();

            }
            mHttpStatus = lResponse.code();
            if (mHttpStatus == HttpURLConnection.HTTP_OK) {
                return lResponse;
            }
            lResponse.close();
        }
        else {
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;
        }
        return null;
    }

}
