/*
 * A Contact with a job, stored under "job" in the JSON and returned by getComment as the contact's
 * detail line. getPossibleJobs builds the job names from string resources.
 */
package com.obvevan.objects;

import android.content.Context;
import android.util.Log;

import com.obvevan.R;

import java.util.Arrays;

import org.json.JSONObject;

public class Doctor extends Contact {
	
	// ----- Variables
	
	public String job;
	
	// ----- Constructeurs
	
	public Doctor() {
		super();
		
		this.job = null;
	}
	
	public Doctor(JSONObject json) {
		super(json);
		
		this.job = json.optString("job", null);
	}
	
	// ----- Stockage du type objet <-> JSONObject
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("job", this.job);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Exception", e);
		}
		return json;
	}
	
	// ----- Données
	
	public static String[] getPossibleJobs(Context context) {
		String[] jobs = new String[] {
			context.getString(R.string.Medecin),
	        context.getString(R.string.Dentiste),
	        context.getString(R.string.Pharmacien),
	        context.getString(R.string.Pediatre),
	        context.getString(R.string.Cardiologue),
	        context.getString(R.string.Rhumatologue),
	        context.getString(R.string.Allergologue),
	        context.getString(R.string.Pneumologue),
	        context.getString(R.string.Kinesitherapeute),
		};
		
		// The sort uses String order on the translated names, so the list order can change from
		// one language to another.
		Arrays.sort(jobs);
        
		return jobs;
	}
	
	// ----- Informations
	
	@Override
	public String getComment() {
		// This replaces Contact's null comment with the job, which is null when none was set.
		return this.job;
	}
}
