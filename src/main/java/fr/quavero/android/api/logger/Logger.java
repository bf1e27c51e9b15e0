/*
 * Log tag constants; the HTTP and UI tags extend the default tag with a suffix.
 */
package fr.quavero.android.api.logger;

public class Logger {
	public static final String TAG_DEFAULT = "sample_author_api";
	public static final String TAG_HTTP_SERVICES = TAG_DEFAULT + "_http";
	public static final String TAG_UI = TAG_DEFAULT + "_ui";
}
