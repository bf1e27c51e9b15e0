package fr.quavero.android.api.utils;

import android.net.Uri;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class URLUtils 
{
	/**
	 * The last path segment, without the query. For example "http://a.com/b/c.mp3?d=1" gives "c.mp3".
	 */
	public static String getFileName(String url)
	{
		return Uri.parse(url).getLastPathSegment();
	}

	/**
	 * Appends the URL-encoded parameters after "?", or after "&" when the url already has a query.
	 */
	public static String addGetParameters(String url, ArrayList<NameValuePair> params)
	{
		return url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, "UTF-8");
	}
}
