package fr.quavero.android.api.asynctask;

/**
 * Listener for {@link QuaveroAsyncTask}
 */
public interface QuaveroAsyncTaskListener {

    /**
     * Called when the async task starts
     */
    void onAsyncTaskStart(QuaveroAsyncTask asyncTask);

    /**
     * Called during async task progression
     */
    void onAsyncTaskProgress(QuaveroAsyncTask asyncTask, int progress);

    /**
     * @param httpCode Http code, see {@link java.net.HttpURLConnection} consts (404, 503, etc.)
     */
    void onAsyncTaskEnd(QuaveroAsyncTask asyncTask, int httpCode);

}
