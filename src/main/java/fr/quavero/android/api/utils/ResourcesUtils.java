package fr.quavero.android.api.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

/**
 * Classe permettant d'obtenir des composants d'une application à partir de leur nom.
 *
 */
public class ResourcesUtils {

	/**
	 * Retourne la chaîne de caractère associée au nom donné.
	 * @param context Un contexte d'application.
	 * @param stringName Le nom de la chaîne de caractères souhaitée.
	 * @return La chaîne de caractères associée au nom donné, ou "" si le nom est inconnu.
	 */
	public static String getString(Context context, String stringName) {
		// getIdentifier returns 0 for an unknown name, which gives "" instead of the
		// Resources.NotFoundException getString(0) would throw.
		int id = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}
	
	/**
	 * Unlike getString, this returns null instead of an empty result when the name is unknown.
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

	/**
	 * Reads the res/raw JSON file. Returns null if it does not hold a JSON object.
	 */
	public static JSONObject getJSONObject(Context context, int rawId) {
		return JSONUtils.toJSONObject(context.getResources().openRawResource(rawId));
	}
}
