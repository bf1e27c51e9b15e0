/*
 * Posts form parameters to a server script off the main thread and parses the reply as JSON. The
 * caller passes the script name and a list of name/value pairs, the URL is built from a string
 * resource, and the status code lands in the inherited mHttpStatus field. Callers can read
 * mResultString for the raw body and mHttpStatus to tell an empty reply from a failure.
 */
package com.elvetec.android.iamhere.asynctasks;

import android.content.Context;

import com.elvetec.android.iamhere.R;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class IHStartAction extends QuaveroAsyncTask<Object, JSONObject> {
    public Object mTag;

    public String mResultString;

    public IHStartAction(Context context, Object tag) {
        super(context);
        mTag = tag;
    }

    @Override
    public JSONObject doInBackground(Object... params) {
        // Reset so a reused task never exposes a previous body; it stays empty unless a 200 reply
        // is read.
        mResultString = "";
        JSONObject result = new JSONObject();
        // params[0] must be the script name String and params[1] an ArrayList of NameValuePair, or
        // these casts throw before any request is made.
        String cgi = (String) params[0];
        ArrayList<NameValuePair> parameters = (ArrayList<NameValuePair>) params[1];

        if (HttpUtils.isOnline(getContext())) {
            try {
                // The resource is a format string filled with the script name and the lower-cased
                // device language, e.g. "fr".
                String url = getContext().getString(
                        R.string.IAMHERE_URL,
                        cgi,
                        Locale.getDefault().getLanguage().toLowerCase());
                Request.Builder builder = new Request.Builder().url(url);
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (NameValuePair param : parameters) {
                    formBuilder.add(param.getName(), param.getValue());
                }
                builder.post(formBuilder.build());

                // execute() runs synchronously, which is acceptable only because this runs in the
                // background step.
                Response response = Tls12.newHttpClient().
                        newCall(builder.build()).
                        execute();
                try {
                    mHttpStatus = response.code();
                    // Only a 200 reply is parsed; any other status returns the empty JSONObject
                    // created above.
                    if (mHttpStatus == HttpStatus.SC_OK) {
                        mResultString = response.body().string();
                        result = new JSONObject(mResultString);
                    }
                } finally {
                    // Closing in finally releases the connection even when reading the body or
                    // parsing the JSON throws.
                    response.close();
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        } else {
            // No request is attempted offline; 503 lets callers treat it like a server outage.
            mHttpStatus = HttpStatus.SC_SERVICE_UNAVAILABLE;
        }
        return result;
    }
}
