/*
 * Parses the decoded response text as a JSON array and hands it to onJSONArrayReceived. Malformed
 * text throws a JSONException, which is not caught along the byte-array path and reaches the
 * caller.
 */
package fr.quavero.android.api.http.threads;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

public abstract class GetJSONArrayHttpThread extends GetStringHttpThread {
		
	public GetJSONArrayHttpThread(Context context, int method, String url, int maxUrlLength, List<NameValuePair> parameters, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, parameters, cache, context_tag);
	}

	public GetJSONArrayHttpThread(Context context, int method, String url, int maxUrlLength, byte[] rawContent, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, rawContent, cache, context_tag);
	}

	@Override
	public int onStringReceived(String jsonString) throws Exception {
		return onJSONArrayReceived(new JSONArray(jsonString));
	}
	
	/**
	 * Its return value becomes the result of the whole response handling.
	 */
	public abstract int onJSONArrayReceived(JSONArray jsonArray) throws Exception;
}
