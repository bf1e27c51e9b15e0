package fr.quavero.android.api.media.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import fr.quavero.android.api.asynctask.Tls12;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @propertyExplain Radio covers manager class
 */

public class RadioCoversManager {
	
	/*****************************************************
	 * STATIC FIELDS
	 *****************************************************/
	
	/**
	 * Cover broadcasted action
	 */
	public final static String ACTION_COVER = "com.myjungly.android.musicstation.action.cover";
	
	/**
	 * Cover file broadcasted extra 
	 */
	public final static String EXTRA_COVER_FILE = "com.myjungly.android.musicstation.extra.cover";
	
	/**
	 * Metadata broadcasted extra
	 */
	public final static String EXTRA_METADATA = "com.myjungly.android.musicstation.extra.metadata";

	
	/*****************************************************
	 * INSTANCE FIELDS
	 *****************************************************/
	
	/**
	 * Cover url
	 */
	private String mCoverUrl;
	
	/**
	 * Cover download asynctask
	 */
	private CoverDownloadAsyncTask mCoverDownloadAsyncTask;
	
	/*
	 * Context
	 */
	private Context mContext;
	
	/*
	 * Is started
	 */
	private boolean mIsStarted;
	
	
	/*****************************************************
	 * CONSTRUCTORS
	 *****************************************************/
	
	/**
	 * Constructs a new Radio covers manager
	 * @param context the context
	 */
	public RadioCoversManager(Context context) {
		
		mCoverUrl = null;
		mCoverDownloadAsyncTask = null;
		mContext = context;
		mIsStarted = false;
	}
	
	
	/*****************************************************
	 * INSTANCE METHODS
	 *****************************************************/
	
	/**
	 * Starts the cover manager
	 * @param coverUrl the cover url
	 */
	public void start(String coverUrl) {
		
		// Stores data
		mCoverUrl = coverUrl;
		
		// If the radio covers manager is not already started
		if(!mIsStarted) {
			
			// Registers itself to the metadatas broadcast
			IntentFilter filter = new IntentFilter();
			filter.addAction(ShoutCastMetadataManager.ACTION_SHOUT_CAST_METADATA);
			filter.setPriority(1000);
			mContext.registerReceiver(mShoutCastMetadataReceiver, filter);
		}
		mIsStarted = true;
	}
	
	/**
	 * Stops the cover manager
	 */
	public void stop() {
		
		// If the radio covers manager is started
		if(mIsStarted) {
			mContext.unregisterReceiver(mShoutCastMetadataReceiver);
			
			// Stops cover download
			stopCoverDownload();
		}
		
		mIsStarted = false;
	}
	
	/**
	 * Starts the covers download
	 * @param metadata the metadata
	 */
	public void startCoverDownload(ShoutCastMetadata metadata) {
		
		// Checks if the cover file is already in the covers cache directory
		File coversDir = new File(mContext.getExternalCacheDir(), "RadioCovers");
		File cover = (metadata != null) ? new File(coversDir, metadata.getStreamTitle() + ".jpg") : null;
		if(cover != null && cover.exists() && isInsideDir(coversDir, cover)) {
			
			// Notifies the cover change
			notifyCoverChanged(metadata, cover);
		}
		
		else {
			
			// Stops existing download
			stopCoverDownload();
			
			// If metadata is not null
			if(metadata != null) {
				
				// Starts download async task
				mCoverDownloadAsyncTask = new CoverDownloadAsyncTask();
				mCoverDownloadAsyncTask.execute(metadata);
			}
		}
	}
	
	/**
	 * Stops the covers download
	 */
	public void stopCoverDownload() {
		
		// If the AsyncTask is defined
		if(mCoverDownloadAsyncTask != null) {
			
			// Cancels it
			mCoverDownloadAsyncTask.cancel(false);
			
			// Unreference it
			mCoverDownloadAsyncTask = null;
		}
	}
	
	/**
	 * Gets covers directory
	 * @param context the context
	 * @return File the covers directory
	 */
	public static File getCoversDir(Context context) {
		
		File coversDir = null;
		File extCacheDir = context.getExternalCacheDir();
		coversDir = new File(extCacheDir.getPath(), "RadioCovers");
		if(!coversDir.exists())	{
			coversDir.mkdirs();
		}
		
		return coversDir;
	}
	
	/**
	 * Checks whether a file is located inside a directory
	 * @param dir the directory
	 * @param file the file
	 * @return boolean true if the file is inside the directory
	 */
	private static boolean isInsideDir(File dir, File file) {
		
		try {
			String dirPath = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(dirPath);
		}
		catch(IOException e) {
			return false;
		}
	}
	
	/**
	 * Notifies the cover changed
	 * @param metadata the metadata
	 * @param cover the cover
	 */
	private void notifyCoverChanged(ShoutCastMetadata metadata, File cover) {
		
		// Sends broadcast
		Intent intent = new Intent(ACTION_COVER);
		intent.putExtra(RadioCoversManager.EXTRA_METADATA, metadata);
		intent.putExtra(RadioCoversManager.EXTRA_COVER_FILE, cover);
		mContext.sendBroadcast(intent);
	}
	
	
	/*****************************************************
	 * SUB CLASSES
	 *****************************************************/
	
	/**
	 * Cover download asynctask
	 */
	private class CoverDownloadAsyncTask extends AsyncTask<ShoutCastMetadata, Void, File> {
		
		/**
		 * Shout cast metadata
		 */
		private ShoutCastMetadata mShoutCastMetadata;

		
		/*****************************************************
		 * INHERITED METHODS
		 *****************************************************/
		
	    /**
	     * {@inheritDoc}
	     */
	    protected File doInBackground(ShoutCastMetadata... params) {
	    	
	    	// The file result
	    	File result = null;
	    	
	    	// If param is not null
	    	if((params.length > 0) && (params[0] != null)) {
	    		
	    		// Gets the shout cast metadata
	    		mShoutCastMetadata = params[0];
	    		
	    		// Calculate the covers dir
	    		File coversDir = getCoversDir(mContext);
	    		
	    		// Builds the file name from the metadata stream title
	    		result = new File(coversDir, mShoutCastMetadata.getStreamTitle() + ".jpg");
	    		if(!isInsideDir(coversDir, result)) {
	    			
	    			// No cover when the file name leaves the covers dir
	    			return null;
	    		}
	    		InputStream is = null;
	    		FileOutputStream fos = null;
	    		
	    		try {
	    			
	    			// Builds the cover url
	    			URL url = new URL(String.format(mCoverUrl, mShoutCastMetadata.getStreamTitle()));
	    			
	    			// Validates the URL
	    			new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
	    					url.getPort(), url.getPath(), url.getQuery(), url.getRef());
	    			
	    			// Downloads the cover
    				Request request = new Request.Builder().url(url).build();
	    			Response okResponse = Tls12.newHttpClient().newCall(request).execute();
	    			
	    			if(okResponse.code() == 200)
	    			{
	    				is = okResponse.body().byteStream();
		    			Bitmap bitmap = BitmapFactory.decodeStream(is);
		    			fos = new FileOutputStream(result);
		    			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	    			}
	    			else {
	    				okResponse.close();
	    			}
	    		}
	    		catch(Exception e) {
	    			
	    			// If the destination file already exists
	    			if(result.exists()) {
	    				
	    				// Removes it
	    				result.delete();
	    			}
	    			
	    			// No cover on failure
	    			result = null;
	    		}
	    		finally {
	    			
	    			// Closes the http stream
	    			try {
	    				if(is != null) {
	    					is.close();
	    				}
	    			}
	    			catch(Exception e) {
	    			}
	    			
	    			// Closes the file output stream
	    			try {
	    				if(fos != null) {
	    					fos.close();
	    				}
	    			}
	    			catch(Exception e) {
	    			}
	    		}
	    	}
	    	
	    	// Returns the file result
	    	return result;
	    }
	    
	    /**
	     * {@inheritDoc}
	     */
	    protected void onPostExecute(File result) {
	    	
	    	// Notifies the cover change
	    	notifyCoverChanged(mShoutCastMetadata, result);
	    }
	}
	
	/**
	 * A receiver to SHOUT CAST metadata broadcasted by the metadata manager
	 */
	private BroadcastReceiver mShoutCastMetadataReceiver = new BroadcastReceiver() {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			
			// If the action is related to a SHOUT CAST metadata
			if(ShoutCastMetadataManager.ACTION_SHOUT_CAST_METADATA.equals(intent.getAction())) {
				
				ShoutCastMetadata metadata = (ShoutCastMetadata) intent.getSerializableExtra(ShoutCastMetadataManager.EXTRA_METADATA); 
				startCoverDownload(metadata);
			}
		}
	};
}
