package fr.quavero.android.api.media.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import fr.quavero.android.api.media.stream.MediaStream;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @propertyExplain ShoutCast metadata manager class
 */
public class ShoutCastMetadataManager {
	
	/*****************************************************
	 * STATIC FIELDS
	 *****************************************************/
	
	/*
	 * Fields names
	 */
	private static final String STREAM_TITLE = "StreamTitle";
	private static final String STREAM_TITLE_REPLAY = "StreamTitleReplay";
	
	/*
	 * Shout cast metadata action
	 */
	public final static String ACTION_SHOUT_CAST_METADATA = "com.myjungly.android.musicstation.action.shoutcastmetadata";
	
	/*
	 * Stream Extra
	 */
	public final static String EXTRA_STREAM = "com.myjungly.android.musicstation.extra.stream";
	
	/*
	 * Metadata Extra
	 */
	public final static String EXTRA_METADATA = "com.myjungly.android.musicstation.extra.metadata";
	
	/*
	 * Default metadata polling frequency
	 */
	private static final int DEFAULT_METADATA_POLLING_FREQUENCY = 5000;
	
	
	/*****************************************************
	 * INSTANCE FIELDS
	 *****************************************************/
	
	/*
	 * Metadata polling frequency
	 */
	private int mMetadataPollingFrequency;
	
	/*
	 * Metadata polling asynctask
	 */
	private MetadataPollingAsyncTask mPollingAsyncTask;
	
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
	 * Constructs a new ShoutCast metadata manager
	 * @param context the context
	 */
	public ShoutCastMetadataManager(Context context) {
		
		mMetadataPollingFrequency = DEFAULT_METADATA_POLLING_FREQUENCY;
		mPollingAsyncTask = null;
		mContext = context;
		mIsStarted = false;
	}
	
	
	/*****************************************************
	 * INSTANCE METHODS
	 *****************************************************/
	
	/**
	 * Starts the ShoutCast metadatas manager
	 */
	public void start() {
		
		// If the metadatas manager is not already started
		if(!mIsStarted) {
			
			// Registers itself to the radio playback state broadcast
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.myjungly.android.musicstation.action.mediaplaybackstate");
			filter.setPriority(1000);
			mContext.registerReceiver(mRadioPlaybackReceiver, filter);
		}
		mIsStarted = true;
	}

	/**
	 * Stops the ShoutCast metadatas manager
	 */
	public void stop() {
		
		// If the metadatas manager is started
		if(mIsStarted) {
			
			mContext.unregisterReceiver(mRadioPlaybackReceiver);
			
			// Stops metadatas download
			stopMetadatasDownload();
		}
		mIsStarted = false;
	}
	
	/**
	 * Starts the ShoutCast metadatas download
	 * @param stream the MediaStream
	 */
	public void startMetadatasDownload(MediaStream stream) {
		
		// Stops existing download
		stopMetadatasDownload();
		
		// If stream is not null
		if(stream != null) {
			
			// Starts download async task
			mPollingAsyncTask = new MetadataPollingAsyncTask();
			mPollingAsyncTask.execute(stream);
		}
	}

	/**
	 * Stops the ShoutCast metadatas download
	 */
	public void stopMetadatasDownload() {
		
		// If the AsyncTask is defined
		if(mPollingAsyncTask != null) {
			
			// Cancels it
			mPollingAsyncTask.cancel(false);
			
			// Unreference it
			mPollingAsyncTask = null;
		}
		
	}
	
	/**
	 * Gets the metadata polling frequency
	 * @return int the metadata polling frequency
	 */
	public int getMetadataPollingFrequency() {
		
		return mMetadataPollingFrequency;
	}
	
	/**
	 * Sets the metadata polling frequency
	 * @param metadataPollingFrequency the metadata polling frequency;
	 */
	public void setMetadataPollingFrequency(int metadataPollingFrequency) {
		
		mMetadataPollingFrequency = metadataPollingFrequency;
	}
	
	/**
	 * Retrieves the metadata
	 * @param strUrl the stream URL
	 * @return ShoutCastMetadata the ShoutCast metadatas
	 */
	@SuppressWarnings("null")
	private ShoutCastMetadata retrieveMetadata(String strUrl) {
		
		// Result
	    ShoutCastMetadata shoutCastMetadata = null;
	    InputStream iStream = null;
	    
	    if(strUrl != null) {
	    	
	    	URL url;
	    	HttpURLConnection conn = null;

	    	try {
	    		url = new URL(strUrl);
	    		conn = (HttpURLConnection) url.openConnection();
	    
			    conn.setRequestProperty("User-Agent", "app.example.radio");
	            conn.setRequestProperty("User-Control", "no-cache");
	            conn.setRequestProperty("Pragma", "no-cache");
	            
	            conn.setRequestProperty("Icy-MetaData", "1"); // This tells the server that we support metadata.        
	            
	            conn.setRequestProperty("Connection", "close");
	            conn.setRequestProperty("Accept", null);
		    
	            conn.setConnectTimeout(6000);
		        conn.setReadTimeout(6000);
		        conn.setAllowUserInteraction(false);
		        conn.setUseCaches(false);
		        conn.connect();
	           
	            Map<String, List<String>> headers = conn.getHeaderFields();
	            iStream = conn.getInputStream();
	    
	            // Checks if the metadatas interval in available
	            int metadataInterval = 0;
	            if(headers.containsKey("icy-metaint")) {
	            	
		            metadataInterval = Integer.parseInt(headers.get("icy-metaint").get(0));
	            }
	            else {

	            	// Reads the headers from the stream
	            	StringBuffer buffer = new StringBuffer();
	            	int counter = 0;
	            	int readChar;
	            	while((readChar = iStream.read()) != -1) {
	            		counter++;
	            	    buffer.append((char) readChar);
	            	    if(((buffer.length() > 5) && (buffer.substring(buffer.length() - 4, buffer.length()).equals("\r\n\r\n"))) ||(counter > 200)) {
	            	    	break;
	            	    }
	            	}
	            	
	            	Pattern p = Pattern.compile("\\r\\n(icy-metaint):\\s*(.*)\\r\\n");
	            	Matcher m = p.matcher(buffer.toString());
	            	if (m.find()) {
	            		
	            		metadataInterval = Integer.parseInt(m.group(2));
	            	}
	            }
	
			    if(metadataInterval != 0) { // If metadataInterval is zero, there is no metadata
	            	
	            	// Reads stream to find StreamTitle
	            	int one_char = 0,
		            cursor = 0;
	            	
	            	// Metadata length, read from the byte following the audio block
	            	int metadataLength = 4080;
	            	
	            	StringBuilder metadataBuff = new StringBuilder();
	            	
			        while((one_char = iStream.read()) != -1){
	
			        	cursor += 1;
	
			        	// The byte after the audio block gives the metadata length in blocks of 16 bytes
			        	if(cursor == metadataInterval + 1) {
			        		metadataLength = one_char * 16;
			        	}
	
			        	if((cursor > metadataInterval + 1) && (cursor <= (metadataInterval + 1 + metadataLength))) {
			        		if(one_char != 0) {
			        			metadataBuff.append((char) one_char);
			        		}
			        	}
			
			        	// End of the metadata
			        	if(cursor > (metadataInterval + metadataLength)) {
			        		break;
			        	}
			        }
			        
			        shoutCastMetadata = parseMetadata(metadataBuff.toString());
	            }
	    	}
	    	catch(Exception e) {
	    		e.printStackTrace();
	    	}
	    	finally {
	    		
	    		// Closes the stream
		    	try {
		    		if(iStream != null) {
		    			iStream.close();
		    		}
		    	}
		    	catch(Exception e) {}
		    	
	            try {
	                if(conn != null) {
	                    conn.disconnect();
	                }
	            } catch (Exception e) {              
	            }
	    	}
	    }
		return shoutCastMetadata;
	}
	
	/**
	 * Parses the metadata
	 * @param strMetadata the stream metadata
	 * @return ShoutCastMetadata the ShoutCast metadatas
	 */
	private ShoutCastMetadata parseMetadata(String strMetadata) {
		
		ShoutCastMetadata shoutCastMetadata = null;

	    // All metadata is stored in a hashmap...
	    HashMap<String, String> metadata = new HashMap<String, String>();
	
	    String[] metadataChunks = strMetadata.split(";");
	    Pattern pattern = Pattern.compile("^([a-zA-Z]+)=\\'(.*)\\'$");
	
	    for(int i = 0; i < metadataChunks.length; i++) {
	    	
	    	Matcher matcher = pattern.matcher(metadataChunks[i]);
	    	if (matcher.find()) {
	    		
	    		// Stores the key (group 1) and its value (group 2)
	    		metadata.put(matcher.group(1), matcher.group(2));
	    	}
	    }
	
	    // Gets the StreamTitle, usually in the format Artist - Song Title
	    String ret = metadata.get(STREAM_TITLE);
	    
	    // Falls back on the StreamTitleReplay when the StreamTitle is empty
	    if(ret == null || ret.trim().equals("")) {
	    	
	    	ret = metadata.get(STREAM_TITLE_REPLAY);
	    }
	    // If a title has been found
	    if(ret != null && !ret.trim().equals("")) {
	    	
	    	shoutCastMetadata = new ShoutCastMetadata();
	    	shoutCastMetadata.setStreamTitle(ret);
	    	
	    	// Tries to parse artist & title, usually separated by '-'
	    	if(ret.indexOf("-") != -1) {
	    		shoutCastMetadata.setArtist(ret.substring(0, ret.indexOf("-")).trim());
	    		shoutCastMetadata.setTitle(ret.substring(ret.indexOf("-") + 1).trim());
	    	}
	    	else {
	    		shoutCastMetadata.setArtist(ret.trim());
	    		shoutCastMetadata.setTitle("");
	    	}
	    }
		return shoutCastMetadata;
	}
	
	/**
	 * Notifies the metadatas changed
	 * @param stream
	 * @param metadata
	 */
	private void notifyMetadatasChanged(MediaStream stream, ShoutCastMetadata metadata) {
		
		// Sends broadcast
		Intent intent = new Intent(ACTION_SHOUT_CAST_METADATA);
		intent.putExtra(EXTRA_STREAM, stream);
		intent.putExtra(EXTRA_METADATA, metadata);
		mContext.sendBroadcast(intent);
	}
	
	
	/*****************************************************
	 * SUB CLASSES
	 *****************************************************/
	
	/**
	 * Metadata polling asynctask
	 */
	private class MetadataPollingAsyncTask extends AsyncTask<MediaStream, Void, Boolean> {
		
		private MediaStream mStream;

		/*****************************************************
		 * INHERITED METHODS
		 *****************************************************/
		
	    /**
	     * {@inheritDoc}
	     */
	    protected Boolean doInBackground(MediaStream... params) {
	    	
	    	// Checks the param
	    	if((params != null) && (params.length > 0)) {
	    		
	    		// Stores it into the stream field
	    		mStream = params[0];
	    		
	    		int nbErrors = 0;
	    		try {
		    		// While the polling is not cancelled and the number of errors is not reached
		    		while((nbErrors < 2) && !isCancelled()) {
		    	    		
			    		// Retrieves the metadatas
			    		ShoutCastMetadata metadata = retrieveMetadata(mStream.getUrl());
			    		
			    		if(metadata != null) {
			    			
			    			if(!isCancelled()) {
			    				// Notifies it
					    		notifyMetadatasChanged(mStream, metadata);
			    			}
			    			nbErrors = 0;
			    		}
			    		else {
			    			nbErrors++;
			    		}
						Thread.sleep(mMetadataPollingFrequency);
		    		}
	    		}
	    		catch(InterruptedException e) {}
	    	}
	    	
	    	return true;
	    }
	}
	
	/**
	 * A receiver to PLAYBACK_STATE_... messages broadcasted by the player
	 */
	private BroadcastReceiver mRadioPlaybackReceiver = new BroadcastReceiver() {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			
			// If the action is related to the playback
			if("com.myjungly.android.musicstation.action.mediaplaybackstate".equals(intent.getAction())) {
				
				// Gets the playbackState extra
				int playbackState = intent.getIntExtra("com.myjungly.android.musicstation.extra.playbackstate", -1);
				
		    	switch(playbackState) {
		    	
		    	case 0:
		    	
		    		MediaStream stream = (MediaStream) intent.getSerializableExtra("com.myjungly.android.musicstation.extra.stream");
		    		
		    		// Starts downloading the metadatas
		    		startMetadatasDownload(stream);
		    		
		    		break;
		    	default:
		    	
		    		// Stops downloading the metadatas
		    		stopMetadatasDownload();
		    	}
			}
		}
	};
}
