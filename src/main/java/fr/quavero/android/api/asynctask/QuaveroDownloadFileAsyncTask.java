/*
 * Downloads a URL into a temporary file and, if a destination was given, copies it there and
 * deletes the temporary file. A resume flag makes it continue an existing temporary file with an
 * HTTP Range request. It falls back to a full download when the server answers 200, and gives no
 * file when the server rejects the range. Progress and status flow through the QuaveroAsyncTask
 * callbacks, with 200 and 206 both reported as 200. The total size of each fresh download is saved
 * in SharedPreferences under "fileSize_" plus the URL, and getLastContentLength reads it back.
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import fr.quavero.android.api.http.utils.HttpUtils;
import fr.quavero.android.api.utils.FileUtils;
import fr.quavero.android.api.utils.URLUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Download a file with resume support.<p />
 * Parameters: the url, then optionally the temporary file (path or {@link File}, defaults to the cache directory), then optionally the destination file (path or {@link File}) or a resume flag, then optionally a resume flag.<p />
 * Each progression is published from 0 to 100.<p />
 * Result can be null if the file download totally failed.<p />
 * The content length of a freshly downloaded file is stored in shared preferences, see {@link #getLastContentLength(Context, String)}.
 */
public class QuaveroDownloadFileAsyncTask extends QuaveroAsyncTask<Object, File> {

    public QuaveroDownloadFileAsyncTask(Context context) {
        super(context);
    }

    @Override
    public File doInBackground(Object... params) {
        File lContent = null;
        File lTempFile = null;
        File lDstFile = null;
        // An offline device skips all file work and ends with status 503 and a null result.
        if (HttpUtils.isOnline(getContext())) {
            InputStream lInputStream = null;
            FileOutputStream lFileOutputStream = null;
            Response lResponse = null;
            try {
                String lDownloadUrl = (String)params[0];
                Request lRequest = new Request.Builder().url(lDownloadUrl).build();
                lTempFile = null;
                if (params.length > 1) {
                    if (params[1] instanceof String) {
                        lTempFile = new File((String)params[1]);
                    }
                    else if (params[1] instanceof File) {
                        lTempFile = (File)params[1];
                    }
                }
                // With only a URL, the temporary file is named by URLUtils.getFileName inside the
                // app cache directory; with no destination, it is also the result.
                if (lTempFile == null) {
                    lTempFile = new File(getContext().getCacheDir(), URLUtils.getFileName(lDownloadUrl));
                }
                lDstFile = null;
                if (params.length > 2) {
                    if (params[2] instanceof String) {
                        lDstFile = new File((String)params[2]);
                    }
                    else if (params[2] instanceof File) {
                        lDstFile = (File)params[2];
                    }
                }

                long lResumeSize = 0;
                // Resume is requested by a true Boolean in third place, or in fourth place after a
                // destination, e.g. (url, tmp, true) or (url, tmp, dst, true). The resume size is
                // the existing temporary file's length, or 0 if that file is missing.
                if ((params.length > 2) && (((params[2] instanceof Boolean) && (Boolean)params[2]) || ((params.length > 3) && (params[3] instanceof Boolean) && (Boolean)params[3]))) {
                    if (lTempFile.exists()) {
                        lResumeSize = lTempFile.length();
                    }
                }

                // Without a resume size, any old temporary file is deleted so the download starts
                // empty; otherwise the parent directories are created.
                if ((lResumeSize == 0) && lTempFile.exists()) {
                    lTempFile.delete();
                }
                else if (lTempFile.getParentFile() != null) {
                    lTempFile.getParentFile().mkdirs();
                }

                // Append mode keeps the bytes already downloaded; with a resume size of 5000, the
                // request asks for "bytes=5000-".
                lFileOutputStream = new FileOutputStream(lTempFile, lResumeSize != 0);
                if (lResumeSize != 0) {
                    lRequest = lRequest.newBuilder().header("Range", "bytes=" + lResumeSize + "-").build();
                }
                lResponse = Tls12.newHttpClient().newCall(lRequest).execute();
                mHttpStatus = lResponse.code();
                // 416 means the server refused the range. The temporary file is deleted, and since
                // 416 is neither 200 nor 206, the task still ends with a null result.
                if (mHttpStatus == 416) {
                    // Http Error: Invalid Range
                    if (lTempFile.exists()) {
                        lTempFile.delete();
                    }
                    lResumeSize = 0;
                }
                // A 200 reply to a Range request carries the whole file, so the stream is reopened
                // in truncate mode and the download restarts from zero.
                if ((mHttpStatus == HttpURLConnection.HTTP_OK) && (lResumeSize != 0)) {
                    lFileOutputStream.close();
                    lFileOutputStream = new FileOutputStream(lTempFile, false);
                    lResumeSize = 0;
                }
                if ((mHttpStatus == HttpURLConnection.HTTP_OK) || (mHttpStatus == HttpURLConnection.HTTP_PARTIAL)) {
                    mHttpStatus = HttpURLConnection.HTTP_OK;
                    final ResponseBody body = lResponse.body();
                    final long contentLength = body.contentLength();
                    // Only fresh downloads store their size. On a 206 reply, contentLength counts
                    // just the remaining bytes, so the full size stored by the earlier fresh run
                    // is kept. An unknown length is stored as -1.
                    if (lResumeSize == 0) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putLong("fileSize_" + lDownloadUrl, contentLength).commit();
                    }
                    // A zero-length body returns the temporary file at once, skipping the
                    // destination copy and the final progress of 100; finally still closes the
                    // streams.
                    if (contentLength != 0) {
                        lInputStream = body.byteStream();
                        if (lInputStream != null) {
                            int lBytesRead;
                            int lTotalBytesRead = 0;
                            byte[] lBuffer = new byte[1024];
                            // Reading stops early on cancel, and the isCancelled check after the
                            // streams close then leaves the result null.
                            while (((lBytesRead = lInputStream.read(lBuffer)) > 0) && (!isCancelled())) {
                                lFileOutputStream.write(lBuffer, 0, lBytesRead);
                                lTotalBytesRead += lBytesRead;
                                if (contentLength > 0) {
                                    // The percentage counts resumed bytes on both sides. With 5000
                                    // bytes on disk, 5000 remaining and 2500 read, (7500 * 100) /
                                    // 10000 gives 75, clamped to 0..100. Nothing is published when
                                    // the length is unknown.
                                    publishProgress(Math.max(Math.min((int)((float)((lTotalBytesRead + lResumeSize) * 100) / (contentLength + lResumeSize)), 100), 0));
                                }
                            }
                            lFileOutputStream.flush();
                        }
                    }
                    else {
                        // Nothing left to download
                        return lTempFile;
                    }
                }
                else {
                    // Any other status gives a null result.
                    lTempFile = null;
                }
            }
            catch (Exception e) {
                Log.e(getClass().getName(), "Exception", e);
                // The partial temporary file stays on disk, so a later call with the resume flag
                // can continue from its length.
                lTempFile = null;
            }
            finally {
                if (lInputStream != null) {
                    try {
                        lInputStream.close();
                    }
                    catch (Exception e) { }
                }
                if (lFileOutputStream != null) {
                    try {
                        lFileOutputStream.close();
                    }
                    catch (Exception e) { }
                }
                if ((lResponse != null) && (lResponse.body() != null)) {
                    try {
                        lResponse.body().close();
                    }
                    catch (Exception e) { }
                }
            }
            if (!isCancelled()) {
                // If the copy fails, the destination is deleted and the result is null; the
                // temporary file is deleted either way.
                if ((lDstFile != null) && (lTempFile != null) && (lTempFile.exists())) {
                    try {
                        FileUtils.copyFileTo(lTempFile, lDstFile);
                    }
                    catch (Exception e) {
                        lDstFile.delete();
                        lDstFile = null;
                    }
                    lTempFile.delete();
                    publishProgress(100);
                    lContent = lDstFile;
                }
                else {
                    publishProgress(100);
                    lContent = lTempFile;
                }
            }
        }
        else {
            mHttpStatus = HttpURLConnection.HTTP_UNAVAILABLE;
        }
        return lContent;
    }

    /**
     * Get last downloaded file content length of the specified url, -1 if not connected before
     *
     * @param context Context used to downloaded the file
     */
    public static long getLastContentLength(Context context, String downloadUrl) {
        // -1 means no fresh download of this URL has stored a size in this context's default
        // preferences.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("fileSize_"+downloadUrl, -1l);
    }

}
