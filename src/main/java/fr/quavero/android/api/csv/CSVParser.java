/*
 * Splits CSV text into a CSVFile, with ';' and '"' as the default separator and quote. parse
 * stores a BufferedReader in mLineReader before reading, because readNext and parseLine both pull
 * lines from it and a quoted field may span several lines. When a header is expected, the first
 * record becomes the name-to-index map and every later record becomes a row.
 */
package fr.quavero.android.api.csv;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CSVParser {

	public static final char DEFAULT_QUOTE_CHARACTER = '"';
	public static final char DEFAULT_SEPARATOR = ';';
	public static final boolean DEFAULT_HAS_HEADER = true;

	private char mSeparator;
	private char mQuoteChar;
	private BufferedReader mLineReader;
	private boolean mHasHeader;
	
	public CSVParser() {
		this(DEFAULT_SEPARATOR, DEFAULT_HAS_HEADER, DEFAULT_QUOTE_CHARACTER);
	}
	
	public CSVParser(char separator) {
		this(separator, DEFAULT_HAS_HEADER, DEFAULT_QUOTE_CHARACTER);
	}

	public CSVParser(char separator, boolean hasHeader) {
		this(separator, hasHeader, DEFAULT_QUOTE_CHARACTER);	
	}

	public CSVParser(char separator, boolean hasHeader, char quoteCharacter) {
		mSeparator = separator;
		mHasHeader = hasHeader;
		mQuoteChar = quoteCharacter;
	}
	
	public CSVFile parse(String csvText) throws IOException {
		InputStream is = new ByteArrayInputStream(csvText.getBytes());
		return this.parse(new InputStreamReader(is));
	}
	
	public CSVFile parse(InputStreamReader inputStreamReader) throws IOException {
		mLineReader = new BufferedReader(inputStreamReader);
		
		HashMap<String, Integer> headers = new HashMap<String, Integer>();
		if (mHasHeader) {
			String[] cols = readNext();
			if (cols != null) {
				// A duplicate header name keeps the index of its last occurrence, since put
				// overwrites.
				for (int i = 0; i < cols.length; i++)
					headers.put(cols[i], i);
			}		
		}
		
		ArrayList<String[] > rows = new ArrayList<String[] >();
		
		String[] row = null;
		while ((row = readNext()) != null)
			rows.add(row);
		
		return new CSVFile(headers, rows);
	}
	
	private String[] readNext() throws IOException {
		String nextLine = getNextLine();
		return nextLine != null ? parseLine(nextLine) : null;
	}

	private String getNextLine() throws IOException {
		try {
			return mLineReader.readLine();
		} catch (EOFException e) {
			return null;
		}
	}

	private String[] parseLine(String nextLine) throws IOException {
		if (nextLine == null) return null;
		
		List<String> tokensOnThisLine = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		boolean inQuotes = false;
		do {
			// Un champ entre guillemets peut continuer sur la ligne suivante.
			if ( inQuotes ) {
				// The previous line ended inside quotes, so its line break is kept in the field;
				// at end of input the partial field is returned as is.
				sb.append("\n");
				nextLine = getNextLine();
				if (nextLine == null)
					break;				
			}
			
			for (int i = 0; i < nextLine.length(); i++) {
				char c = nextLine.charAt(i);
				if( c == mQuoteChar ) {
					// Inside quotes, a doubled quote writes one quote character and skips the
					// second.
					if(inQuotes && nextLine.length() > (i+1) && nextLine.charAt(i+1) == mQuoteChar ) {
						sb.append(nextLine.charAt(i+1));
						i++;
					} else {
						inQuotes = !inQuotes;
						// This quote still toggles quoting, but past index 2 and with no separator
						// on either side it is also copied into the field.
						if (i>2 && nextLine.charAt(i-1) != this.mSeparator && nextLine.length()>(i+1) && nextLine.charAt(i+1) != this.mSeparator) {
							sb.append(c);
						}
					}
				} else if(c == mSeparator && !inQuotes ) {
					tokensOnThisLine.add(sb.toString());
					sb = new StringBuffer();
				} else {
					sb.append(c);
				}
			}
		} while (inQuotes);
		// The text after the last separator is always added, so an empty line gives {""} and "a;"
		// gives {"a", ""}.
		tokensOnThisLine.add(sb.toString());
		return (String[])tokensOnThisLine.toArray(new String[0]);
	}
	
	public void close() throws IOException {
		if (mLineReader != null)
			mLineReader.close();
	}
}
