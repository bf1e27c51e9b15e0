package fr.quavero.android.api.media.stream;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Class managing the notifications from the MediaStreamService.
 */
public class MediaStreamNotificationManager {

	/**
	 * Current notification state.
	 */
	private MediaStreamBaseNotification mBaseNotification;

	/**
	 * Context.
	 */
	protected Context mContext;

	/**
	 * The last ticker sent to the ticker bar of the phone.
	 */
	private CharSequence mLastSentTicker = "";

	/**
	 * Simple constructor.
	 * 
	 * @param context
	 *            The context.
	 */
	public MediaStreamNotificationManager(Context context) {
		mContext = context;
	}

	/**
	 * Set the current base notification.
	 * 
	 * @param baseNotification
	 *            New base notification.
	 */
	public void setBaseNotification(MediaStreamBaseNotification baseNotification) {
		mBaseNotification = baseNotification;
	}

	/**
	 * Method used to setup the notification's parameters.
	 * 
	 * @param stream
	 *            The current stream playing.
	 * @param state
	 *            The state of the notification to be created.
	 * @return The Notification built.
	 */
	public Notification buildNotification(MediaStream stream, int state) {
		// state indexes the playback states array and must be within its bounds, or
		// ArrayIndexOutOfBoundsException is thrown. Returns null when no base notification is set.
		return mBaseNotification != null ? buildNotification(stream.getLabel(),
				mBaseNotification.getPlaybackStates()[state])
				: null;
	}

	/**
	 * Method used to setup the notification's parameters.
	 * 
	 * @param finalAlbumTitle
	 *            The title of the album.
	 * @param playbackAdjective
	 *            a quality to qualify the meta.
	 * @return The Notification built.
	 */
	public Notification buildNotification(String finalAlbumTitle,
			String playbackAdjective) {
		Notification n = null;

		if (mBaseNotification != null) {
			Intent launchIntent = new Intent(mContext, mBaseNotification.getPendingClass());
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
					launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// The ticker text is "<label> - <adjective>". sendNotification compares it to skip
			// duplicates.
			n = new Notification(mBaseNotification.getIconResId(),
					finalAlbumTitle + " - " + playbackAdjective, System
							.currentTimeMillis());
			n.setLatestEventInfo(mContext, finalAlbumTitle, playbackAdjective,
					pendingIntent);

			// Dismiss the notification when it is clicked.
			n.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		return n;
	}

	/**
	 * Send the built notification.
	 * 
	 * @param n
	 *            The Notification.
	 */
	public void sendNotification(Notification n) {
		final int NOTIFICATION_ID = 100;
		// A notification whose ticker text equals the last one sent is skipped even if other
		// fields differ. clearNotification resets mLastSentTicker, so the same text is sent
		// again after a clear.
		if (n != null && !mLastSentTicker.equals(n.tickerText)) {
			NotificationManager nM = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed ID 100 is shared with clearNotification, so each notify replaces the
			// previous notification.
			nM.notify(NOTIFICATION_ID, n);
			mLastSentTicker = n.tickerText;
		}
	}

	/**
	 * Clear the current notification.
	 */
	public void clearNotification() {
		// Cancel the last notification sent.
		final int NOTIFICATION_ID = 100;
		NotificationManager nM = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nM.cancel(NOTIFICATION_ID);
		mLastSentTicker = "";
	}
}
