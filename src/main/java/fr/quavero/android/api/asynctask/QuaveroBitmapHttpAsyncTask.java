/*
 * Downloads an image through the shared doHttpInBackground helper and decodes the response body
 * into a Bitmap. The result is null when the device is offline, the status is not 200, decoding
 * fails or an exception is thrown; exceptions are logged.
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

import okhttp3.Response;

public class QuaveroBitmapHttpAsyncTask extends QuaveroHttpAsyncTask<Bitmap> {

    public QuaveroBitmapHttpAsyncTask(Context context) {
        super(context);
    }

    @Override
    public Bitmap doInBackground(String... params) {
        Bitmap lContent = null;
        InputStream lInputStream = null;
        try {
            Response lResponse = super.doHttpInBackground(params);
            // Null here means offline or a non-200 status, and mHttpStatus already holds the
            // reason for the listener.
            if (lResponse == null) {
                return null;
            }
            lInputStream = lResponse.body().byteStream();
            lContent = BitmapFactory.decodeStream(lInputStream);
        } catch (Exception e) {
            Log.e(getClass().getName(), "Exception", e);
        } finally {
            // Closes the body stream whether or not decoding succeeded; close errors are ignored.
            if (lInputStream != null) {
                try {
                    lInputStream.close();
                } catch (Exception ex) {
                }
            }
        }
        return lContent;
    }

}
