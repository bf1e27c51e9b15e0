/*
 * Represents a text entry with an optional date and a hasTime flag, owned by a Reportable parent
 * that keeps its list sorted. The date is stored as epoch milliseconds, with -1 meaning no date,
 * and delete and setDate call back into the parent so its list stays consistent.
 */
package com.obvevan.objects;

import android.util.Log;

import java.util.Date;

import org.json.JSONObject;

public class Report {

	/**
	 * Set and cleared by the parent's setReports, addReport and removeReport; null while detached.
	 */
	public Reportable parent = null;
	public Date date;
	public boolean hasTime;
	public String text;

	public Report() {
		super();
		this.date = null;
		this.hasTime = false;
		this.text = null;
	}

	public Report(JSONObject jsonObject) {
		super();
		this.date = (jsonObject.optLong("date", -1) != -1) ? new Date(
				jsonObject.optLong("date")) : null;
		this.hasTime = jsonObject.optBoolean("hasTime", false);
		this.text = jsonObject.optString("text", null);
	}

	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("date", (date != null) ? date.getTime() : -1);
			jsonObject.put("hasTime", hasTime);
			jsonObject.put("text", text);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Exception", e);
		}
		return jsonObject;
	}

	public void delete() {
		if (parent != null) {
			parent.removeReport(this);
		}
	}

	/**
	 * Resorts the parent only on a real change: the same instance, two nulls or two dates with
	 * equal milliseconds skip the sort.
	 */
	public void setDate(Date newDate) {
		if (date != newDate
				&& (date == null || newDate == null || date.getTime() != newDate.getTime())) {
			date = newDate;
			if (parent != null) {
				parent.sortReports();
			}
		}
	}

}
