/*
 * Models a person on top of Contact with a phone number, comment, blood type, own doctors, free
 * extra fields, dated reports and alerts, and round-trips all of it through JSON. Alerts are
 * written only as IDs and read back by looking them up in a map supplied by the caller. Reports
 * and alerts carry a parent back-link that setReports, addReport, removeReport, setAlerts,
 * addAlert and removeAlert keep in step. Reports are kept in date order by sorting on add and,
 * through Report.setDate, whenever a report's date changes.
 */
package com.obvevan.objects;

import android.content.Context;
import android.util.Log;

import fr.quavero.android.api.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Person extends Contact implements Reportable, Alertable {

	/* Basic infos */
	public String number;
	/**
	 * Private behind getComment, which overrides a parent method, and setComment.
	 */
	private String comment;
	public String bloodType;
	/**
	 * Full Doctor copies read from this person's own JSON, separate instances from Manager's
	 * doctors list.
	 */
	public ArrayList<Doctor> doctors;
	public ArrayList<PersonExtraField> extraFields;

	/**
	 * Each report here has parent set to this person, and toJson expects every one to be a
	 * PersonReport.
	 */
	private ArrayList<Report> reports;

	/**
	 * Holds Alert instances taken from the map given to the constructor; only their IDs are
	 * written out.
	 */
	private ArrayList<Alert> alerts;

	public Person() {
		super();
		this.number = null;
		this.comment = null;
		this.bloodType = null;
		this.doctors = new ArrayList<Doctor>();
		this.extraFields = new ArrayList<PersonExtraField>();
		this.reports = new ArrayList<Report>();
		this.alerts = new ArrayList<Alert>();
	}

	/**
	 * Absent number, comment or bloodType read back as null through optString's null fallback.
	 * Reports go through setReports so each gets this as parent; setReports does not sort, so
	 * stored order is kept. A null map or an ID not found in it leaves that alert out.
	 */
	public Person(JSONObject jsonObject,LinkedHashMap<String, Alert> alerts) {
		super(jsonObject);
		this.number = jsonObject.optString("number", null);
		this.comment = jsonObject.optString("comment", null);
		this.bloodType = jsonObject.optString("bloodType", null);
		this.doctors = new ArrayList<Doctor>();
		JSONArray doctorsArray = jsonObject.optJSONArray("doctors");
		for (int i = 0; i < doctorsArray.length(); i++) {
			doctors.add(new Doctor(doctorsArray.optJSONObject(i)));
		}
		this.extraFields = new ArrayList<PersonExtraField>();
		JSONArray extraArray = jsonObject.optJSONArray("extraFields");
		for (int i = 0; i < extraArray.length(); i++) {
			extraFields.add(new PersonExtraField(extraArray.optJSONObject(i)));
		}
		this.reports = new ArrayList<Report>();
		ArrayList<Report> newReports = new ArrayList<Report>();
		JSONArray reportsArray = jsonObject.optJSONArray("reports");
		for (int i = 0; i < reportsArray.length(); i++) {
			newReports.add(new PersonReport(reportsArray.optJSONObject(i)));
		}
		setReports(newReports);
		this.alerts = new ArrayList<Alert>();
		ArrayList<Alert> newAlerts = new ArrayList<Alert>();
		JSONArray alertsArray = jsonObject.optJSONArray("alertsIDs");
		for (int i = 0; i < alertsArray.length(); i++) {
			String alertID = alertsArray.optString(i);
			if (alerts != null && alerts.containsKey(alertID)) {
				newAlerts.add(alerts.get(alertID));
			}
		}
		setAlerts(newAlerts);
	}

	/**
	 * Android's JSONObject.put removes the key when the value is null, so a null number, comment
	 * or bloodType is omitted and reads back as null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();
		try {
			jsonObject.put("number", number);
			jsonObject.put("comment", comment);
			jsonObject.put("bloodType", bloodType);
			JSONArray doctorsArray = new JSONArray();
			for (Doctor doctor : doctors) {
				doctorsArray.put(doctor.toJson());
			}
			jsonObject.put("doctors", doctorsArray);
			JSONArray extraFieldsArray = new JSONArray();
			for (PersonExtraField extraField : extraFields) {
				extraFieldsArray.put(extraField.toJson());
			}
			jsonObject.put("extraFields", extraFieldsArray);
			JSONArray reportsArray = new JSONArray();
			for (Report report : reports) {
				// The cast requires PersonReport; a plain Report throws here, the catch logs it,
				// and reports and alertsIDs are then missing from the result.
				reportsArray.put(((PersonReport) report).toJson());
			}
			jsonObject.put("reports", reportsArray);
			JSONArray alertsArray = new JSONArray();
			for (Alert alert : alerts) {
				// The Alert itself is saved by Manager's top-level alerts array.
				alertsArray.put(alert.ID);
			}
			jsonObject.put("alertsIDs", alertsArray);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Exception", e);
		}
		return jsonObject;
	}

	/**
	 * A new array is returned on each call, so callers may change it; it holds the eight ABO
	 * groups with Rh sign.
	 */
	static public String[] getPossibleBloodTypes() {
		return new String[] { "O+", "O-", "A+", "A-", "B+", "B-", "AB+", "AB-" };
	}

	/**
	 * A name/value pair whose name is a key, for example one from getNames, turned into display
	 * text by getNameString.
	 */
	static public class PersonExtraField {

		/**
		 * Filled on the first getNames call and reused afterwards.
		 */
		private static List<String> names = null;

		/*
		 * C'est un tableau associatif n'importe quoi qui fournit aussi des
		 * infos clefs
		 */

		public String name;
		public String value;

		public PersonExtraField() {
			this.name = null;
			this.value = null;
		}

		public PersonExtraField(String name) {
			this.name = name;
			this.value = null;
		}

		public PersonExtraField(JSONObject jsonObject) {
			this.name = jsonObject.optString("name", null);
			this.value = jsonObject.optString("value", null);
		}

		public JSONObject toJson() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("name", name);
				jsonObject.put("value", value);
			} catch (Exception e) {
				Log.e(this.getClass().getName(), "Exception", e);
			}
			return jsonObject;
		}

		/**
		 * Looks up display text for name through ResourcesUtils with the given context.
		 */
		public String getNameString(Context context) {
			return ResourcesUtils.getString(context, this.name);
		}

		/**
		 * Builds the nine keys once and returns the same mutable list each time, so a caller that
		 * changes it changes it for all later callers.
		 */
		static public List<String> getNames() {
			if (names == null) {
				names = new ArrayList<String>();
				names.add("AntecedentCardiaque");
				names.add("AntecedentPulmonaire");
				names.add("AntecedentNeurologique");
				names.add("AntecedentDigestif");
				names.add("AutreMaladie");
				names.add("Allergie");
				names.add("Vaccin");
				names.add("AideDeplacement");
				names.add("AutreSituation");
			}
			return names;
		}

		/**
		 * Compares display text from getNameString, so the order follows the current resources
		 * rather than the keys.
		 */
		public static class PersonExtraFieldComparator implements
				Comparator<PersonExtraField> {

			private Context context;

			public PersonExtraFieldComparator(Context context) {
				this.context = context;
			}

			@Override
			public int compare(PersonExtraField left, PersonExtraField right) {
				return left.getNameString(context).compareTo(
						right.getNameString(context));
			}

		}

	}

	/**
	 * Old reports lose their parent before the new ones are attached, so a report dropped by the
	 * swap no longer points back here; a report in both lists ends with parent = this.
	 */
	@Override
	public void setReports(ArrayList<Report> newReports) {
		if (reports != null) {
			for (Report report : reports) {
				report.parent = null;
			}
		}
		reports = newReports;
		if (reports != null) {
			for (Report report : reports) {
				report.parent = this;
			}
		}
	}

	public ArrayList<Report> getReports() {
		return reports;
	}

	/**
	 * ReportDateComparator sorts dated reports ascending and undated ones last, so a new undated
	 * report lands at the end.
	 */
	public void addReport(Report newReport) {
		newReport.parent = this;
		reports.add(newReport);
		sortReports();
	}

	/**
	 * Report does not override equals, so matching is by identity; a report not in the list keeps
	 * its parent.
	 */
	public void removeReport(Report report) {
		if (reports.contains(report)) {
			report.parent = null;
			reports.remove(report);
		}
	}

	public void sortReports() {
		Collections.sort(reports, new ReportDateComparator());
	}

	/**
	 * Adds an optional doctor, stored as a nested Doctor object and rebuilt as a new instance on
	 * load.
	 */
	static public class PersonReport extends Report {

		public Doctor doctor;

		public PersonReport() {
			super();
			this.doctor = null;
		}

		public PersonReport(JSONObject jsonObject) {
			super(jsonObject);
			this.doctor = (jsonObject.optJSONObject("doctor") != null) ? new Doctor(
					jsonObject.optJSONObject("doctor")) : null;
		}

		public JSONObject toJson() {
			JSONObject jsonObject = super.toJson();
			try {
				if (doctor != null) {
					jsonObject.put("doctor", doctor.toJson());
				}
			} catch (Exception e) {
				Log.e(this.getClass().getName(), "Exception", e);
			}
			return jsonObject;
		}

	}

	/**
	 * Same detach-then-attach order as setReports, applied to alert parents.
	 */
	@Override
	public void setAlerts(ArrayList<Alert> newAlerts) {
		if (alerts != null) {
			for (Alert alert : alerts) {
				alert.parent = null;
			}
		}
		alerts = newAlerts;
		if (alerts != null) {
			for (Alert alert : alerts) {
				alert.parent = this;
			}
		}
	}

	/**
	 * Forces type to "Health" without touching Manager's map or saving; since only the ID is
	 * written, the alert reloads only if it is also stored through Manager.addAlert.
	 */
	public void addAlert(Alert newAlert) {
		newAlert.parent = this;
		newAlert.type = "Health";
		alerts.add(newAlert);
	}

	/**
	 * Parent is cleared only when the alert is in the list.
	 */
	public void removeAlert(Alert alert) {
		if (alerts.contains(alert)) {
			alert.parent = null;
			alerts.remove(alert);
		}
	}

	public ArrayList<Alert> getAlerts() {
		return alerts;
	}

	@Override
	public String getComment() {
		return comment;
	}

	public void setComment(String newComment) {
		this.comment = newComment;
	}

}
