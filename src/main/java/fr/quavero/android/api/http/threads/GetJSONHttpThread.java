/*
 * Parses the decoded response text as one JSON object and hands it to onJSONReceived, whose return
 * value becomes the response result.
 */
package fr.quavero.android.api.http.threads;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public abstract class GetJSONHttpThread extends GetStringHttpThread {
		
	public GetJSONHttpThread(Context context, int method, String url, int maxUrlLength, List<NameValuePair> parameters, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, parameters, cache, context_tag);
	}

	public GetJSONHttpThread(Context context, int method, String url, int maxUrlLength, byte[] rawContent, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, rawContent, cache, context_tag);
	}

	@Override
	public int onStringReceived(String jsonString) throws Exception {
		// The raw text is logged before parsing, so malformed JSON still shows up in the debug log
		// when DEBUG is enabled for the tag.
		if (Log.isLoggable("example_api_http", Log.DEBUG)) {
			Log.d("example_api_http", this.getClass().getName()+" - Response JSON : "+jsonString);
		}
		return onJSONReceived(new JSONObject(jsonString));
	}
	
	public abstract int onJSONReceived(JSONObject json) throws Exception;
}
