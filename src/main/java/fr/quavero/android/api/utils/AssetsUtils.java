/*
 * Resolves an asset file to a copy in a subfolder named after the default locale's language, or to
 * the asset root when that copy cannot be opened. getLocaleLanguageForFile makes this check, and
 * the name, URL and content methods all build on its answer. The content readers return null on
 * any failure.
 */
package fr.quavero.android.api.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AssetsUtils 
{	
	public static String getLocaleString(Context context, String filename)
	{
		try
		{
			return IOUtils.toString(context.getResources().getAssets().open(getLocaleFileName(context, filename)));
		}
		catch(Exception e)
		{
			return null;
		}		
	}

	public static String getLocaleString(Context context, String filename, String encoding)
	{
		try
		{
			return IOUtils.toString(context.getResources().getAssets().open(getLocaleFileName(context, filename)), encoding);
		}
		catch(Exception e)
		{
			return null;
		}		
	}
	
	public static String getLocaleFileName(Context context, String filename)
	{
		String lang = getLocaleLanguageForFile(context, filename);				
		// With language "fr" and "help.html" this gives "fr/help.html"; with no localized copy it
		// gives "help.html".
		return (!TextUtils.isEmpty(lang) ? lang + "/" : "") + filename;
	}

	public static String getLocaleUrl(Context context, String filename)
	{
		return getLocaleBaseUrl(context, filename) + "/" + filename;		
	}
	
	public static String getLocaleBaseUrl(Context context, String filename)
	{
		String lang = getLocaleLanguageForFile(context, filename);	

		return "file:///android_asset" + (!TextUtils.isEmpty(lang) ? "/" + lang : ""); 
	}

	public static String getLocaleLanguageForFile(Context context, String filename)
	{
		String lang = Locale.getDefault().getLanguage();
		InputStream is = null;
	
		try 
		{
			is = context.getResources().getAssets().open(lang + "/" + filename);
			
			return lang;
		} 
		catch(IOException e) 
		{
			// An empty result makes the callers use the asset root.
			return "";
		}
		finally
		{
			if (is != null) try {is.close();} catch(Exception e) {}
		}
	}
}
