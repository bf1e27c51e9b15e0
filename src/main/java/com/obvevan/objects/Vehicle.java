/*
 * Models one vehicle that round-trips through JSON and owns a list of maintenance reports and a
 * list of alerts, each of which points back to the vehicle through its parent field. The JSON
 * constructor reads scalar fields and reports, then resolves stored alert IDs against a map of
 * already-loaded alerts; toJson writes the same keys back, storing alerts only as IDs. The
 * setters, add and remove methods keep the parent links in step with list membership. Static,
 * lazily built maps turn stored codes for energy and report type into localized labels for
 * display.
 */
package com.obvevan.objects;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obvevan.R;

import fr.quavero.android.api.location.QuaveroLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Alert and report parent links always point to the list that currently holds them; use the
 * setters and add or remove methods rather than editing the lists directly.
 */
public class Vehicle implements Reportable, Alertable {
	public String imagePath;
	public String brand;
	public String model;
	public String color;
	public String energy;
	public String registration;
	public String vehicleIdentificationNumber;
	public Date firstRegistrationDate;
	public String contractNumber;
	
	private ArrayList<Alert> alerts;
	private ArrayList<Report> reports;
	
	/**
	 * Shared by every vehicle and built once from the first Context passed to getPossibleEnergies,
	 * so its labels keep that context's language.
	 */
	private static LinkedHashMap<String, String> possibleEnergies;
	
	/**
	 * A dated report with service details; its JSON form extends the base report's JSON with five
	 * more keys.
	 */
	public static class VehicleReport extends Report {
		public String type;
		public int mileage;
		public String garage;
		public String city;
		public String phone;
		
		private static LinkedHashMap<String, String> possibleTypes;
		
		// Constructor.
		public VehicleReport() {
			this.type = null;
			this.mileage = 0;
			this.garage = null;
			this.city = null;
			this.phone = null;
		}
		/**
		 * Missing keys fall back to null or 0; toJson omits null fields because Android's
		 * JSONObject.put removes a key for a null value, so they read back as null here.
		 */
		public VehicleReport(JSONObject jsonReport) {
			super(jsonReport);
			this.type = jsonReport.optString("type", null);
			this.mileage = jsonReport.optInt("mileage", 0);
			this.garage = jsonReport.optString("garage", null);
			this.city = jsonReport.optString("city", null);
			this.phone = jsonReport.optString("phone", null);
		}
		
		@Override
		public JSONObject toJson() {
			JSONObject jsonReport = super.toJson();
			try {
				jsonReport.put("type", this.type);
				jsonReport.put("mileage", this.mileage);
				jsonReport.put("garage", this.garage);
				jsonReport.put("city", this.city);
				jsonReport.put("phone", this.phone);
			} catch (Exception e) { Log.e(this.getClass().getName(), "Exception", e); }
			
			return jsonReport;
		}
		
		// Display functions.
		public String getTypeLabel(Context context) {
			// Returns null when type is null or not one of the three known codes.
			return getPossibleTypes(context).get(this.type);
		}
		
		/**
		 * Keys are the codes stored in type; insertion order fixes the order in which choices are
		 * listed.
		 */
		public static final LinkedHashMap<String, String> getPossibleTypes(Context context) {
			if (possibleTypes == null) {
				possibleTypes = new LinkedHashMap<String, String>();
				possibleTypes.put("Controle", context.getString(R.string.Controle));
				possibleTypes.put("Reparation", context.getString(R.string.Reparation));
				possibleTypes.put("Entretien", context.getString(R.string.Entretien));
			}
			return possibleTypes;
		}
		
		/**
		 * Joins the non-empty parts with a comma: garage "G" and city "C" give "G, C", only city
		 * "C" gives "C", and neither gives "".
		 */
		public String getAddress() {
			String address = "";
			
			if (!TextUtils.isEmpty(this.garage)) {
				address += this.garage;
			}
			if (!TextUtils.isEmpty(this.city)) {
				if (address.length() > 0) {
					address += ", ";
				}
				address += this.city;
			}
			
			return address;
		}
	}
	
	/**
	 * A vehicle position with an address, a number and photo paths, serialized as one JSON object.
	 */
	public static class VehicleLocation {
		public QuaveroLocation location;
		public String address;
		public String number;
		public ArrayList<String> photos;
		
		public VehicleLocation(QuaveroLocation location, String address, String number, ArrayList<String> photos) {
			this.location = location;
			this.address = address;
			this.number = number;
			this.photos = photos;
		}
		
		public VehicleLocation(JSONObject jsonLocation) {
			// The nested location object is optional and becomes null when absent.
			this.location = (jsonLocation.optJSONObject("location") != null ? new QuaveroLocation(jsonLocation.optJSONObject("location")) : null);
			this.address = jsonLocation.optString("address", null);
			this.number = jsonLocation.optString("number", null);
			
			this.photos = new ArrayList<String>();
			// The input must contain a "photos" array, which is read without a fallback.
			JSONArray jsonPhotos = jsonLocation.optJSONArray("photos");
			for (int p = 0; p < jsonPhotos.length(); p++) {
				this.photos.add(jsonPhotos.optString(p));
			}
		}
		
		public JSONObject toJson() {
			JSONObject jsonLocation = new JSONObject();
			try {
				// Android's put drops the key when location is null, and the constructor then
				// reads it back as null.
				jsonLocation.put("location", this.location != null ? this.location.toJson() : null);
				jsonLocation.put("address", this.address);
				jsonLocation.put("number", this.number);
				JSONArray jsonPhotos = new JSONArray();
				// photos must be non-null here, since the loop iterates it directly.
				for (String photo : this.photos) {
					jsonPhotos.put(photo);
				}
				jsonLocation.put("photos", jsonPhotos);
				
			} catch (Exception e) { Log.e(this.getClass().getName(), "Exception", e); }
			return jsonLocation;
		}
		
		// Display functions.
		public String getTitle(Context context) {
			return context.getString(R.string.Vehicle);
		}
	}
	
	// Constructor.
	public Vehicle() {
		this.imagePath = null;
		this.brand = null;
		this.model = null;
		this.color = null;
		this.energy = null;
		this.registration = null;
		this.vehicleIdentificationNumber = null;
		this.firstRegistrationDate = null;
		this.contractNumber = null;
		
		this.alerts = new ArrayList<Alert>();
		this.reports = new ArrayList<Report>();
	}
	
	/**
	 * The input must carry "reports" and "alertsIDs" arrays; alerts are matched by ID in
	 * objectAlerts, which must already be loaded.
	 */
	public Vehicle(JSONObject jsonVehicle, LinkedHashMap<String, Alert> objectAlerts) {
		this.imagePath = jsonVehicle.optString("image", null);
		this.brand = jsonVehicle.optString("brand", null);
		this.model = jsonVehicle.optString("model", null);
		this.color = jsonVehicle.optString("color", null);
		this.energy = jsonVehicle.optString("energy", null);
		this.registration = jsonVehicle.optString("registration", null);
		this.vehicleIdentificationNumber = jsonVehicle.optString("vehicleIdentificationNumber", null);
		// -1 marks a missing date, matching what toJson writes for null; any other value is epoch
		// milliseconds, so 0 gives the epoch date rather than null.
		this.firstRegistrationDate = (jsonVehicle.optLong("firstRegistrationDate", -1) != -1 ? new Date(jsonVehicle.optLong("firstRegistrationDate")) : null);
		this.contractNumber = jsonVehicle.optString("contractNumber", null);
		
		this.reports = new ArrayList<Report>();
		ArrayList<Report> parsedReports = new ArrayList<Report>();
		JSONArray jsonReports = jsonVehicle.optJSONArray("reports");
		// Parsed reports keep their JSON order; only addReport and sortReports reorder the list.
		for (int r = 0; r < jsonReports.length(); r++) {
			parsedReports.add(new VehicleReport(jsonReports.optJSONObject(r)));
		}
		// Going through setReports sets each report's parent to this vehicle.
		this.setReports(parsedReports);
		
		this.alerts = new ArrayList<Alert>();
		ArrayList<Alert> parsedAlerts = new ArrayList<Alert>();
		JSONArray jsonAlerts = jsonVehicle.optJSONArray("alertsIDs");
		// IDs not present in objectAlerts, or all IDs when objectAlerts is null, are dropped, so
		// those alerts are lost on the next save.
		for (int a = 0; a < jsonAlerts.length(); a++) {
			String alertID = jsonAlerts.optString(a);
			if (objectAlerts != null && objectAlerts.containsKey(alertID)) {
				parsedAlerts.add(objectAlerts.get(alertID));
			}
		}
		this.setAlerts(parsedAlerts);
	}
	
	public JSONObject toJson() {
		JSONObject jsonVehicle = new JSONObject();
		try {
			jsonVehicle.put("image", this.imagePath);
			jsonVehicle.put("brand", this.brand);
			jsonVehicle.put("model", this.model);
			jsonVehicle.put("color", this.color);
			jsonVehicle.put("energy", this.energy);
			jsonVehicle.put("registration", this.registration);
			jsonVehicle.put("vehicleIdentificationNumber", this.vehicleIdentificationNumber);
			// Writes -1 for a null date so the JSON constructor can tell it apart from a real
			// timestamp.
			jsonVehicle.put("firstRegistrationDate", (this.firstRegistrationDate != null ? this.firstRegistrationDate.getTime() : -1L));
			jsonVehicle.put("contractNumber", this.contractNumber);
			
			JSONArray jsonVehicleReports = new JSONArray();
			// Every report must be a VehicleReport; any exception here is caught below, logged,
			// and the partly filled object is still returned.
			for (Report report : this.reports) {
				jsonVehicleReports.put(((VehicleReport)report).toJson());
			}
			jsonVehicle.put("reports", jsonVehicleReports);
			
			JSONArray jsonAlerts = new JSONArray();
			for (Alert alert : this.alerts) {
				// Only the IDs are stored; the JSON constructor rebuilds the links from a map of
				// loaded alerts.
				jsonAlerts.put(alert.ID);
			}
			jsonVehicle.put("alertsIDs", jsonAlerts);
			
		} catch (Exception e) { Log.e(this.getClass().getName(), "Exception", e); }
		
		return jsonVehicle;
	}
	
	// Display functions.
	public static LinkedHashMap<String, String> getPossibleEnergies(Context context) {
		if (possibleEnergies == null) {
			possibleEnergies = new LinkedHashMap<String, String>();
			possibleEnergies.put("Essence", context.getString(R.string.Gasoline));
			possibleEnergies.put("Diesel", context.getString(R.string.Diesel));
			possibleEnergies.put("GPL", context.getString(R.string.LPG));
			possibleEnergies.put("Hybride", context.getString(R.string.Hybrid));
			possibleEnergies.put("Electrique", context.getString(R.string.Electric));
		}
		return possibleEnergies;
	}
	
	/**
	 * Joins non-empty brand, model and color with single spaces: brand "A", empty model and color
	 * "B" give "A B".
	 */
	public String getTitle() {
		String title = "";
		
		if (!TextUtils.isEmpty(this.brand)) {
			title += this.brand;
		}
		if (!TextUtils.isEmpty(this.model)) {
			if (title.length() > 0) {
				title += " ";
			}
			title += this.model;
		}
		if (!TextUtils.isEmpty(this.color)) {
			if (title.length() > 0) {
				title += " ";
			}
			title += this.color;
		}
		
		return title;
	}
	
	// Reportable implementations.
	@Override
	public ArrayList<Report> getReports() {
		return this.reports;
	}
	
	@Override
	public void setReports(ArrayList<Report> reports) {
		// Detach the old reports first so that none still points here once it leaves the list;
		// passing the same list just detaches and reattaches it.
		if (this.reports != null) {
			for (Report report : this.reports) {
				report.parent = null;
			}
		}
		
		this.reports = reports;
		
		if (this.reports != null) {
			for (Report report : this.reports) {
				report.parent = this;
			}
		}
	}
	
	@Override
	public void addReport(Report report) {
		report.parent = this;
		this.reports.add(report);
		// Re-sorts the whole list with ReportDateComparator after each insert, so the new report
		// lands in date order.
		this.sortReports();
	}
	
	@Override
	public void removeReport(Report report) {
		// Clears the parent only for a report actually held, found by equals, so a report owned by
		// another object is left alone.
		if (this.reports.contains(report)) {
			report.parent = null;
			this.reports.remove(report);
		}
	}
	
	@Override
	public void sortReports() {
		Collections.sort(this.reports, new ReportDateComparator());
	}
	
	// Alertable implementations.
	@Override
	public void setAlerts(ArrayList<Alert> alerts) {
		if (this.alerts != null) {
			for (Alert alert : this.alerts) {
				alert.parent = null;
			}
		}
		
		this.alerts = alerts;
		
		if (this.alerts != null) {
			for (Alert alert : this.alerts) {
				alert.parent = this;
			}
		}
	}
	
	@Override
	public ArrayList<Alert> getAlerts() {
		return this.alerts;
	}
	
	@Override
	public void addAlert(Alert alert) {
		alert.parent = this;
		// Tags the alert as belonging to a vehicle; unlike addReport, the alert list is not
		// sorted.
		alert.type = "Vehicle";
		this.alerts.add(alert);
	}
	
	@Override
	public void removeAlert(Alert alert) {
		if (this.alerts.contains(alert)) {
			alert.parent = null;
			this.alerts.remove(alert);
		}
	}
}
