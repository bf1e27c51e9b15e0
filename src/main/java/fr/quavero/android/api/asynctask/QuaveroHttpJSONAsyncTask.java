/*
 * Fetches a JSON object over HTTP on a background thread, using the client from Tls12. params[0]
 * is the URL string; an optional second JSONObject turns the request into a POST with that object
 * as its JSON body. The response code goes to mHttpStatus, and only a 200 response is parsed; any
 * other code or any exception leaves the result null.
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;

import fr.quavero.android.api.http.utils.HttpUtils;

import java.net.HttpURLConnection;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Classe permettant de charger un document JSON en AsyncTask, et qui gère les connexions SSL.
 */
public class QuaveroHttpJSONAsyncTask extends QuaveroAsyncTask<Object, JSONObject> {

	public QuaveroHttpJSONAsyncTask(Context context) {
		super(context);
	}
	
	@Override
	public JSONObject doInBackground(Object... params) {
		JSONObject result = null;
		// Without a connection no request is sent and mHttpStatus is set to 503.
		if (HttpUtils.isOnline(getContext())) {
			try {
				Request.Builder request = new Request.Builder().url((String) params[0]);
				request.header("Content-Type", "application/json");
				FormBody.Builder builder = new FormBody.Builder();
				
				if (params.length > 1) {
					JSONObject object = (JSONObject) params[1];
					
					request.post(RequestBody.create(MediaType.parse("application/json"), object.toString()));
					
				}
				
				OkHttpClient client = Tls12.newHttpClient();
				
				Response response = client.newCall(request.build()).execute();
				mHttpStatus = response.code();					
				
				if (mHttpStatus == HttpURLConnection.HTTP_OK)
					result = new JSONObject(response.body().string());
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
