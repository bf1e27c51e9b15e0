package fr.quavero.android.api.utils;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import fr.quavero.android.api.R;

public class EditUtils extends Application
{
	/**
	 * Does a shake animation of the view
	 *
	 * @param view The view to shake
	 * @param context The parent context
	 *
	 */
	public static void vibrateView(Context context, View view)
	{
		// Plays R.anim.shake on the view, then vibrates the device.
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
		view.startAnimation(anim);

		// Vibrate the device for 300 ms
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Android requires the VIBRATE permission for this call.
		vibrator.vibrate(300);
	}
}
