/*
 * Parses a stream's UTF-8 text into a JSON object; unreadable or invalid input yields null.
 */
package fr.quavero.android.api.utils;

import android.app.Application;

import java.io.InputStream;

import org.json.JSONObject;

public class JSONUtils  extends Application {
	public static JSONObject toJSONObject(InputStream input) {
		
			try {
				return new JSONObject(fr.quavero.android.api.utils.IOUtils.toString(input));
			}
			catch (Exception e){
				return null;
			}
		
		
	}
	}
