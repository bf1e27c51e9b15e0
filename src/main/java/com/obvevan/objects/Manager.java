/*
 * Holds the app's whole data model: the user's own Person, people, doctors, the reseauSolidaire
 * list, vehicles, alerts keyed by ID, an optional vehicle location and meteo strings. The model is
 * kept as one JSON string in the default SharedPreferences under "manager". getSharedManager loads
 * it lazily into a single static instance and falls back to an empty model when parsing fails.
 * Alerts are serialized only in the top-level map, while Person stores just alert IDs that are
 * resolved against that map on load. save sorts the lists, writes the JSON and passes
 * reseauSolidaire to updateContacts.
 */
package com.obvevan.objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.obvevan.iamhere.IMAIamHere;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager {

	/**
	 * Cached instance built by getSharedManager; it stays null until the first call.
	 */
	private static Manager sharedManager = null;

	/**
	 * Used by save to reach the default SharedPreferences and to hand contacts to updateContacts.
	 */
	private Context context;

	public Person me;
	public ArrayList<Person> people;
	public ArrayList<Doctor> doctors;
	public ArrayList<Person> reseauSolidaire;
	public ArrayList<Vehicle> vehicles;
	/**
	 * LinkedHashMap keeps insertion order, so toJson writes alerts in the order they were added;
	 * this is the only place whole alerts are written out.
	 */
	public LinkedHashMap<String, Alert> alerts;
	/**
	 * Null when no vehicle location is known, and toJson then leaves the key out.
	 */
	public Vehicle.VehicleLocation vehicleLocation;
	private ArrayList<String> meteo;

	/**
	 * A fresh model has empty lists, an empty alert map and a blank Person for me, so it
	 * serializes to empty arrays.
	 */
	public Manager(Context context) {
		super();
		this.context = context;
		me = new Person();
		people = new ArrayList<Person>();
		doctors = new ArrayList<Doctor>();
		reseauSolidaire = new ArrayList<Person>();
		vehicles = new ArrayList<Vehicle>();
		alerts = new LinkedHashMap<String, Alert>();
		vehicleLocation = null;
		meteo = new ArrayList<String>();
	}

	/**
	 * Alerts are read first because the Person and Vehicle constructors receive the filled map,
	 * and Person looks its stored alertsIDs up in it; an ID missing from the map is dropped. Any
	 * exception thrown here reaches the caller, which getSharedManager turns into an empty model.
	 */
	public Manager(Context context, JSONObject jsonObject) {
		this(context);
		alerts = new LinkedHashMap<String, Alert>();
		Alert alert;
		JSONArray alertsObject = jsonObject.optJSONArray("alerts");
		for (int i = 0; i < alertsObject.length(); i++) {
			alert = new Alert(alertsObject.optJSONObject(i));
			alerts.put(alert.ID, alert);
		}
		JSONObject meObject = jsonObject.optJSONObject("me");
		// A missing "me" object gives a blank Person rather than null.
		me = (meObject != null) ? new Person(meObject, alerts) : new Person();
		people = new ArrayList<Person>();
		JSONArray peopleArray = jsonObject.optJSONArray("people");
		for (int i = 0; i < peopleArray.length(); i++) {
			people.add(new Person(peopleArray.optJSONObject(i), alerts));
		}
		doctors = new ArrayList<Doctor>();
		JSONArray doctorsArray = jsonObject.optJSONArray("doctors");
		for (int i = 0; i < doctorsArray.length(); i++) {
			doctors.add(new Doctor(doctorsArray.optJSONObject(i)));
		}
		reseauSolidaire = new ArrayList<Person>();
		JSONArray reseauSolidaireArray = jsonObject
				.optJSONArray("reseauSolidaire");
		for (int i = 0; i < reseauSolidaireArray.length(); i++) {
			reseauSolidaire.add(new Person(reseauSolidaireArray.optJSONObject(
					i), alerts));
		}
		vehicles = new ArrayList<Vehicle>();
		JSONArray vehiclesArray = jsonObject.optJSONArray("vehicles");
		for (int i = 0; i < vehiclesArray.length(); i++) {
			vehicles.add(new Vehicle(vehiclesArray.optJSONObject(i), alerts));
		}
		vehicleLocation = (jsonObject.optJSONObject("vehicleLocation") != null) ? new Vehicle.VehicleLocation(
				jsonObject.optJSONObject("vehicleLocation"))
				: null;
		meteo = new ArrayList<String>();
		JSONArray meteoArray = jsonObject.optJSONArray("meteo");
		for (int i = 0; i < meteoArray.length(); i++) {
			meteo.add(meteoArray.optString(i));
		}
	}

	/**
	 * Each alert is written once in the top-level array while Person writes only alert IDs, which
	 * lets the loading constructor rebuild shared Alert instances. If any put throws, the
	 * exception is swallowed and the object built so far is returned.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (me != null)
				jsonObject.put("me", me.toJson());

			JSONArray alertsArray = new JSONArray();
			Collection<Alert> alertsValues = alerts.values();
			for (Alert alert : alertsValues) {
				alertsArray.put(alert.toJson());
			}
			jsonObject.put("alerts", alertsArray);

			JSONArray peopleArray = new JSONArray();
			for (Person person : people) {
				peopleArray.put(person.toJson());
			}
			jsonObject.put("people", peopleArray);

			JSONArray doctorsArray = new JSONArray();
			for (Doctor doctor : doctors) {
				doctorsArray.put(doctor.toJson());
			}
			jsonObject.put("doctors", doctorsArray);

			JSONArray reseauSolidaireArray = new JSONArray();
			for (Person person : reseauSolidaire) {
				reseauSolidaireArray.put(person.toJson());
			}
			jsonObject.put("reseauSolidaire", reseauSolidaireArray);

			JSONArray vehiclesArray = new JSONArray();
			for (Vehicle vehicle : vehicles) {
				vehiclesArray.put(vehicle.toJson());
			}
			jsonObject.put("vehicles", vehiclesArray);
			if (vehicleLocation != null)
				jsonObject.put("vehicleLocation", vehicleLocation.toJson());

			JSONArray meteoArray = new JSONArray();
			for (String meteoItem : meteo) {
				meteoArray.put(meteoItem);
			}
			jsonObject.put("meteo", meteoArray);
		} catch (Exception e) {
		}
		return jsonObject;
	}

	/**
	 * Only the first call reads preferences; later calls return the cached instance and ignore
	 * their context. A stored string that fails to parse is logged and replaced in memory by an
	 * empty model, which the next save then writes over the stored one.
	 */
	public static Manager getSharedManager(Context context) {
		if (sharedManager == null) {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			if (sharedPreferences.contains("manager")) {
				String managerString = sharedPreferences.getString("manager",
						"");
				try {
					JSONObject jsonObject = new JSONObject(managerString);
					sharedManager = new Manager(context, jsonObject);
				} catch (Exception e) {
					Log.e("Manager", "Exception", e);
					sharedManager = new Manager(context);
				}
			} else {
				sharedManager = new Manager(context);
			}
		}
		return sharedManager;
	}

	/**
	 * Sorting before writing means the stored lists, and so the next load, come back in this
	 * order.
	 */
	public void save() {
		// Orders by name, then firstName, with null treated as the empty string; e.g. (null, "z")
		// sorts before ("a", "a") because "" compares below "a", and ("x", "b") before ("x", "c").
		Collections.sort(people, new Comparator<Person>() {
			@Override
			public int compare(Person left, Person right) {
				int return_value = (left.name != null ? left.name : "")
						.compareTo(right.name != null ? right.name : "");
				if (return_value == 0) {
					return_value = (left.firstName != null ? left.firstName
							: "").compareTo(right.firstName != null ? right.firstName
							: "");
				}
				return return_value;
			}
		});
		Collections.sort(doctors, new Comparator<Doctor>() {
			@Override
			public int compare(Doctor left, Doctor right) {
				int return_value = (left.name != null ? left.name : "")
						.compareTo(right.name != null ? right.name : "");
				if (return_value == 0) {
					return_value = (left.firstName != null ? left.firstName
							: "").compareTo(right.firstName != null ? right.firstName
							: "");
				}
				return return_value;
			}
		});
		// Same order as people plus mail as a third key, so entries with equal names still get a
		// fixed order.
		Collections.sort(reseauSolidaire, new Comparator<Person>() {
			@Override
			public int compare(Person left, Person right) {
				int result = (left.name != null ? left.name : "")
						.compareTo(right.name != null ? right.name : "");
				if (result == 0) {
					result = (left.firstName != null ? left.firstName : "")
							.compareTo(right.firstName != null ? right.firstName
									: "");
					if (result == 0) {
						result = (left.mail != null ? left.mail : "")
								.compareTo(right.mail != null ? right.mail : "");
					}
				}
				return result;
			}
		});
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// commit writes synchronously, so the preference holds the new JSON before updateContacts
		// runs.
		editor.putString("manager", this.toJson().toString());
		editor.commit();
		// Runs on every save, including saves triggered only by alert changes.
		IMAIamHere.getSharedInstance(context)
				.updateContacts(reseauSolidaire);
	}

	/**
	 * Putting under an existing ID replaces that alert; each add rewrites the whole model through
	 * save.
	 */
	public void addAlert(Alert newAlert) {
		alerts.put(newAlert.ID, newAlert);
		save();
	}

	/**
	 * Removes by ID, so another instance with the same ID removes the stored one; an absent ID
	 * still triggers save.
	 */
	public void removeAlert(Alert alert) {
		alerts.remove(alert.ID);
		save();
	}

}
