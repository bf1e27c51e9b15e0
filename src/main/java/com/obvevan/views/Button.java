/*
 * A text view used as a button that, when constructed, takes the app-wide text color from the
 * customization properties when one is configured. Otherwise it keeps the color set by layout or
 * style.
 */
package com.obvevan.views;

import android.content.Context;
import android.util.AttributeSet;

import com.obvevan.objects.Customization;

import org.json.JSONObject;

public class Button extends android.widget.TextView {
	public Button(Context context) {
		super(context);
		this.init(context);
	}
	
	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}
	
	public Button(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init(context);
	}
	
	/**
	 * Runs after the superclass constructor, so a configured color overrides any textColor
	 * attribute from the layout; the properties must contain an "App" object.
	 */
	public void init(Context context) {
		// Set text color.
		JSONObject properties = Customization.getProperties(context);
		if (properties.optJSONObject("App").has("textColor")) {
			this.setTextColor(Customization.parseColor(properties.optJSONObject("App").optString("textColor")));
		}
		
	}
}
