package com.obvevan.objects;

import java.util.Comparator;

/**
 * Ascending by date. A null date on either side throws a NullPointerException.
 */
class ReportDateComparator implements Comparator<Report> {

	@Override
	public int compare(Report left, Report right) {
		return left.date.compareTo(right.date);
	}

}
