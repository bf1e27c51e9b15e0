package fr.quavero.android.api.media.radio;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import fr.quavero.android.api.media.stream.MediaStream;
import fr.quavero.android.api.media.stream.MediaStreamPlaybackService;

/**
 * @propertyExplain RadioPlaybackService
 */

public class RadioPlaybackService extends MediaStreamPlaybackService {
	
	/*****************************************************
	 * STATIC FIELDS
	 *****************************************************/
	
	/*
	 * Extra notify metadata polling frequency
	 */
	public final static String EXTRA_METADATA_POLLING_FREQUENCY = "com.myjungly.android.musicstation.extra.metadatapollingfrequency";
	
	/*
	 * Extra notify retrieve shout cast metadata
	 */
	public final static String EXTRA_RETRIEVE_SHOUTCAST_METADATA = "com.myjungly.android.musicstation.extra.retrieveshoutcastmetadata";
	
	/*
	 * Extra covers url
	 */
	public final static String EXTRA_COVERS_URL = "com.myjungly.android.musicstation.extra.coversurl";
	
	/*****************************************************
	 * INSTANCE FIELDS
	 *****************************************************/
	
	/*
	 * Metadata manager
	 */
	private ShoutCastMetadataManager mShoutCastMetadataManager;
	
	/*
	 * Covers manager
	 */
	private RadioCoversManager mCoversManager;
	
	/*
	 * Radio notification manager
	 */
	private RadioNotificationManager mNotificationManager;
	
	
	/*****************************************************
	 * INHERITED METHODS
	 *****************************************************/
    
    /**
     * {@inheritDoc}
     */
    public void onCreate() {
    	
    	super.onCreate();
    	
    	// Inits Radio notification manager
    	mNotificationManager = new RadioNotificationManager(this);
    	super.setNotificationManager(mNotificationManager);
    	
		// Registers itself to the radio playback state broadcast
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.myjungly.android.musicstation.action.mediaplaybackstate");
		this.registerReceiver(mRadioPlaybackReceiver, filter);
		
		// Registers itself to the shout cast metadata broadcast
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(ShoutCastMetadataManager.ACTION_SHOUT_CAST_METADATA);
		this.registerReceiver(mShoutCastMetadataReceiver, filter2);
		
		// Inits the shoutcast metadatas manager
		mShoutCastMetadataManager = new ShoutCastMetadataManager(this);
		
    	// Inits the covers manager
    	mCoversManager = new RadioCoversManager(this);
    }
    
    /**
     * {@inheritDoc}
     */
    public void onDestroy() {
    	
    	// Unregisters broadcast receivers
    	unregisterReceiver(mRadioPlaybackReceiver);
    	unregisterReceiver(mShoutCastMetadataReceiver);
    	
    	// Stops the shout cast metadatas manager
    	mShoutCastMetadataManager.stop();
    	
    	// Stops the covers manager
    	mCoversManager.stop();
    	
    	super.onDestroy();
    }
    
    /**
     * {@inheritDoc}
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
    	
    	// If the intent is not null
    	if(intent != null) {
    		
        	// If the polling frequency extra is set
        	if(intent.hasExtra(EXTRA_METADATA_POLLING_FREQUENCY))
        	{
        		// Starts the shout cast metadatas manager
        		mShoutCastMetadataManager.start();
        	}
        	else {
        		// Stops the shout cast metadatas manager
        		mShoutCastMetadataManager.stop();
        	}

        	// If the intent contains the retreive shoutcast metadata extra
        	if(intent.getBooleanExtra(EXTRA_RETRIEVE_SHOUTCAST_METADATA, false)) {
        		
        		// Starts the shout cast metadatas manager
        		mShoutCastMetadataManager.start();
        	}
        	else {
        		
        		// Stops the shout cast metadatas manager
        		mShoutCastMetadataManager.stop();
        	}
        	
        	if(intent.hasExtra(EXTRA_COVERS_URL)) {
        		
        		// Starts the covers manager
        		mCoversManager.start(intent.getStringExtra(EXTRA_COVERS_URL));
        	}
        	else {
        		
        		// Stops the covers manager
        		mCoversManager.stop();
        	}
    	}
    	
        return super.onStartCommand(intent, flags, startId);
    }
    
    /**
     * {@inheritDoc}
     */
    public IBinder onBind(Intent intent) {
    	
    	return mBinder;
    }
	
	
	/*****************************************************
	 * SUB CLASSES
	 *****************************************************/
	
    /**
     * Radio playback binder
     */
    public class RadioPlaybackBinder extends Binder {
    	
    	/**
    	 * Gets this service
    	 * @return Service this service
    	 */
        RadioPlaybackService getService() {
        	
        	return RadioPlaybackService.this;
        }
    }
	
	/*
	 * Radio playback binder
	 */
	private final IBinder mBinder = new RadioPlaybackBinder();
 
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
		    	
		    		// Playback states for which the notification is refreshed
			    	case 0:
			    	case 2:
			    	case 3:
			    	case 4:
			    	case 5:
			    	case 6:
			    		
			    		// Gets the Media stream extra
			    		MediaStream stream = (MediaStream) intent.getSerializableExtra("com.myjungly.android.musicstation.extra.stream"); 
	
			    		// Builds the notification regarding to the state of stream
			    		Notification notification = mNotificationManager.buildNotification(stream, playbackState);
			    		
						// If the notification is not null
						if(notification != null) {
							
							// Sends notification
							mNotificationManager.sendNotification(notification);
						}
						
						break;
			    	
		    		// Nothing to do on other states
		    		default:
		    	}
			}
		}
	};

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

	    		// Gets the SHOUT CAST metadata extra
	    		ShoutCastMetadata shoutCastMetadata = (ShoutCastMetadata) intent.getSerializableExtra(ShoutCastMetadataManager.EXTRA_METADATA);

	    		// Builds the notification
	    		Notification notification = mNotificationManager.buildNotification(shoutCastMetadata);
	    		
				// If the notification is not null
				if(notification != null) {
					
					// Sends notification
					mNotificationManager.sendNotification(notification);
				}
			}
		}
	};
}
