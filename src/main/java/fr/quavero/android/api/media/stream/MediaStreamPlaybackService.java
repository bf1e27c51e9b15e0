/*
 * A started and bound Android service that plays one media stream and broadcasts every state
 * change as an intent carrying the stream and a state code. Intents handled in onStartCommand call
 * setStream, play, stop or togglePlayStop. Receivers and listeners registered in onCreate react to
 * undocking, connectivity, media buttons, phone calls and audio focus, and onDestroy removes them.
 * On an interruption, startWaiting stops the player and records a waiting code; stopWaiting
 * restarts playback once no waiting code is left. mState and mWaitingStates are shared by every
 * callback and decide what each one does.
 */
package fr.quavero.android.api.media.stream;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaStreamPlaybackService extends Service {
	/**
	 * Intent actions and extra keys used between callers and this service; the receivers further
	 * down listen for action names defined here as literals.
	 */
	public static final String ACTION_SET_STREAM = "com.myjungly.android.musicstation.action.setstream";
	public static final String ACTION_PLAY = "com.myjungly.android.musicstation.action.play";
	public static final String ACTION_STOP = "com.myjungly.android.musicstation.action.stop";	
	public static final String ACTION_TOGGLE_PLAY = "com.myjungly.android.musicstation.action.toggleplay";
	public static final String ACTION_MEDIA_PLAYBACK_GET_STATE = "com.myjungly.android.musicstation.action.mediaplaybackgetstate";
	public static final String ACTION_MEDIA_PLAYBACK_SERVICE_STOPPED = "com.myjungly.android.musicstation.action.playbayservicestopped";
	public static final String ACTION_MEDIA_PLAYBACK_STATE = "com.myjungly.android.musicstation.action.mediaplaybackstate";
	
	public static final String EXTRA_STREAM = "com.myjungly.android.musicstation.extra.stream";
	public static final String EXTRA_STATE = "com.myjungly.android.musicstation.extra.playbackstate";	
	public static final String EXTRA_BASE_NOTIFICATION= "com.myjungly.android.musicstation.extra.basenotification";
	public static final String EXTRA_LOCK_WIFI= "com.myjungly.android.musicstation.extra.lockwifi";
	
	// Service states
	public static final int STATE_PLAYING = 0;
	public static final int STATE_STOPPED = 1;
	public static final int STATE_LOADING = 2;
	
	// Error states
	public static final int STATE_ERROR = 3; // Any error happened
	/**
	 * States 4 to 6 are set only by startWaiting, so isPlaying() is false while any of them is
	 * current.
	 */
	public static final int STATE_WAITING_FOR_AUDIO_FOCUS_GAIN = 4;
	public static final int STATE_WAITING_FOR_CONNECTIVITY = 5;
	public static final int STATE_WAITING_FOR_PHONE_CALL_END = 6;
	
	public static final int NOTIFICATION_ID = 100;
	
	/**
	 * Holds exactly one state code; listeners learn each change through notifyStateChanged.
	 */
	private int mState = STATE_STOPPED;
	/**
	 * Every waiting code not yet cleared, with no duplicates because startWaiting checks before
	 * adding; play() and stop() empty it.
	 */
	private List<Integer> mWaitingStates = new ArrayList<Integer>();
	
	/** Media player 
	 * @uml.property  name="mPlayer"
	 * @uml.associationEnd  
	 */
	private MediaStreamMultiPlayer mPlayer;
	/** Notification Manager 
	 * @uml.property  name="mNotificationManager"
	 * @uml.associationEnd  
	 */
	private MediaStreamNotificationManager mNotificationManager;
	/** Stream that will be played / that is playing 
	 * @uml.property  name="mStream"
	 * @uml.associationEnd  
	 */
	private MediaStream mStream;
	/** Manager used to handle connectivity change 
	 * @uml.property  name="mConnectivityManager"
	 * @uml.associationEnd  
	 */
	private MediaStreamConnectivityManager mConnectivityManager;
	/** Manager used to handle media button 
	 * @uml.property  name="mMediaButtonManager"
	 * @uml.associationEnd  
	 */
	private MediaStreamMediaButtonManager mMediaButtonManager;
	
	/** Telephony Manager to handle incoming calls 
	 * @uml.property  name="mTelephonyManager"
	 * @uml.associationEnd  
	 */
	private TelephonyManager mTelephonyManager;
	
	/** Audio Manager for Audio focus 
	 * @uml.property  name="mAudioManager"
	 * @uml.associationEnd  
	 */
	private AudioManager mAudioManager;
	
	/*
	 * Handler of mediaplayer messages
	 */
    private Handler mMediaplayerHandler = new Handler() {
        // Reacts to message codes sent by the player through the handler set in onCreate.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                play();
                break;
            case 2:
                play();
                break;
            // Calls play() only while still LOADING, so a stop or a wait that happens during
            // loading keeps playback from starting.
            case 3:
                if (mState == STATE_LOADING) {
                	play();
                }
                break;
            // Broadcasts STATE_ERROR only when the player never became initialized.
            case 4:
            	if (!mPlayer.isInitialized()) {
            		mState = STATE_ERROR;
            		notifyStateChanged();
            	}
                break;
            default:
                break;
            }
        }
    };
	
    /*
     * Handle dock state change
     */
	private BroadcastReceiver mDockReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The containsKey check comes first, so an event without a dock state does nothing;
			// undocking stops playback but keeps the notification.
			if (intent.getExtras().containsKey(Intent.EXTRA_DOCK_STATE) &&
					intent.getExtras().getInt(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_DESK) == Intent.EXTRA_DOCK_STATE_UNDOCKED) {
				stop(false);
			}
		}
    }; 
	
    /*
     * Handle connectivity change
     */
	private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.myjungly.android.musicstation.action.connectivitylost".equals(action)) {
				// A stopped service ignores connectivity loss, so a later restore cannot start
				// playback that the user stopped.
				if (isPlaying() || isWaiting()) {
					startWaiting(STATE_WAITING_FOR_CONNECTIVITY);
				}
			} else if ("com.myjungly.android.musicstation.action.connectivityrestored".equals(action)) {
				if (isWaitingFor(STATE_WAITING_FOR_CONNECTIVITY)) {
					stopWaiting(STATE_WAITING_FOR_CONNECTIVITY);
				}
			}
		}
    }; 
    
    /*
     * Handle media buttons
     */
    private BroadcastReceiver mMediaButtonReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.myjungly.android.musicstation.action.mediabuttonpressed".equals(intent.getAction())) {
				// A missing extra gives -1 and matches no case; codes 0 and 1 stop without
				// removing the notification, and code 2 toggles.
				switch (intent.getIntExtra("com.myjungly.android.musicstation.extra.mediabutton", -1)) {
					case 0:
					case 1:
						stop(false);
						break;
					case 2:
						togglePlayStop();
						break;
				}
			}
		}
    }; 
    
    /*
     * Handle Phone calls
     */
    private PhoneStateListener mPhoneListener = new PhoneStateListener() {
    	@Override
        public void onCallStateChanged(int state, String incomingNumber) {
			try {
	            switch (state) {
	                case TelephonyManager.CALL_STATE_IDLE:
                		if (isWaitingFor(STATE_WAITING_FOR_PHONE_CALL_END)) {
                    		stopWaiting(STATE_WAITING_FOR_PHONE_CALL_END);	                			
                		}
	                    break;
	                // Both ringing and an active call interrupt playback; only the return to idle
	                // clears the wait.
	                case TelephonyManager.CALL_STATE_OFFHOOK:
	                case TelephonyManager.CALL_STATE_RINGING:
	                	if (isPlaying() || isWaiting()) {
		                	startWaiting(STATE_WAITING_FOR_PHONE_CALL_END);				
		                }
	                    break;
	            }
			} catch (Exception e) {
				// Any exception thrown by the state handling is printed and dropped, so the
				// listener keeps being called.
				e.printStackTrace();
			}
       }
    };
    
    /*
     * Handle Audio Focus
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					if (isWaitingFor(STATE_WAITING_FOR_AUDIO_FOCUS_GAIN)) {
						stopWaiting(STATE_WAITING_FOR_AUDIO_FOCUS_GAIN);	
					}
			        break;
				// Transient and permanent loss are handled alike; other focus changes fall to the
				// default case and are ignored.
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				case AudioManager.AUDIOFOCUS_LOSS:
	                if (isPlaying() || isWaiting()) {
	                	startWaiting(STATE_WAITING_FOR_AUDIO_FOCUS_GAIN);				
	                }
					break;
				default:
					break;
			}
		}
	};
    
	/** Binder Class for this service */
    public class MediaPlaybackBinder extends Binder {
        /**
         * Lets a client in the same package that binds locally call this instance directly.
         */
        MediaStreamPlaybackService getService() {
            return MediaStreamPlaybackService.this;
        }
    }
    
    /** Binder instance 
     * @uml.property  name="mBinder"
     */
    private final IBinder mBinder = new MediaPlaybackBinder();
	
	/**
	 * Each receiver and listener registered here has a matching unregister step in onDestroy.
	 */
	@Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mPlayer = new MediaStreamMultiPlayer();
        mPlayer.setHandler(mMediaplayerHandler);
        mNotificationManager = new MediaStreamNotificationManager(this);
        
        IntentFilter filterDock = new IntentFilter();
        filterDock.addAction(Intent.ACTION_DOCK_EVENT);
        registerReceiver(mDockReceiver, filterDock);
        
        mConnectivityManager = new MediaStreamConnectivityManager(this);
        IntentFilter filterConnectivity = new IntentFilter();
        filterConnectivity.addAction("com.myjungly.android.musicstation.action.connectivitylost");
        filterConnectivity.addAction("com.myjungly.android.musicstation.action.connectivityrestored");
        registerReceiver(mConnectivityReceiver, filterConnectivity);
        
        mMediaButtonManager = new MediaStreamMediaButtonManager();
        mMediaButtonManager.start(this);
        
        IntentFilter filterMediaButton = new IntentFilter();
        filterMediaButton.addAction("com.myjungly.android.musicstation.action.mediabuttonpressed");
        registerReceiver(mMediaButtonReceiver, filterMediaButton);
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
	
	@Override
    public void onDestroy() {
		// Broadcasts STOPPED before the player is released, so listeners learn of the shutdown
		// first.
		mState = STATE_STOPPED;
		notifyStateChanged();
        mPlayer.release();
        mPlayer = null;
        // Pending player messages are removed because any of them would use mPlayer after it has
        // been set to null.
        mMediaplayerHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mDockReceiver);
        unregisterReceiver(mConnectivityReceiver);
        mConnectivityManager.cleanup();
        unregisterReceiver(mMediaButtonReceiver);
        mMediaButtonManager.stop();
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        // Errors from giving up audio focus are swallowed so the rest of the teardown and
        // super.onDestroy still run.
        try{
        	mAudioManager.abandonAudioFocus(mAudioFocusListener);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, which is then
        // ignored.
        if (intent != null) {
        	// Extras are applied before the action, so one intent can set the notification base or
        	// the wifi lock and also play.
        	if (intent.hasExtra(EXTRA_BASE_NOTIFICATION)) {
        		mNotificationManager.setBaseNotification(
        				(MediaStreamBaseNotification) intent.getSerializableExtra(EXTRA_BASE_NOTIFICATION));
        	}
        	if (intent.hasExtra(EXTRA_LOCK_WIFI)) {
        		mConnectivityManager.setMustLockWifi(intent.getBooleanExtra(EXTRA_LOCK_WIFI, false));
        	}
        	String action = intent.getAction();
        	if (ACTION_SET_STREAM.equals(action)) {
        		setStream((MediaStream) intent.getSerializableExtra(EXTRA_STREAM));
        	} else if (ACTION_PLAY.equals(action)) {
        		if (intent.hasExtra(EXTRA_STREAM)) {
		        	play((MediaStream) intent.getSerializableExtra(EXTRA_STREAM));
	        	} else {
					play();
				}
        	} else if (ACTION_STOP.equals(action)) {
        		stop(true);
        	} else if (ACTION_TOGGLE_PLAY.equals(action)) {
        		if (intent.hasExtra(EXTRA_STREAM)) {
        			togglePlayStop((MediaStream) intent.getSerializableExtra(EXTRA_STREAM));
	        	} else {
					togglePlayStop();
				}
        	} else if (ACTION_MEDIA_PLAYBACK_GET_STATE.equals(action)) {
        		notifyStateChanged();
        	}
        }
        return START_STICKY;
    }
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Opens a media in the player 
	 */
	public void openMedia() {
		// stop(false) first broadcasts STOPPED (if not already stopped) and clears the waits, then
		// LOADING is broadcast, so listeners see two changes for one open.
		synchronized (this) {
			stop(false);
			if (mStream != null) {
				mState = STATE_LOADING;
				notifyStateChanged();
				mPlayer.setDataSource(mStream.getUrl(), false);
			}
		}
	}
	
	/**
     * Plays a given media stream
	 * @param stream Stream to be played
	 */
	public void play(MediaStream stream) {
		mStream = stream;
		play();
	}
	
	/**
     * Starts or resumes playback.
     */
    public void play() {
    	// Starting playback directly drops every pending wait, so a later restore or call end will
    	// not start it a second time.
    	mWaitingStates.clear();
    	try{
    		mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    	} catch (Exception e) {
    	}
    	// Only the same URL on an initialized player is resumed; a new stream or an uninitialized
    	// player goes through openMedia and LOADING.
    	if (mPlayer.isInitialized() && mPlayer.getPath().equals(mStream.getUrl())) {
    		// Restart player for same URL if already initialized
	        mPlayer.start();
	        Notification notification = mNotificationManager.buildNotification(mStream, 0);
	        // The service becomes foreground only when the notification manager returns a
	        // notification.
	        if (notification != null) {
				startForeground(NOTIFICATION_ID, notification);
			}
	        if (mState != STATE_PLAYING) {
		    	mState = STATE_PLAYING;
		    	notifyStateChanged();
			}
    	} else {
    		openMedia();
    	}
	}
	
	/**
     * Stops playback and leaves the foreground, optionally removing the notification.
     */
	private void stop(boolean removeNotification) {
		mWaitingStates.clear();
		if (mPlayer.isInitialized()) {
	        mPlayer.stop();
		}
		if (mState != STATE_STOPPED) {
	    	mState = STATE_STOPPED;
	    	notifyStateChanged();
		}
		// Passing false leaves the notification visible after leaving the foreground; ACTION_STOP
		// passes true and also clears it.
		stopForeground(removeNotification);
		if (removeNotification) {
			mNotificationManager.clearNotification();
		}
	}
	
	/**
     * Stop playback and temporarily set player to a waiting state so it can restart
     * playing when the waiting state is stopped
     */
	private void startWaiting(int waitingState) {
		// Unlike stop(), the notification and foreground state are kept, and mState becomes the
		// newest waiting code.
		if (mPlayer.isInitialized()) {
	        mPlayer.stop();
		}
    	mState = waitingState;
    	if (!mWaitingStates.contains(waitingState)) {
    		mWaitingStates.add(waitingState);
    	}
    	notifyStateChanged();
	}
	
	/**
     * Remove a waiting state and restart playing when nothing else is awaited
     */
	private void stopWaiting(int waitingState) {
		// Boxing the code makes List.remove delete by value instead of treating the code as an
		// index.
		mWaitingStates.remove(new Integer(waitingState));
        // Example: a call rings while playing (list [6]), then connectivity is lost (list [6, 5],
        // mState 5). The call ends and the list becomes [5], so nothing happens; the restore
        // empties it, mState 5 is not playing, and play() runs.
        if (!isPlaying() && !isWaiting()) {
        	play();
        }
	}
	
	/**
     * Check if we are waiting for the given state
     */
	private boolean isWaitingFor(int waitingState) {
		return mWaitingStates.contains(waitingState);
	}
	
	/**
     * Check if we are waiting for something
     */
	public boolean isWaiting() {
		return mWaitingStates.size()>0;
	}
	
	/**
     * Starts playback if the media stream is stopped, otherwise stops playback.
	 * @param stream Stream to be played
	 */
	public void togglePlayStop(MediaStream stream) {
		mStream = stream;
		togglePlayStop();
	}
	
	/**
     * Toggle play/stop, stops if we are playing, loading or waiting for something
     */
	public void togglePlayStop() {
        // LOADING counts as playing and any wait counts too, so pressing toggle in any of these
        // states stops playback and removes the notification.
        if (!isPlaying() && !isWaiting()) {
        	play();
        } else {
        	stop(true);
        }
	}
	
    /**
     * Check player state
     */
	public boolean isPlaying() {
		// Counts LOADING as playing, which is why setStream reopens a stream that is still
		// loading.
		return mState == STATE_PLAYING || mState == STATE_LOADING;
	}
	
	/**
     * Getter for current stream
     */
	public MediaStream getStream() {
		return mStream;
	}
	
	/**
     * Setter for stream
     * @param stream
     */
	public void setStream(MediaStream stream) {
		mStream = stream;
		// While playing or loading the new stream is opened at once; otherwise only the new stream
		// is broadcast, and it plays on the next play().
		if (isPlaying()) {
			openMedia();
		} else {
			notifyStateChanged();			
		}
    }
	
	/**
     * Getter for notification manager
     */
	public MediaStreamNotificationManager getNotificationManager() {
		return mNotificationManager;
	}
	
	/**
     * Setter for notification manager
     * @param notificationManager
     */
	public void setNotificationManager(MediaStreamNotificationManager notificationManager) {
		mNotificationManager = notificationManager;
	}

	/*
	 * State Changed broadcast 
	 */
	protected void notifyStateChanged() {
		// Each broadcast carries the current stream and state built by getStateIntent.
		sendBroadcast(getStateIntent());
	}
	
	public Intent getStateIntent() {
		return getStateIntent(null);
	}
	
	public Intent getStateIntent(Intent intent) {
		// A new intent is built on every call and holds the current stream and state code under
		// EXTRA_STREAM and EXTRA_STATE.
		Intent stateIntent = new Intent(ACTION_MEDIA_PLAYBACK_STATE);
		stateIntent.putExtra(EXTRA_STREAM, mStream);
		stateIntent.putExtra(EXTRA_STATE, mState);
		return stateIntent;
	}
}
