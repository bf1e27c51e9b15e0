/*
 * Fetches an alert's message details from the server and merges them into the alert.
 * doInBackground takes the first Alert and requests the "message" action with its ID. On HTTP 200
 * it replaces alert.parameters with the server's JSON. Before that, it renames the reply's "id"
 * key to "ID" and writes every existing parameter on top, so local values win on clashing keys.
 * The shared Manager is then saved. When offline, the status becomes 503 and the alert is returned
 * unchanged.
 */
package com.obvevan.asynctasks;

import android.content.Context;

import com.obvevan.R;
import com.obvevan.objects.Alert;
import com.obvevan.objects.Manager;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;

import java.net.HttpURLConnection;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class GetAlertMessage extends QuaveroAsyncTask<Alert, Alert> {

    public GetAlertMessage(Context context) {
        super(context);
    }


    @Override
    public Alert doInBackground(Alert... alerts) {
        Alert alert = alerts[0];

        if (HttpUtils.isOnline(getContext())) {
            try {
                String url;
                Request request;
                OkHttpClient httpClient;

                url = getContext().getString(R.string.SERVER_URL) + "?action=message&id=" + alert.ID;
                request = new Request.Builder().url(url).build();
                httpClient = Tls12.newHttpClient();

                Response response = httpClient.newCall(request).execute();
                mHttpStatus = response.code();
                if (mHttpStatus == HttpURLConnection.HTTP_OK) {
                    // Rename "id" to "ID" and merge in the alert's existing parameters
                    JSONObject results = new JSONObject(response.body().string());
                    // For example, a reply {"id": 7, "text": "x"} becomes {"ID": 7, "text": "x"}
                    // before the alert's own keys are copied over it.
                    if (results.has("id")) {
                        results.put("ID", results.get("id"));
                        results.remove("id");
                    }
                    for (Iterator<String> iter = alert.parameters.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        results.put(key, alert.parameters.get(key));
                    }

                    alert.parameters = results;
                    Manager.getSharedManager(getContext()).save();
                }
                response.close();
            }
            catch (Exception e) {
                // A failure after a 200 reply, such as unparsable JSON, is reported as 500. A
                // failure before any status was recorded leaves mHttpStatus untouched.
                if (mHttpStatus == HttpURLConnection.HTTP_OK)
                    mHttpStatus = HttpURLConnection.HTTP_INTERNAL_ERROR;
            }
        }
        else
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;

        return alert;
    }
}
