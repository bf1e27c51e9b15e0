package fr.quavero.android.api.media.stream;

import android.content.Context;

import fr.quavero.android.api.R;

import java.io.Serializable;

/**
 * Class used to define the common parameters used for the notifications.
 */
public class MediaStreamBaseNotification implements Serializable {

	/**
	 * The resource ID of the icon to be displayed in the notification.
	 */
	private int mIconResId;

	/**
	 * The name of the playback adjectives used in the notification.
	 */
	private String[] mPlaybackStates;

	/**
	 * The class of the activity called when the user clics on the notification.
	 */
	private Class<?> mPendingClass;

	/**
	 * Simple constructor with the required parameters.
	 * 
	 * @param context
	 *            Context of the receiver where this object is instanciated.
	 * @param iconResId
	 *            The resource ID of the icon to be displayed in the
	 *            notification.
	 * @param pendingClass
	 *            The class of this object is the class to be called when the
	 *            user clics on the notification (used to build the pending
	 *            intent).
	 */
	public MediaStreamBaseNotification(Context context, int iconResId,
			Class<?> pendingClass) {
		// The order of the MediaPlayerStates resource sets the meaning of the state index used by
		// MediaStreamNotificationManager.buildNotification, so reordering that array changes which
		// adjective each state shows.
		this(iconResId, context.getResources().getStringArray(
				R.array.MediaPlayerStates), pendingClass);
	}

	/**
	 * Simple constructor with the all the parameters.
	 * 
	 * @param iconResId
	 *            The resource ID of the icon to be displayed in the
	 *            notification.
	 * @param playbackStates
	 *            The name of the playback adjectives used in the notification.
	 * @param pendingClass
	 *            The class of this object is the class to be called when the
	 *            user clics on the notification (used to build the pending
	 *            intent).
	 */
	public MediaStreamBaseNotification(int iconResId, String[] playbackStates,
			Class<?> pendingClass) {
		mIconResId = iconResId;
		// The array is kept by reference and returned as is by getPlaybackStates, so later changes
		// to it by a caller appear in the next notification built.
		mPlaybackStates = playbackStates;
		// This class is used as the target of the notification's launch intent. Class objects and
		// String arrays are Serializable, which lets the whole object be serialized.
		mPendingClass = pendingClass;
	}

	/**
	 * @return The resource ID of the icon to be displayed in the notification.
	 */
	public int getIconResId() {
		return mIconResId;
	}

	/**
	 * @param iconResId
	 *            The resource ID of the icon to be displayed in the
	 *            notification.
	 */
	public void setIconResId(int iconResId) {
		this.mIconResId = iconResId;
	}

	/**
	 * @return The name of the playback adjectives used in the notification.
	 */
	public String[] getPlaybackStates() {
		return mPlaybackStates;
	}

	/**
	 * @param playbackStates
	 *            The name of the playback adjectives used in the notification.
	 */
	public void setPlaybackStates(String[] playbackStates) {
		this.mPlaybackStates = playbackStates;
	}

	/**
	 * @return The class of this object is the class to be called when the user
	 *         clics on the notification (used to build the pending intent).
	 */
	public Class<?> getPendingClass() {
		return mPendingClass;
	}

	/**
	 * @param pendingClass
	 *            The class of this object is the class to be called when the
	 *            user clics on the notification (used to build the pending
	 *            intent).
	 */
	public void setPendingClass(Class<?> pendingClass) {
		this.mPendingClass = pendingClass;
	}
}
