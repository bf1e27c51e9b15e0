/*
 * A named launcher entry whose title, icon, cover and target activity are all derived from its
 * name. The name is looked up as a string resource for the title. A string named name + "Icon" may
 * name the image, otherwise the name itself is used; that image name is lowercased and prefixed
 * with "controllers_" or "covers_" to find the drawables. The class is Serializable so lists of
 * items can travel in fragment arguments.
 */
package com.obvevan.objects;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import fr.quavero.android.api.utils.ResourcesUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Item implements Serializable {
	
	// ----- Variables
	
	private String name;
	
	// ----- Constructeurs
	
	public Item(String name) {
		this.name = name;
	}
	
	public Item(JSONObject json) {
		// A JSON object without a name gives an empty name.
		this.name = json.optString("name", "");
	}
	
	// ----- Stockage du type objet <-> JSONObject
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("name", this.name);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Exception", e);
		}
		
		return json;
	}
	
	// ----- Getters & Setters
	
	public String getName() {
		return this.name;
	}
	
	// ----- Données
	
	public String getTitle(Context context) {
		String title = ResourcesUtils.getString(context, this.name);
		return title;
	}
	
	public String getImageName(Context context) {
		// With name "Assistance" and no "AssistanceIcon" string, the image name is "assistance",
		// and getImage looks up "controllers_assistance".
		String imageName = ResourcesUtils.getString(context, this.name + "Icon");
		if (TextUtils.isEmpty(imageName) == true) {
			imageName = this.name;
		}
		return imageName.toLowerCase();
	}
	
	public Drawable getImage(Context context) {
		Drawable image = ResourcesUtils.getDrawable(context, "controllers_" + this.getImageName(context));
		return image;
	}
	
	public Drawable getCover(Context context) {
		Drawable cover = ResourcesUtils.getDrawable(context, "covers_" + this.getImageName(context));
		return cover;
	}
	
	public boolean canDelete() {
		// Only the item named exactly "Assistance" cannot be deleted.
		boolean canDelete = (TextUtils.equals(this.getName(), "Assistance") == false);
		return canDelete;
	}
	
	// ----- Intents
	
	public Intent getIntent(Context context) {
		Intent intent = new Intent();
		// The activity class comes from the name: "Assistance" gives
		// com.obvevan.activities.AssistanceActivity.
		intent.setClassName(context, "com.obvevan.activities." + this.getName() + "Activity");
		// The item's title travels with the intent under "titleIfEmpty".
		intent.putExtra("titleIfEmpty", this.getTitle(context));
		
		return intent;
	}
}
