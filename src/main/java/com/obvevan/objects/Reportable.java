/*
 * Report-list contract that Person implements and Report calls back for delete and resorting.
 */
package com.obvevan.objects;

import java.util.ArrayList;

public interface Reportable {

	void setReports(ArrayList<Report> reports);
	ArrayList<Report> getReports();
	void addReport(Report report);
	void removeReport(Report report);
	void sortReports();

}
