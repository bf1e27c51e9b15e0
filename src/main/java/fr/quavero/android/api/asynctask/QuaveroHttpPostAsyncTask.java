/*
 * Sends a GET, or a form-encoded POST when extra params follow the URL, and returns the raw OkHttp
 * Response for a 200 reply. That response is left open, so the caller must read or close its body.
 * Other codes are closed and give null, with the code kept in mHttpStatus.
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;

import fr.quavero.android.api.http.utils.HttpUtils;

import java.net.HttpURLConnection;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Classe permettant de charger un document en AsyncTask, et qui gère les connexions SSL.
 */
public class QuaveroHttpPostAsyncTask extends QuaveroAsyncTask<String, Response> {

	public QuaveroHttpPostAsyncTask(Context context) {
		super(context);
	}
	
	@Override
	public Response doInBackground(String... params) {
		Response result = null;
		if (HttpUtils.isOnline(getContext())) {
			try {
				Request.Builder request = new Request.Builder().url(params[0]);

				if (params.length > 1) {
					FormBody.Builder builder = new FormBody.Builder();
					// Name/value pairs start at index 1: for {url, "a", "1", "b", "2"}, i is 2
					// then 4, adding a=1 and b=2; an odd trailing name is dropped.
					for (int i = 2; i < params.length; i += 2) {
						builder.add(params[i - 1], params[i]);
					}
					request.post(builder.build());					
				}

				OkHttpClient client = Tls12.newHttpClient();
				Response response = client.newCall(request.build()).execute();
				mHttpStatus = response.code();					
				if (mHttpStatus == HttpURLConnection.HTTP_OK)
					result = response;
				else
					response.close();
			} catch (Exception e) {

			} 
		} else {
			mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;			
		}
		return result;
	}
}
