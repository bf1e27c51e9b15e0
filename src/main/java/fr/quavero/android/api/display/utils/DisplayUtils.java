package fr.quavero.android.api.display.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayUtils {

	/**
	 * Indexed by getResolutionIndex, so the order must follow increasing density.
	 */
	public final static String[] RESOLUTIONS_NAMES = { "ldpi", "mdpi",
			"hdpi", "xhdpi" };

	/**
	 * Retourne le nom de la résolution du support, en fonction de sa densité en DPI.
	 * @param c Un contexte d'application.
	 * @return Le nom de la résolution du support, en fonction de sa densité en DPI.
	 */
	public static String getResolutionName(Context c) {
		return RESOLUTIONS_NAMES[getResolutionIndex(c)];
	}
	
	/**
	 * Retourne l'indice de la résolution du support, en fonction de sa densité en DPI.
	 * @param c Un contexte d'application.
	 * @return L'indice de la résolution du support, en fonction de sa densité en DPI.
	 */
	public static int getResolutionIndex(Context c) {
		// Up to 120 dpi gives 0, up to 160 gives 1, up to 240 gives 2, and anything higher gives
		// 3; e.g. 320 dpi maps to 3, "xhdpi".
		int d = c.getResources().getDisplayMetrics().densityDpi;
		return d <= DisplayMetrics.DENSITY_LOW ? 0
				: (d <= DisplayMetrics.DENSITY_MEDIUM ? 1
						: (d <= DisplayMetrics.DENSITY_HIGH ? 2 : 3));
	}
	
	/**
	 * Retourne l'orientation courante de l'écran.
	 * @param activity L'activité en cours.
	 * @return L'orientation courante de l'écran.
	 */
	public static int getCurrentOrientation(Activity activity) {
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		
		// The display rotation is not an orientation, so the configuration is read, then the
		// dimensions.
		int orientation = activity.getResources().getConfiguration().orientation;
		
		if (orientation == Configuration.ORIENTATION_UNDEFINED) {
			// Equal width and height counts as square; a width smaller than the height means
			// portrait.
			if (defaultDisplay.getWidth() == defaultDisplay.getHeight())
				orientation = Configuration.ORIENTATION_SQUARE;
			else if (defaultDisplay.getWidth() < defaultDisplay.getHeight())
				orientation = Configuration.ORIENTATION_PORTRAIT;
			else
				orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
		return orientation;
	}
}
