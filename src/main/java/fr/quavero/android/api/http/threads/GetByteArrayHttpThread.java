/*
 * Reads a whole HTTP response into memory and passes the bytes to onByteArrayReceived, whose
 * return value becomes the result. Progress is reported while reading. The callback is skipped
 * when reading is interrupted or the body is empty.
 */
package fr.quavero.android.api.http.threads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;

public abstract class GetByteArrayHttpThread extends BaseHttpThread {
	
	public GetByteArrayHttpThread(Context context, int method, String url, int maxUrlLength, List<NameValuePair> parameters, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, parameters, cache, context_tag);
	}

	public GetByteArrayHttpThread(Context context, int method, String url, int maxUrlLength, byte[] rawContent, boolean cache, Object context_tag) {
		super(context, method, url, maxUrlLength, rawContent, cache, context_tag);
	}

	@Override
	public int onInputStreamOpened(InputStream input, long contentLength) throws Exception  {
		// Returned as is when interrupted or empty; exceptions from reading or from the callback
		// are not caught here and reach the caller.
		int result = 2;
		ByteArrayOutputStream output = null;
		try {
			byte[] buffer = new byte[1024];
			int n, totalRead;
	        output = new ByteArrayOutputStream();
        	totalRead = 0;
	        super.setProgressPercent(0);
			while (((n = input.read(buffer)) > 0) && !isInterrupted()) {
				output.write(buffer, 0, n);
				totalRead += n;
				if (contentLength > 0) {
					// Example: 300 of 1200 bytes gives 25; when contentLength is 0 or negative,
					// progress stays at 50 until the read ends.
					super.setProgressPercent((int) (totalRead * 100L / contentLength));
				}
				else {
					super.setProgressPercent(50);
				}
			}
			if (!isInterrupted()) {
				super.setProgressPercent(100);
				if (output.size() > 0) {
					output.flush();
					result = onByteArrayReceived(output.toByteArray());
				}
			}
		}
		finally {
			if (output != null) {
				try {
					output.close();
				}
				catch (Exception x) {
				}
			}
		}
		return result;
	}
	
	public abstract int onByteArrayReceived(byte[] rawContent) throws Exception;
}
