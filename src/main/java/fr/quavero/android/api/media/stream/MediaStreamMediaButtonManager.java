package fr.quavero.android.api.media.stream;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Receiver class used to manage a working BroadcastReceiver which filters the
 * action event MEDIA_BUTTON and calls a broadcast intent. This object must be
 * instanciated inside a class and the start method must be called:
 * 
 * private MediaStreamMediaButtonManager mReceiver = new
 * MediaStreamMediaButtonManager();
 * 
 * [...]
 * 
 * mReceiver.start(context).
 * 
 * Then an Intent Filter must be added to the activity:
 * 
 * IntentFilter iF = new IntentFilter();
 * 
 * iF.addAction("android.media.AUDIO_BECOMING_NOISY");
 * iF.addAction("android.intent.action.MEDIA_BUTTON");
 * 
 * registerReceiver(mReceiver, iF);
 */
public class MediaStreamMediaButtonManager extends BroadcastReceiver {

	/**
	 * Key used to access the extra containing the pressed button's ID.
	 */
	public static final String EXTRA_MEDIA_BUTTON = "com.myjungly.android.musicstation.extra.mediabutton";

	/**
	 * Possible value: Pause. The headphones were unplugged.
	 */
	public static final int MEDIA_BUTTON_PAUSE = 0;

	/**
	 * Possible value: Stop. The stop button was pushed.
	 */
	public static final int MEDIA_BUTTON_STOP = 1;

	/**
	 * Possible value: TogglePause. The play/pause button was pushed.
	 */
	public static final int MEDIA_BUTTON_TOGGLE_PAUSE = 2;

	/**
	 * Possible value: Next. The next button was pushed.
	 */
	public static final int MEDIA_BUTTON_NEXT = 3;

	/**
	 * Possible value: Previous. The previous button was pushed.
	 */
	public static final int MEDIA_BUTTON_PREVIOUS = 4;

	/**
	 * Action Intent filter sent from this receiver.
	 */
	public static final String ACTION_MEDIA_BUTTON_PRESSED = "com.myjungly.android.musicstation.action.mediabuttonpressed";

	/**
	 * The last clicked time, used to manage the double click.
	 */
	private long mLastClickTime = 0;

	/**
	 * The current link with the AudioManager service used to listen to Media
	 * Button event and also to the noisy event.
	 */
	private AudioManager mAudioManager;

	/**
	 * The current context, needed to start the receiver.
	 */
	private Context mContext;

	/**
	 * Control down press.
	 */
	private boolean mDown = false;

	/**
	 * Method used to start the receiver. Can only be called inside a Context
	 * (Activity, Service, [...]).
	 * 
	 * @param context
	 *            The Context where this object is used.
	 */
	public void start(Context context) {
		mContext = context;

		// Register this receiver as a media button event receiver.
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);

		// The component must match a receiver declared in the manifest under this package. stop()
		// builds the same ComponentName to unregister it.
		mAudioManager.registerMediaButtonEventReceiver(new ComponentName(mContext.getPackageName(), MediaStreamMediaButtonManager.class.getName()));
	}

	/**
	 * Method used to stop the receiver and to remove this object from the media
	 * button event receivers.
	 */
	public void stop() {
		mAudioManager.unregisterMediaButtonEventReceiver(new ComponentName(
				mContext.getPackageName(),
				MediaStreamMediaButtonManager.class.getName()));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Intent bcIntent = new Intent(ACTION_MEDIA_BUTTON_PRESSED);

		// Event called if the headphone has been unplugged.
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
			// Every noisy event, such as headphones being unplugged, is sent as PAUSE with no
			// debouncing.
			bcIntent.putExtra(EXTRA_MEDIA_BUTTON, MEDIA_BUTTON_PAUSE);
			// Broadcast the intent.
			context.sendBroadcast(bcIntent);
		}
		// We handle the media button event.
		else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
			KeyEvent event = (KeyEvent) intent
					.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			if (event != null) {
				int keycode = event.getKeyCode();
				int action2 = event.getAction();
				long eventtime = event.getEventTime();

				// -1 marks keys that are not handled. Those events are neither broadcast nor
				// aborted, so other receivers still get them.
				int button = -1;

				switch (keycode) {
				case KeyEvent.KEYCODE_MEDIA_STOP:
					button = MEDIA_BUTTON_STOP;
					break;

				case KeyEvent.KEYCODE_HEADSETHOOK:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					button = MEDIA_BUTTON_TOGGLE_PAUSE;
					break;

				case KeyEvent.KEYCODE_MEDIA_NEXT:
					button = MEDIA_BUTTON_NEXT;
					break;

				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					button = MEDIA_BUTTON_PREVIOUS;
					break;
				}

				if (button != -1) {
					if (action2 == KeyEvent.ACTION_DOWN) {
						// mDown turns repeated ACTION_DOWN events from a held key into a single
						// broadcast. It is cleared by the next event that is not a down, usually
						// ACTION_UP.
						if (!mDown) {
							// If it was a double click on the headset hook.
							if (keycode == KeyEvent.KEYCODE_HEADSETHOOK
									&& eventtime - mLastClickTime < 300) {
								button = MEDIA_BUTTON_NEXT;
								mLastClickTime = 0;
							} else {
								mLastClickTime = eventtime;
							}

							// Put the button ID inside an extra from the
							// broadcast intent.
							bcIntent.putExtra(EXTRA_MEDIA_BUTTON, button);

							// Broadcast the intent.
							context.sendBroadcast(bcIntent);

							mDown = true;
						}
					} else {
						mDown = false;
					}

					// Aborting an ordered media button broadcast keeps lower-priority receivers
					// from also handling the key. abortBroadcast only applies to ordered
					// broadcasts.
					if (isOrderedBroadcast()) {
						abortBroadcast();
					}
				}
			}
		}
	}
}
