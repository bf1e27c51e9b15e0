/*
 * Reads a whole input stream into a string, with UTF-8 as the default charset. The stream is
 * closed in every case. Any read or decoding error, including an unknown charset name or a null
 * stream, yields null instead of an exception.
 */
package fr.quavero.android.api.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class IOUtils 
{
	public static String toString(InputStream is)
	{
		return toString(is, "UTF-8");
	}
	
	public static String toString(InputStream is, String encoding)
	{
		StringWriter plainWriter = new StringWriter();
		char[] buffer = new char[1024];
		BufferedReader pageReader = null;
		
		try {
			pageReader = new BufferedReader(new InputStreamReader(is, encoding));
			
			int i = 0;
			// read returns how many chars it filled, so only buffer[0..i) is written; -1 marks the
			// end of the stream.
			while ((i  = pageReader.read(buffer)) != -1) 
			{							
				plainWriter.write(buffer, 0, i);					
			}
			
			plainWriter.flush();
			
			return plainWriter.toString();
		}			
		catch (Exception e) 
		{
		}
		finally
		{
			if (is != null)
			{
				try {is.close();} catch (Exception e1) {}		
			}
			
			if (pageReader != null)
			{
				try {pageReader.close();} catch (Exception e1) {}	
			}
			
			try {plainWriter.close();} catch (Exception e1) {}				
		}
		
		return null;
	}
}
