package fr.quavero.android.api.media.stream;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Class used to manage the MediaPlayer used by the low level service.
 */
public class MediaStreamMultiPlayer {

	/**
	 * Media Player event code. If set to TRACK_ENDED, it means that the current
	 * track has ended normally.
	 */
	public static final int MEDIA_PLAYER_TRACK_ENDED = 1;

	/**
	 * Media Player event code. If set to SERVER_DIED, it means that the Media
	 * Player that is used was just blown up or reinitialized. Therefore we need
	 * to advert to the user.
	 */
	public static final int MEDIA_PLAYER_SERVER_DIED = 2;

	/**
	 * Media Player event code. If set to PLAYER_PREPARED, it means that the
	 * Media Player has finished to be prepared.
	 */
	public static final int MEDIA_PLAYER_PLAYER_PREPARED = 3;

	/**
	 * Media Player event code. If set to PLAYER_ERROR, it means that the Media
	 * Player was stopped because of an error.
	 */
	public static final int MEDIA_PLAYER_PLAYER_ERROR = 4;

	/**
	 * The current MediaPlayer.
	 */
	private MediaPlayer mMediaPlayer;

	/**
	 * A boolean indicating if the MediaPlayer is ready to be used, or not.
	 */
	private boolean mIsInitialized;

	/**
	 * The current playback path.
	 */
	private String mPath;

	/**
	 * The handler used to transmit Media Player Event.
	 */
	private Handler mHandler;

	/**
	 * Simple constructor.
	 */
	public MediaStreamMultiPlayer() {
		mMediaPlayer = new MediaPlayer();
		mIsInitialized = false;
		// Empty until the first setDataSource call.
		mPath = "";
	}

	/**
	 * Set the player to be ready to play the media specified by the url.
	 * 
	 * @param path
	 *            The path of the resource currently being played.
	 * @param synchronous
	 *            Boolean indicating if the call must be synchronous, or not
	 *            (depending on the version of android used).
	 */
	public void setDataSource(String path, boolean synchronous) {
		// The path is stored before preparing, so getPath reports the requested path even if
		// preparing fails.
		mPath = path;

		try {
			// reset() returns the player to Idle, which setDataSource requires when a source was
			// already set. Listeners are attached again each time, which also covers a player
			// recreated after the server died.
			mMediaPlayer.reset();
			mMediaPlayer.setOnPreparedListener(onPreparedListener);
			mMediaPlayer.setOnCompletionListener(completionListener);
			mMediaPlayer.setOnErrorListener(errorListener);

			if (synchronous) {
				mMediaPlayer.setDataSource(mPath);
				mMediaPlayer.prepare();
			} else {
				// In asynchronous mode an IllegalStateException is swallowed here: no error is
				// posted and mIsInitialized is left as it was. The caller waits for onPrepared or
				// onError.
				try {
					mMediaPlayer.setDataSource(mPath);
					mMediaPlayer.prepareAsync();
				} catch (IllegalStateException e) {
					// Ignored in asynchronous mode.
				}
			}

		} catch (IllegalStateException e) {
			// Every failure marks the player as not initialized and posts PLAYER_ERROR 2000 ms
			// later. setHandler must have been called before setDataSource, or this throws
			// NullPointerException.
			mIsInitialized = false;
			mHandler.sendMessageDelayed(mHandler
					.obtainMessage(MEDIA_PLAYER_PLAYER_ERROR), 2000);
			return;
		} catch (IOException e) {
			mIsInitialized = false;
			mHandler.sendMessageDelayed(mHandler
					.obtainMessage(MEDIA_PLAYER_PLAYER_ERROR), 2000);
		} catch (IllegalArgumentException e) {
			mIsInitialized = false;
			mHandler.sendMessageDelayed(mHandler
					.obtainMessage(MEDIA_PLAYER_PLAYER_ERROR), 2000);
		} catch (SecurityException e) {
			mIsInitialized = false;
			mHandler.sendMessageDelayed(mHandler
					.obtainMessage(MEDIA_PLAYER_PLAYER_ERROR), 2000);
		}
	}

	/**
	 * @return If the MediaPlayer is ready to be played.
	 */
	public boolean isInitialized() {
		return mIsInitialized;
	}

	/**
	 * Starts or resumes playback. If playback had previously been paused,
	 * playback will continue from where it was paused. If playback had been
	 * stopped, or never started before, playback will start at the beginning.
	 */
	public void start() {
		mMediaPlayer.start();
	}

	/**
	 * Stops playback. After the call is complete, the player is back to the
	 * Idle state, and must be prepared again before playback can be started
	 * again.
	 */
	public void stop() {
		mMediaPlayer.reset();
		// After reset(), completion events are no longer forwarded until the next successful
		// prepare.
		mIsInitialized = false;
	}

	/**
	 * Releases resources associated with this MediaPlayer object. It is
	 * considered good practice to call this method when you're done using the
	 * MediaPlayer. In particular, whenever an Activity of an application is
	 * paused (its onPause() method is called), or stopped ( its onStop() method
	 * is called), this method should be invoked to release the MediaPlayer
	 * object, unless the application has a special need to keep the object
	 * around. In addition to unnecessary resources (such as memory and
	 * instances of codecs) being held, failure to call this method immediately
	 * if a MediaPlayer object is no longer needed may also lead to continuous
	 * battery consumption for mobile devices, and playback failure for other
	 * applications if no multiple instances of the same codec are supported on
	 * a device.
	 * 
	 * Even if multiple instances of the same codec are supported, some
	 * performance degradation may be expected when unnecessary multiple
	 * instances are used at the same time. However, the current implementation
	 * is not well tuned to support parallel instances of codecs yet.
	 */
	public void release() {
		stop();

		// A released MediaPlayer cannot be used again. Any further call on this object reaches the
		// released player.
		mMediaPlayer.release();
	}

	/**
	 * Pauses playback. Call start() to resume.
	 */
	public void pause() {
		mMediaPlayer.pause();
	}

	/**
	 * Sets the handler.
	 * 
	 * @param handler
	 *            The handler.
	 */
	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	/**
	 * @return the current playback path.
	 */
	public String getPath() {
		return mPath;
	}

	/**
	 * Gets the duration of the file.
	 * 
	 * @return The duration in milliseconds, if no duration is available (for
	 *         example, if streaming live content), -1 is returned.
	 */
	public long duration() {
		// getDuration returns an int, widened to long here.
		return mMediaPlayer.getDuration();
	}

	/**
	 * Gets the current playback position.
	 * 
	 * @return The current position in milliseconds.
	 */
	public long position() {
		return mMediaPlayer.getCurrentPosition();
	}

	/**
	 * Seeks to specified time position.
	 * 
	 * @param whereto
	 *            The offset in milliseconds from the start to seek to.
	 */
	public long seek(long whereto) {
		// seekTo takes int milliseconds, so the cast truncates values above Integer.MAX_VALUE
		// (about 24.8 days). The requested position is returned, not the position actually
		// reached.
		mMediaPlayer.seekTo((int) whereto);
		return whereto;
	}

	/**
	 * Sets the volume on this player. This API is recommended for balancing the
	 * output of audio streams within an application. Unless you are writing an
	 * application to control user settings, this API should be used in
	 * preference to setStreamVolume(int, int, int) which sets the volume of
	 * ALL streams of a particular type.
	 * 
	 * @param vol
	 *            Left and right volume scalar.
	 */
	public void setVolume(float vol) {
		mMediaPlayer.setVolume(vol, vol);
	}

	/**
	 * Sets the SurfaceHolder to use for displaying the video portion of the
	 * media. This call is optional. Not calling it when playing back a video
	 * will result in only the audio track being played. A null surface holder
	 * will effectively remove a surface holder that was previously set.
	 * 
	 * @param h
	 *            The SurfaceHolder to use for video display.
	 */
	public void setDisplay(SurfaceHolder h) {
		mMediaPlayer.setDisplay(h);
	}

	/**
	 * Listener used to inform the service that the MediaPlayer is prepared.
	 */
	MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer player) {
			// This is the only place mIsInitialized becomes true, so isInitialized() is false
			// until preparation completes.
			mIsInitialized = true;
			mHandler.sendEmptyMessage(MEDIA_PLAYER_PLAYER_PREPARED);
		}

	};

	/**
	 * Listeners used to inform the service that the MediaPlayer just ended a
	 * track.
	 */
	MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer player) {
			// If the MultiPlayer is initialized.
			if (mIsInitialized) {
				mHandler.sendEmptyMessage(MEDIA_PLAYER_TRACK_ENDED);
			}
		}

	};

	/**
	 * If the MediaServer dies, this listener blows out the current Media Player
	 * and recreates it. If the error is otherwise, it informs the service that
	 * the current Media Player is not initialized anymore and a new data source
	 * (path) must be set to the player.
	 */
	MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer player, int what, int extra) {
			boolean isntReturn = false;

			// Returning true marks the error as handled, so MediaPlayer does not call
			// onCompletion. Returning false for other errors does trigger onCompletion, but it is
			// dropped because mIsInitialized was just cleared. After a server death the new player
			// is idle until setDataSource is called again.
			switch (what) {
			case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
				mIsInitialized = false;
				mMediaPlayer.release();
				mMediaPlayer = new MediaPlayer();
				mHandler.sendMessageDelayed(mHandler
						.obtainMessage(MEDIA_PLAYER_SERVER_DIED), 2000);
				isntReturn = true;
				break;
			default:
				mIsInitialized = false;
				mHandler.sendMessageDelayed(mHandler
						.obtainMessage(MEDIA_PLAYER_PLAYER_ERROR), 2000);
				break;
			}
			return isntReturn;
		}
	};
}
