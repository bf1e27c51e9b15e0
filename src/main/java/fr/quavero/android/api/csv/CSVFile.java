/*
 * Holds a parsed CSV table as a map from header name to column index plus a list of rows, each an
 * array of cell strings. Lookups by name go through the map first, and an unknown name gives -1 or
 * "" instead of an exception; lookups by index read the row array directly.
 */
package fr.quavero.android.api.csv;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CSVFile implements Serializable {

	private HashMap<String, Integer> mHeadersColsIndexs;
	private ArrayList<String[]> mRows;
	
	public CSVFile() {
		this(new HashMap<String, Integer>(), new ArrayList<String[]>());
	}
	
	public CSVFile(HashMap<String, Integer> headersColsIndexs, ArrayList<String[]> rows) {
		mHeadersColsIndexs = headersColsIndexs;
		mRows = rows;
	}
	
	public int getColIndex(String name) {
		if (mHeadersColsIndexs.containsKey(name))
			return mHeadersColsIndexs.get(name);
		else return -1;
	}
	
	public String getString(String name, int row) {
		if (mHeadersColsIndexs.containsKey(name))
			return getString(mHeadersColsIndexs.get(name), row);
		else return "";		
	}
	
	public HashMap<String, Integer> getHeadersColsIndexs() {
		return mHeadersColsIndexs;
	}
	
	public void setHeadersColsIndexs(HashMap<String, Integer> headersColsIndexs) {
		mHeadersColsIndexs = headersColsIndexs;
	}
	
	public ArrayList<String[]> getRows() {
		return mRows;
	}
	
	public void setRows(ArrayList<String[]> rows) {
		mRows = rows;
	}
	
	public void deleteRow(int row) {
		mRows.remove(row);
	}
	
	/**
	 * A row or column outside the stored data throws IndexOutOfBoundsException or
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getString(int col, int row) {
		return mRows.get(row)[col];
	}

	public int size() {
		return mRows.size();
	}
}
