/*
 * Decodes the buffered response bytes as text and passes the string to onStringReceived. This is
 * the step between the byte-array reader and the JSON subclasses.
 */
package fr.quavero.android.api.http.threads;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class GetStringHttpThread extends GetByteArrayHttpThread {
	
	public GetStringHttpThread(Context context, int method, String url, int maxUrlLength, List<NameValuePair> parameters, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, parameters, cache, context_tag);
	}

	public GetStringHttpThread(Context context, int method, String url, int maxUrlLength, byte[] rawContent, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, rawContent, cache, context_tag);
	}

	@Override
	public int onByteArrayReceived(byte[] rawContent) throws Exception {
		int result = 2;
		// Null or empty input returns 2 without calling onStringReceived.
		if (rawContent != null && rawContent.length > 0) {
			// The charset is fixed to UTF-8 whatever the server sent.
			String responseString = new String(rawContent, "UTF-8");
			if (Log.isLoggable("example_api_http", Log.DEBUG)) {
				Log.d("example_api_http", this.getClass().getName()+" - Response String : "+responseString);
			}
			result = onStringReceived(responseString);
		}
		return result;
	}
	
	public abstract int onStringReceived(String strContent) throws Exception;
}
