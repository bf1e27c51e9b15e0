package fr.quavero.android.api.media.radio;

import android.app.Notification;
import android.content.Context;

import fr.quavero.android.api.media.stream.MediaStreamNotificationManager;

/**
 * @propertyExplain Radio notification manager class
 */

public class RadioNotificationManager extends MediaStreamNotificationManager {
	
	/*****************************************************
	 * CONSTRUCTORS
	 *****************************************************/
	
	/**
	 * Constructs a new Radio notification manager
	 * @param context the context
	 */
	public RadioNotificationManager(Context context) {
		
		super(context);
	}
	

	/*****************************************************
	 * INSTANCE METHODS
	 *****************************************************/
	
    /**
     * Builds the notification from the ShoutCast metadata
     * @param shoutCastMetadata the ShoutCast metadata
     * @return Notification the notification
     */
    public Notification buildNotification(ShoutCastMetadata shoutCastMetadata) {
    	
    	return super.buildNotification(shoutCastMetadata.getArtist(), shoutCastMetadata.getTitle());
    }
}
