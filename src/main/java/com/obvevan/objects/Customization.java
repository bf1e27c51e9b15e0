/*
 * Loads the app's theme settings from the raw customization JSON once and turns colors under its
 * "App" object into ints or drawables. A color may be written with or without a leading "#". Color
 * helpers return -1 when a key is missing or cannot be parsed, and the row drawable is null when
 * no row color is set. hasAppColor separates "not set" from explicit white, which shares the -1
 * value.
 */
package com.obvevan.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.obvevan.R;

import fr.quavero.android.api.utils.ResourcesUtils;

import org.json.JSONObject;

public class Customization {
	
	// ----- Variables statiques
	
	private static JSONObject properties;
	
	// ----- Méthodes statiques
	
	public static JSONObject getProperties(Context context) {
		// The JSON is read on the first call only; later calls return the same cached object
		// whatever context they pass.
		if (properties == null) {
			properties = ResourcesUtils.getJSONObject(context, R.raw.customization);
		}
		
		return properties;
	}
	
	public static int parseColor(String colorString) {
		// The -1 sentinel is the same int as opaque white (0xFFFFFFFF), so callers that must tell
		// white apart from "not set" ask hasAppColor.
		int color = -1;
		
		try {
			// "ff0000" becomes "#ff0000" before parsing; any exception, including one from a null
			// string, leaves -1.
			color = Color.parseColor(((colorString.startsWith("#") == false) ? "#" : "") + colorString);
		} catch (Exception e) {
		}
			
		return color;
	}
	
	public static int getAppColor(Context context, String key) {
		int color = -1;
		
		JSONObject properties = Customization.getProperties(context);
		if (properties.optJSONObject("App").has(key) == true) {
			color = parseColor(properties.optJSONObject("App").optString(key));
		}
		
		return color;
	}
	
	public static void applyAppColor(Context context, String key, TextView textView) {
		int color = getAppColor(context, key);
		// A missing or unparsable color leaves the text color unchanged, while an explicit white
		// is still applied.
		if (hasAppColor(context, key)) {
			textView.setTextColor(color);
		}
	}
	
	private static boolean hasAppColor(Context context, String key) {
		JSONObject app = Customization.getProperties(context).optJSONObject("App");
		if (app.has(key) == false) {
			return false;
		}
		String colorString = app.optString(key);
		try {
			Color.parseColor(((colorString.startsWith("#") == false) ? "#" : "") + colorString);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public static int getRowBackgroundColor(Context context) {
		int color = -1;
		
		JSONObject properties = Customization.getProperties(context);
    	if (properties.optJSONObject("App").has("rowBackgroundColor") == true) {
			color = parseColor(properties.optJSONObject("App").optString("rowBackgroundColor"));
			
			if (properties.optJSONObject("App").has("rowBackgroundColorAlpha") == true) {
				// The alpha is a fraction of 255, so 0.5 gives (int)127.5 = 127. It applies only
				// when rowBackgroundColor exists.
				color = Color.argb((int)(255 * (properties.optJSONObject("App").optDouble("rowBackgroundColorAlpha", 1))), Color.red(color), Color.green(color), Color.blue(color));
			}
		}
		
		return color;
	}
	
	public static StateListDrawable getRowBackgroundColorClickable(Context context) {
		int rowBackgroundColor = getRowBackgroundColor(context);
		
		if (hasAppColor(context, "rowBackgroundColor")) {
			StateListDrawable backgroundColorClickable = new StateListDrawable();
			// A state list uses its first matching entry, so the focused and pressed highlights
			// come first and the empty state set comes last as the fallback.
			backgroundColorClickable.addState(new int[] { android.R.attr.state_focused } , new ColorDrawable(0x7f0083ff));
			backgroundColorClickable.addState(new int[] { android.R.attr.state_pressed } , new ColorDrawable(0x7f0083ff));
			backgroundColorClickable.addState(new int[] { } , new ColorDrawable(rowBackgroundColor));
			
			return backgroundColorClickable;
		} else {
			// null tells callers to keep their own default background.
			return null;
		}
	}
}
