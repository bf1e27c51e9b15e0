/*
 * Downloads an HTTP response body into a local file and hands the finished file to a subclass
 * through onFileReceived. The target File is built from a directory and a name, defaulting to the
 * app's files directory. The response stream is copied in 1024-byte chunks with progress
 * reporting. onFileReceived runs only when the copy finishes uninterrupted and the file is
 * non-empty, and an interrupted or failed copy deletes the partial file.
 */
package fr.quavero.android.api.http.threads;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

public abstract class  GetAndSaveFileHttpThread extends BaseHttpThread {
	
	/**
	 * Download target, assigned only through setLocalFile.
	 */
	protected File localFile;
	
	/**
	 * Mode passed to openFileOutput for files directly in the files directory; left at 0 unless
	 * the fileMode constructor is used.
	 */
	protected int fileMode;

	public GetAndSaveFileHttpThread(Context context) {
		super(context);
		// localFile stays null here, so setLocalFile must be called before the response stream is
		// handled.
		super.setMethod(0);
	}
	
	public GetAndSaveFileHttpThread(Context context, int method, String remoteFileUrl, String localFileName, int fileMode, boolean localFileRequired, Object context_tag) {
		this(context, method, remoteFileUrl, context.getFilesDir().getAbsolutePath(), localFileName, localFileRequired, context_tag);
		this.fileMode = fileMode;
	}
	
	public GetAndSaveFileHttpThread(Context context, int method, String remoteFileUrl, String localFileDirectory, String localFileName, boolean localFileRequired, Object context_tag) {
		super(context, method, remoteFileUrl, 0, new ArrayList<NameValuePair>(), localFileRequired, context_tag);
		setLocalFile(localFileDirectory, localFileName);
	}

	public void setLocalFile(String localFileDirectory, String localFileName) {
		this.localFile = new File(localFileDirectory, localFileName);
	}
	
	public String getRemoteFileUrl() {
		return super.getUrl();
	}
	
	public void setRemoteFileUrl(String remoteFileUrl) {
		super.setUrl(remoteFileUrl);
	}
	
	@Override
	public int onInputStreamOpened(InputStream input, long contentLength) throws IOException {
		FileOutputStream output = null;
		int result = 2;
		try {
			try {
				if (localFile.getParentFile() != null && !localFile.getParentFile().exists()) {
					localFile.getParentFile().mkdirs();
				}
				if (localFile.exists()) {
					localFile.delete();
				}
				// A file directly inside getFilesDir() is opened through openFileOutput so
				// fileMode applies; any other location gets a plain FileOutputStream.
				if (localFile.getParentFile().getAbsolutePath().equals(context.getFilesDir().getAbsolutePath())) {
					output = context.openFileOutput(localFile.getName(), fileMode);
				}
				else {
					output = new FileOutputStream(localFile.getAbsolutePath());
				}
			}
			catch (Exception e) {
				Log.e("example_api_http", this.getClass().getName()+" - HTTP Error on "+super.getUrl(), e);
				// Errors preparing or opening the file return 6 without reading any of the stream.
				return 6;
			}
			int n;
			int totalRead = 0;
			byte data[] = new byte[1024];
			while (((n = input.read(data)) > 0) && !isInterrupted()) {
				output.write(data, 0, n);
				totalRead += n;
				if (contentLength > 0) {
					// The 100L makes the product a long before dividing, e.g. 512 of 2048 bytes
					// gives 25; with no known length progress holds at 50.
					super.setProgressPercent((int) (totalRead * 100L / contentLength));
				}
				else {
					super.setProgressPercent(50);
				}
			}
			if (!isInterrupted()) {
				super.setProgressPercent(100);
				output.flush();
				// An empty file leaves result at 2 and skips onFileReceived.
				if (localFile.length() > 0) {
					if (Log.isLoggable("example_api_http", Log.DEBUG)) {
						Log.d("example_api_http", this.getClass().getName()+" - Response File : "+localFile.getAbsolutePath());
					}
					result = onFileReceived(localFile);
				}
			}
		}
		catch (IOException e) {
			result = 2;
			if (localFile.exists()) {
				localFile.delete();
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
			// Runs on every exit path, so an interrupted download leaves no partial file.
			if (isInterrupted() && localFile.exists()) {
				localFile.delete();
			}
		}
		return result;
	}
	
	public abstract int onFileReceived(File localFile);
}
