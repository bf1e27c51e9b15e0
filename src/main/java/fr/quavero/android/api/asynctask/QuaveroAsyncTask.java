/*
 * Base for the library's AsyncTasks. The AsyncTask callbacks, which run on the UI thread, record
 * progress and the result and forward start, progress and end events to an optional
 * QuaveroAsyncTaskListener. Subclasses implement doInBackground and set mHttpStatus there, and
 * onPostExecute passes that status to onAsyncTaskEnd.
 */
package fr.quavero.android.api.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;

public abstract class QuaveroAsyncTask<Params, Result> extends AsyncTask<Params, Integer, Result> {

    private Context mContext;
    private QuaveroAsyncTaskListener mListener;
    /**
     * Set by subclasses during doInBackground and read by onPostExecute; it stays 0 if a subclass
     * never sets it.
     */
    protected int mHttpStatus;
    protected int mProgress;
    private Result mResult;

    public QuaveroAsyncTask(Context context) {
        mContext = context;
        mProgress = 0;
    }

    /**
     * The listener only receives this start event if setListener was called before execute.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onAsyncTaskStart(this);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // Only the first published value is kept and forwarded; a call with no values is ignored.
        if ((values != null) && (values.length > 0)) {
            mProgress = values[0];
            if (mListener != null) {
                mListener.onAsyncTaskProgress(this, values[0]);
            }
        }
    }

    /**
     * A cancelled task still ends with onAsyncTaskEnd, passing HTTP_OK instead of mHttpStatus, and
     * mResult is not updated.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mListener != null) {
            mListener.onAsyncTaskEnd(this, HttpURLConnection.HTTP_OK);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);

        mResult = result;
        if (mListener != null) {
            mListener.onAsyncTaskEnd(this, mHttpStatus);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public QuaveroAsyncTaskListener getListener() {
        return mListener;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * QuaveroHttpGetAsyncTask(ctx).setListener(l).execute(url).
     */
    public QuaveroAsyncTask<Params, Result> setListener(QuaveroAsyncTaskListener listener) {
        mListener = listener;
        return this;
    }

    public int getHttpStatus() {
        return mHttpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        mHttpStatus = httpStatus;
    }

    public int getProgress() {
        return mProgress;
    }

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result result) {
        mResult = result;
    }

}
