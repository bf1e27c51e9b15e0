package fr.quavero.android.api.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Classe permettant d'obtenir des composants d'une application à partir de leur nom.
 *
 */
public class ResourcesUtils {

	/**
	 * Retourne la chaîne de caractère associée au nom donné.
	 * @param context Un contexte d'application.
	 * @param stringName Le nom de la chaîne de caractères souhaitée.
	 * @return La chaîne de caractères associée au nom donné.
	 */
	public static String getString(Context context, String stringName) {
		// getIdentifier returns 0 for an unknown name, and getString(0) then throws
		// Resources.NotFoundException to the caller.
		return context.getString(context.getResources().getIdentifier(
				stringName, "string", context.getPackageName()));
	}
	
	/**
	 * Unlike getString, this returns null instead of throwing when the name is unknown.
	 */
	public static Drawable getDrawable(Context context, String drawableName) {
		Drawable result = null;
		try {
			result = context.getResources().getDrawable(context.getResources().getIdentifier(
					drawableName, "drawable", context.getPackageName()));
		} catch (Exception e) {
		}
		return result;
	}
}
