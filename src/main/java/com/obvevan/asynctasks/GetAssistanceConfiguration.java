/*
 * Downloads the configuration JSON from the server and caches the raw bytes as assistance.json in
 * the app cache directory. doInBackground expects two strings, sent as the "date" and "app" query
 * parameters. It returns true only when a 200 reply was written to the file. Any other status, any
 * exception or being offline returns false, and offline is recorded as 503. getConfigurationPath
 * is public and static, so it can be called without a task instance.
 */
package com.obvevan.asynctasks;

import android.content.Context;

import com.obvevan.R;

import fr.quavero.android.api.asynctask.QuaveroAsyncTask;
import fr.quavero.android.api.asynctask.Tls12;
import fr.quavero.android.api.http.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetAssistanceConfiguration extends QuaveroAsyncTask<String, Boolean> {

    public GetAssistanceConfiguration(Context context) {
        super(context);
    }


    @Override
    public Boolean doInBackground(String... strings) {
        // The first argument is sent under the "date" query name, not under a name of its own.
        String codeCentreEmetteur = strings[0];
        String assistanceSystemIdentifier = strings[1];
        boolean success = false;

        if (HttpUtils.isOnline(getContext())) {
            FileOutputStream output = null;
            try {
                String url;
                Request request;
                OkHttpClient httpClient;

                url = getContext().getString(R.string.SERVER_URL) + "?action=configuration" +
                        "&date=" + codeCentreEmetteur + "&app=" + assistanceSystemIdentifier + "&format=json";
                request = new Request.Builder().url(url).build();
                httpClient = Tls12.newHttpClient();

                Response response = httpClient.newCall(request).execute();
                mHttpStatus = response.code();
                if (mHttpStatus == HttpURLConnection.HTTP_OK) {
                    // Cache the configuration as received
                    output = new FileOutputStream(getConfigurationPath(getContext()));
                    output.write(response.body().bytes());
                    output.flush();

                    success = true;
                }
                else
                    response.close();
            }
            catch (Exception e) {
            }
            finally {
                // The stream is closed in finally, so it is released whether the write succeeded
                // or threw. A failure to close is ignored and does not change the result.
                if (output != null) {
                    try {
                        output.close();
                    }
                    catch (Exception ignored) {
                    }
                }
            }
        }
        else
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;

        return success;
    }


    public static File getConfigurationPath(Context context) {
        // The cache directory is created when it is absent, so that the file can be opened for
        // writing.
        if (!context.getCacheDir().exists())
            context.getCacheDir().mkdirs();

        return new File(context.getCacheDir(), "assistance.json");
    }
}
