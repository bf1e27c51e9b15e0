/*
 * Builds app notifications with a preset title, icon, tap action that relaunches the app,
 * timestamp, auto-cancel and default sound, vibration and lights, then posts them. The constructor
 * first makes sure the "default" channel exists on Android O and later, then applies the presets
 * through the chainable setters, which callers may call again to override them. show() builds the
 * notification, tags it with that channel on O and later, and passes it to the system notification
 * manager.
 */
package fr.quavero.android.api.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import fr.quavero.android.api.R;

public class QuaveroNotificationBuilder extends NotificationCompat.Builder {
    
	private Context mContext;
	
	public QuaveroNotificationBuilder(Context context) {
		super(context);
		mContext = context;
        initChannels(context);
		setTitle(R.string.notifications_title);
		setIcon(R.drawable.notifications_icon);
		setIntent(mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName()));
		setWhen(System.currentTimeMillis());
		setAutoCancel(true);
		setDefaults(Notification.DEFAULT_ALL);
	}

    public void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel("default",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.Info));
        // Calling this again with the same id updates the existing channel instead of adding
        // another, so each construction can run it.
        notificationManager.createNotificationChannel(channel);
    }

	public QuaveroNotificationBuilder setIcon(int resId) {
		super.setSmallIcon(resId);
		// One resource serves as the small icon and, decoded to a bitmap, as the large icon.
		super.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), resId));
		return this;
	}
	
	public QuaveroNotificationBuilder setTitle(int resId) {
		super.setContentTitle(mContext.getString(resId));
		return this;
	}
	
	public QuaveroNotificationBuilder setMessage(String text) {
		super.setContentText(text);
		super.setTicker(text);
		return this;
	}
	
	@Override
	public QuaveroNotificationBuilder setAutoCancel(boolean autoCancel) {
		super.setAutoCancel(autoCancel);
		return this;
	}
	
	public QuaveroNotificationBuilder setIntent(Intent intent) {
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
		// Request code 0 with FLAG_UPDATE_CURRENT means builders given an equal intent share one
		// pending intent, whose extras are replaced by the latest one.
		super.setContentIntent(PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		
		return this;
	}
	
	public void show() {
		show(-1);
	}
	
	public void show(int notificationId) {

		Notification notification = build();
		// The "default" channel goes on the built notification, since this builder has no setter for it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification = Notification.Builder.recoverBuilder(mContext, notification).setChannelId("default").build();
		}
        
    	NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    	// An id of -1 becomes the current time truncated to int, so each such call posts a
    	// separate notification; a given id replaces whatever was posted under it.
    	notificationManager.notify(notificationId==-1?(int)System.currentTimeMillis():notificationId, notification);
    	
	}
	
}
