/*
 * Tracks file downloads per node link in two static maps, one for tasks and one for listeners.
 * download() reuses a task still listed for the link unless it is finished or cancelled. Otherwise
 * it creates one that deletes the node's old file first and removes its own entry when done.
 * setDownloadListener stores a listener for tasks created later and also attaches it to a current
 * task. The maps are unsynchronized HashMaps, and the task callbacks that touch them run on the UI
 * thread, as AsyncTask callbacks do.
 */
package com.elvetec.android.api.rss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import fr.quavero.android.api.asynctask.QuaveroAsyncTaskListener;
import fr.quavero.android.api.asynctask.QuaveroDownloadFileAsyncTask;

import java.io.File;
import java.util.HashMap;

public class RSSDownloadManager {
	
	private static HashMap<String,QuaveroDownloadFileAsyncTask> mDownloadAsyncTask = new HashMap<String,QuaveroDownloadFileAsyncTask>();
	private static HashMap<String,QuaveroAsyncTaskListener> mDownloadAsyncTaskListener = new HashMap<String,QuaveroAsyncTaskListener>();
	
	public static <T extends RSSNode> QuaveroDownloadFileAsyncTask getAsyncTaskForNode(T rssNode){
		// Returns null when no task is listed for the link. A cancelled task stays listed because
		// AsyncTask skips onPostExecute after cancel.
		return mDownloadAsyncTask.get(rssNode.link);
	}
	
	public static <T extends RSSNode> QuaveroAsyncTaskListener getAsyncTaskListenerForNode(T rssNode){
		return mDownloadAsyncTaskListener.get(rssNode.link);
	}
	
	/*
	 * => PREVENT FILE DOWNLOAD SEVERAL TIME <=
	 * Return the current QuaveroDownloadFileAsyncTask for the node link if one is running,
	 * so the same file is not downloaded by several tasks at once
	 */
	@SuppressLint("NewApi")
	public static <T extends RSSNode> QuaveroDownloadFileAsyncTask download(final T rssNode){
		QuaveroDownloadFileAsyncTask quaveroDownloadFileAsyncTask = null;
		// Only a file node with a non-empty link, a target file and no finished download is
		// fetched; otherwise the method returns null.
		if(rssNode.isFile() && !TextUtils.isEmpty(rssNode.link) && rssNode.getDownloadFile()!=null && !rssNode.isDownloaded()){
			quaveroDownloadFileAsyncTask = mDownloadAsyncTask.get(rssNode.link);
			// A listed task that is finished or cancelled is replaced, because a cancelled one
			// never reaches onPostExecute to remove itself.
			if(quaveroDownloadFileAsyncTask==null || quaveroDownloadFileAsyncTask.getStatus()==AsyncTask.Status.FINISHED || quaveroDownloadFileAsyncTask.isCancelled()){
				quaveroDownloadFileAsyncTask = new QuaveroDownloadFileAsyncTask(rssNode.mContext){
					@Override
					protected void onPreExecute() {
						// Clears any existing file for the node on the UI thread before the
						// transfer starts.
						rssNode.deleteDownloadFile();
						super.onPreExecute();
					}
					
					@Override
					protected void onPostExecute(File file) {
						super.onPostExecute(file);
						mDownloadAsyncTask.remove(rssNode.link);
					}
					
				};
				// Attaches the listener stored by setDownloadListener, which may be null.
				quaveroDownloadFileAsyncTask.setListener(getAsyncTaskListenerForNode(rssNode));
				// The task is listed before it starts, so a second call while it runs finds it and
				// returns it instead of starting another.
				mDownloadAsyncTask.put(rssNode.link, quaveroDownloadFileAsyncTask);
				// From Honeycomb on, plain execute() runs tasks one after another, so the thread
				// pool lets several files download at once.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
					quaveroDownloadFileAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rssNode.link, rssNode.getTempDownloadFile(), rssNode.getDownloadFile(), true);
				}else{
					quaveroDownloadFileAsyncTask.execute(rssNode.link, rssNode.getTempDownloadFile(), rssNode.getDownloadFile(), true);
				}
			}
		}
		return quaveroDownloadFileAsyncTask;
	}
	
	/*
	 * => PREVENT FILE DOWNLOAD SEVERAL TIME <=
	 * Store the listener for the node link
	 * and attach it to the current download if there is one
	 */
	public static <T extends RSSNode> void setDownloadListener(final T rssNode, QuaveroAsyncTaskListener quaveroAsyncTaskListener){
		// A null listener is stored too, which clears the listener that later tasks for this link
		// would get.
		mDownloadAsyncTaskListener.put(rssNode.link, quaveroAsyncTaskListener);
		QuaveroDownloadFileAsyncTask quaveroDownloadFileAsyncTask = mDownloadAsyncTask.get(rssNode.link);
		if(quaveroDownloadFileAsyncTask!=null){
			quaveroDownloadFileAsyncTask.setListener(quaveroAsyncTaskListener);
		}
	}
	
	/*
	 * => PREVENT FILE DOWNLOAD SEVERAL TIME <=
	 * Stop all download set in the download Manager
	 */
	public static void stopDownloads(){
		// Cancelled tasks never call onPostExecute, so clear() below drops their entries; the
		// listener map is left as is.
		for(QuaveroDownloadFileAsyncTask value : mDownloadAsyncTask.values()){
			if(value!=null && value.getStatus()!=AsyncTask.Status.FINISHED){
				value.cancel(true);
			}
		}
		mDownloadAsyncTask.clear();
	}
	
	public static long getServerFileSize(Context context, RSSNode rssNode){
		return QuaveroDownloadFileAsyncTask.getLastContentLength(context, rssNode.link);
	}
}
