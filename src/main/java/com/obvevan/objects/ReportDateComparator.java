package com.obvevan.objects;

import java.util.Comparator;

/**
 * Ascending by date. Reports with a null date sort after those with a date.
 */
class ReportDateComparator implements Comparator<Report> {

	@Override
	public int compare(Report left, Report right) {
		if (left.date == null) {
			return right.date == null ? 0 : 1;
		}
		if (right.date == null) {
			return -1;
		}
		return left.date.compareTo(right.date);
	}

}
