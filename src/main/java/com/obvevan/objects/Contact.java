/*
 * Extends IHContact with postal address fields, which are added to the parent's JSON in both
 * directions. Absent keys read back as null, and put drops null fields, so unset fields stay null
 * across a round trip. getComment gives no detail line here, and Doctor overrides it.
 */
package com.obvevan.objects;

import android.util.Log;

import com.elvetec.android.iamhere.objects.IHContact;

import org.json.JSONObject;

public class Contact extends IHContact {
	
	// ----- Variables
	
	public String street, street2;
	public String postalCode, city, country;
	
	// ----- Constructeurs
	
	public Contact() {
		super();
		
		this.street = null;
		this.street2 = null;
		this.postalCode = null;
		this.city = null;
		this.country = null;
	}
	
	public Contact(JSONObject json) {
		super(json);
		
		this.street = json.optString("street", null);
		this.street2 = json.optString("street2", null);
		this.postalCode = json.optString("postalCode", null);
		this.city = json.optString("city", null);
		this.country = json.optString("country", null);
	}
	
	// ----- Stockage du type objet <-> JSONObject
	
	@Override
	public JSONObject toJson() {
		// The base fields are written first, and the address keys are added to that same object.
		JSONObject json = super.toJson();
		try {
			json.put("street", this.street);
			json.put("street2", this.street2);
			json.put("postalCode", this.postalCode);
			json.put("city", this.city);
			json.put("country", this.country);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Exception", e);
		}
		return json;
	}
	
	// ----- Informations
	
	public String getComment() {
		return null;
	}
}
