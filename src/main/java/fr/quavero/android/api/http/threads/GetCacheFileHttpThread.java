/*
 * Serves an already downloaded file without a request when it exists and is non-empty, and
 * otherwise runs the parent's download. In the cached case, run reports start and finish to
 * HttpServices around a direct onFileReceived call whose result is discarded.
 */
package fr.quavero.android.api.http.threads;

import android.content.Context;
import android.util.Log;

import fr.quavero.android.api.http.services.HttpServices;

public abstract class GetCacheFileHttpThread extends GetAndSaveFileHttpThread {

	protected String fileName;

	public GetCacheFileHttpThread(Context context, int method, String remoteFileUrl, String fileName, int fileMode, boolean localFileRequired, boolean cache, Object context_tag) {
		super(context, method, remoteFileUrl, fileName, fileMode, cache, context_tag);
		this.fileName = fileName;
	}
	
	public GetCacheFileHttpThread(Context context, int method, String remoteFileUrl, String fileName, String localFileName, boolean localFileRequired, Object context_tag) {
		super(context, method, remoteFileUrl, fileName, localFileName, localFileRequired, context_tag);
		this.fileName = localFileName;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
		// Also moves localFile to this name inside the app's files directory, so run checks that
		// location for a cached copy.
		super.setLocalFile(context.getFilesDir().getAbsolutePath(), fileName);
	}

	@Override
	public void run() {
		if (localFile.exists() && localFile.length() > 0) {
			HttpServices.getInstance().onThreadStarted(this);
			if (Log.isLoggable("example_api_http", Log.DEBUG)) {
				Log.d("example_api_http", this.getClass().getName()+" - Response Cached File : "+localFile.getAbsolutePath());
			}
			onFileReceived(localFile);
			HttpServices.getInstance().onThreadFinished(this);
		}
		else {
			super.run();
		}
	}
}
