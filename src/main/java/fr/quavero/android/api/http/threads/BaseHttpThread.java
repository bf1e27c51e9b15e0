package fr.quavero.android.api.http.threads;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import fr.quavero.android.api.http.services.HttpServiceListener;
import fr.quavero.android.api.http.services.HttpServices;
import fr.quavero.android.api.http.utils.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * BaseHttpThread is the base class for all the operations madded to 
 * HttpServices
 * @category HttpServices
 *
 */
public abstract class BaseHttpThread extends Thread {

	/**
	 * Debug output is gated with Log.isLoggable on this tag. Errors are always logged.
	 */
	private static final String TAG_HTTP = "sample_api_http";
	
	public static final int HTTP_METHOD_GET = 0;
	public static final int HTTP_METHOD_POST = 1;
	public static final int HTTP_METHOD_PUT = 2;
	
	protected Context context;
	protected int serviceId;
	protected String url;
	protected int method;
	protected List<NameValuePair> parameters;
	protected byte [] body;
	protected String encoding = "UTF-8";
	protected boolean isManualRedirect = false;
	
	protected int progressPercent;
	protected int responseCode;
	protected String responseMessage;
	protected Map<String, String> responseHeaders;
	protected Exception exception;
	protected volatile boolean isInterrupted;
	protected boolean sendProgressPercentStatus;
	protected List<NameValuePair> headers;
	
	protected Object tag;
	
	protected int applicationResponseCode;
	protected String applicationErrorMessage;
	protected boolean applicationErrorMustLockApp;

	protected List<HttpServiceListener> listeners;
	
	/**
	 * Initialise a new instance of BaseHttpThread
	 * @param context The context used to start this thread
	 * @param serviceId The serviceId it is runned against
	 * @param url The URL to request
	 * @param method The HTTP Method used : HTTP_METHOD_* 
	 * @param sendProgressPercentStatus If true, the service will notify it's listeners about the progression of the thread
	 * @param tag An Object that can be used to add data to the request
	 */
	public BaseHttpThread(Context context, int serviceId, String url, int method, boolean sendProgressPercentStatus, Object tag) {
		super();
		this.context = context;
		this.serviceId = serviceId;
		this.url = url;
		this.method = method;
		this.isManualRedirect = false;
		this.progressPercent = 0;
		this.responseCode = 0;
		this.responseMessage = "";
		this.responseHeaders = new HashMap<String, String>();
		this.isInterrupted = false;
		this.sendProgressPercentStatus = sendProgressPercentStatus;
		this.headers = new ArrayList<NameValuePair>();
		this.listeners = new ArrayList<HttpServiceListener>();
		this.tag = tag;
		
		// -1 means the application has set no response code.
		this.applicationResponseCode = -1;
		this.applicationErrorMessage = null;
		this.applicationErrorMustLockApp = false;
	}

	/**
	 * Initialise a new instance of BaseHttpThread with default values
	 * @param context The context used to start this thread
	 */
	public BaseHttpThread(Context context)
	{
		// The default thread carries an empty, non-null parameter list and a null body.
		this(context, -1, "", HTTP_METHOD_GET, new ArrayList<NameValuePair>(), false, null);
	}
	
	/**
	 * Initialise a new instance of BaseHttpThread
	 * @param context The context used to start this thread
	 * @param serviceId The serviceId it is runned against
	 * @param url The URL to request
	 * @param method The HTTP Method used : HTTP_METHOD_* 
	 * @param parameters The list of parameters added to the request
	 * @param sendProgressPercentStatus If true, the service will notify it's listeners about the progression of the thread
	 * @param tag An Object that can be used to add data to the request
	 */
	public BaseHttpThread(Context context, int serviceId, String url, int method, List<NameValuePair> parameters, boolean sendProgressPercentStatus, Object tag)
	{
		// Parameters and body are exclusive, and the other one is always null after construction.
		this(context, serviceId, url, method, sendProgressPercentStatus, tag);
		this.parameters = parameters;
		this.body = null;
	}

	/**
	 * Initialise a new instance of BaseHttpThread
	 * @param context The context used to start this thread
	 * @param serviceId The serviceId it is runned against
	 * @param url The URL to request
	 * @param method The HTTP Method used : HTTP_METHOD_* 
	 * @param body The body data added to the request
	 * @param sendProgressPercentStatus If true, the service will notify it's listeners about the progression of the thread
	 * @param tag An Object that can be used to add data to the request
	 */
	public BaseHttpThread(Context context, int serviceId, String url, int method, byte [] body, boolean sendProgressPercentStatus, Object tag)
	{
		this(context, serviceId, url, method, sendProgressPercentStatus, tag);
		this.body = body;
		this.parameters = null;
	}
	
	/**
	 * Gets the context used to start this thread
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Gets the serviceId it is runned against
	 */
	public int getServiceId() {
		return serviceId;
	}

	/**
	 * Sets the serviceId it is runned against
	 * @param serviceId The serviceId it is runned against
	 */
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Gets the URL to request
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the URL to request
	 * @param url The URL to request
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Gets the HTTP method
	 */
	public int getMethod() {
		return method;
	}

	/**
	 * Sets the HTTP method to use
	 * @param method The HTTP Method used : HTTP_METHOD_* 
	 */
	public void setMethod(int method) {
		this.method = method;
	}

	/**
	 * Gets the list of parameters added to the request
	 */
	public List<NameValuePair> getParameters() {
		return parameters;
	}

	/**
	 * Sets the list of parameters added to the request
	 * @param parameters The list of request parameters
	 */
	public void setParameters(List<NameValuePair> parameters) {
		// Setting parameters drops any body, keeping the two exclusive.
		this.parameters = parameters;
		this.body = null;
	}

	/**
	 * Gets the body data added to the request
	 */
	public byte[] getBody() {
		return body;
	}

	/**
	 * Sets the body data added to the request
	 * @param body The request body data
	 */
	public void setBody(byte[] body) {
		// Setting a body drops any parameters, keeping the two exclusive.
		this.body = body;
		this.parameters = null;
	}

	/**
	 * Gets the HTTP Headers
	 */
	public List<NameValuePair> getHeaders() {
		return headers;
	}

	/**
	 * Sets the HTTP headers
	 * @param headers The headera as name/values pairs
	 */
	public void setHeaders(List<NameValuePair> headers) {
		this.headers = headers;
	}

	/**
	 * Gets the encoding used for the request
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets the encoding used for the request
	 * @param encoding The encoding used for the request
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Returns if the redirection is set to manual (true) or not (false)
	 */
	public boolean isManualRedirect() {
		return isManualRedirect;
	}

	/**
	 * Sets if the redirection must be manual (true) of not (false).
	 * @param isManualRedirect True to force manual redirection, false to use the default API behaviour
	 */
	public void setManualRedirect(boolean isManualRedirect) {
		this.isManualRedirect = isManualRedirect;
	}

	/**
	 * Get the Object that can be used to add data to the request
	 */
	public Object getTag() {
		return tag;
	}

	/**
	 * Sets the Object that can be used to add data to the request
	 * @param tag An Object that can be used to add data to the request
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Returns the progression percent as a value between 0 and 100
	 */
	public int getProgressPercent() {
		return progressPercent;
	}

	/**
	 * Sets the progression percent as a value between 0 and 100
	 * @param progressPercent The progression percent as a value between 0 and 100
	 */
	protected void setProgressPercent(int progressPercent) {
		// Listeners are told only when the value changes, so repeating the same percent sends
		// nothing. Nothing is sent once the thread is interrupted.
		if(this.progressPercent != progressPercent)
		{
			this.progressPercent = progressPercent;
			if(!isInterrupted && sendProgressPercentStatus)
				HttpServices.getInstance().onThreadProgressed(this, progressPercent);
		}
	}

	/**
	 * Gets the response code returned by the server
	 */
	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * Gets the response message returned by the server
	 */
	public String getResponseMessage() {
		return responseMessage;
	}

	/**
	 * Gets the index/value pairs of headers returned by the server
	 */
	public Map<String, String> getResponseHeaders() {
		return responseHeaders;
	}

	/**
	 * Gets an Exception that has eventually occured
	 */
	public Exception getException() {
		return exception;
	}

	/**
	 * Gets the response code returned by the application. This 
	 * is used to specifically handle application errors
	 */
	public int getApplicationResponseCode() {
		return applicationResponseCode;
	}

	/**
	 * Sets the response code returned by the application. This 
	 * is used to specifically handle application errors
	 * @param applicationResponseCode The response code returned by the application
	 */
	public void setApplicationResponseCode(int applicationResponseCode) {
		this.applicationResponseCode = applicationResponseCode;
	}

	/**
	 * Gets the response message returned by the application. This 
	 * is used to specifically handle application errors
	 */
	public String getApplicationErrorMessage() {
		return applicationErrorMessage;
	}

	/**
	 * Sets the response message returned by the application. This 
	 * is used to specifically handle application errors
	 * @param applicationErrorMessage The response message returned by the application
	 */
	public void setApplicationErrorMessage(String applicationErrorMessage) {
		this.applicationErrorMessage = applicationErrorMessage;
	}

	/**
	 * Returns true if the error returned forces the application to lock
	 */
	public boolean isApplicationErrorMustLockApp() {
		return applicationErrorMustLockApp;
	}

	/**
	 * Sets if this error make the application lock itself
	 */
	public void setApplicationErrorMustLockApp(
			boolean applicationErrorMustLockApp) {
		this.applicationErrorMustLockApp = applicationErrorMustLockApp;
	}

	/**
	 * Sets if the progress status must be sent to the listener
	 */
	public void setSendProgressPercentStatus(boolean sendProgressPercentStatus) {
		this.sendProgressPercentStatus = sendProgressPercentStatus;
	}

	/**
	 * Adds a listener to be notified about state of the thread
	 */
	public void addListener(HttpServiceListener listener)
	{
		// A listener is registered at most once, so adding it again has no effect.
		if(!listeners.contains(listener))
			listeners.add(listener);
	}
	
	/**
	 * Removes a listener from the listeners list
	 */
	public void removeListener(HttpServiceListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Gets the list of listeners
	 */
	public List<HttpServiceListener> getListeners() {
		return listeners;
	}

	/**
	 * Builds "name=value" pairs joined by "&", for example [a="1 2", b="x"] with encode gives
	 * "a=1+2&b=x". Names are never encoded. If the encoding name is rejected, Uri.encode is used
	 * instead, which writes a space as %20. A null or empty list gives "".
	 */
	private String getStringParameters(boolean encode)
	{
		String result = "";
		if(this.parameters != null && this.parameters.size() > 0)
		{
			Iterator<NameValuePair> iterator = this.parameters.iterator();
			while(iterator.hasNext())
			{
				NameValuePair nvp = iterator.next();
				result += nvp.getName();
				result += "=";
				if(encode)
				{
					try
					{
						result += URLEncoder.encode(nvp.getValue(), encoding);
					}
					catch(Exception ex)
					{
						result += Uri.encode(nvp.getValue());
					}
				}
				else
				{
					result += nvp.getValue();
				}
				
				if(iterator.hasNext())
					result += "&";
			}
		}	
		return result;
	}
	
	@Override
	public void run() {
		super.run();
		
		HttpServices.getInstance().onThreadStarted(this);
		
		// finalUrl is the URL actually requested, query string included. The logs use it.
		String finalUrl = url;
		// Parameters go into the query string only for GET. Other methods send them in the body
		// instead.
		if(method == HTTP_METHOD_GET && parameters != null && parameters.size() > 0)
		{
			finalUrl += "?" + getStringParameters(true);
		}
			
		HttpURLConnection connection = null;
		InputStream is = null;
		OutputStream os = null;
		try
		{
			// Offline requests stop here with response code 3 and notify the service themselves.
			// The return skips the onThreadFinished call after the finally block, so listeners are
			// told exactly once.
			if(!HttpUtils.isOnline(context))
			{
				// 3 : no network available
				this.responseCode = 3;
				Log.e(TAG_HTTP, getClass().getName() + " - HTTP Error on " + finalUrl + " - Response Code :" + this.responseCode);
				HttpServices.getInstance().onThreadFinished(this);
				return;
			}
			
			// This is a process-wide system property, so it changes keep-alive for every
			// HttpURLConnection in the app, not just this request.
			System.setProperty("http.keepAlive", "false");
			URL aUrl = new URL(finalUrl);
			
			if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
				Log.d(TAG_HTTP, getClass().getName() + " - Request URL : " + finalUrl);					
			}
			
			connection = (HttpURLConnection) aUrl.openConnection();
				
			connection.setAllowUserInteraction(false);
			// When manual redirect is on, a 3xx response is handed to onRedirect instead of being
			// followed here.
			connection.setInstanceFollowRedirects(!isManualRedirect);
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Close");
			
			// Custom headers are set before the method-specific ones. A Content-Length given here
			// is replaced by the computed one for GET, and for POST when there is data to send.
			Iterator<NameValuePair> iterator = this.headers.iterator();
			while(iterator.hasNext())
			{
				NameValuePair nvp = iterator.next();
				if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
					Log.d(TAG_HTTP, getClass().getName() + " - Request Header : " + nvp.getName() + ":" + nvp.getValue());					
				}
				connection.setRequestProperty(nvp.getName(), nvp.getValue());
			}
			
			switch(this.method)
			{
				case HTTP_METHOD_GET:
					connection.setDoOutput(false);
					connection.setRequestProperty("Content-Length", "0");
					if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
						Log.d(TAG_HTTP, getClass().getName() + " - Request Method : " + "GET");					
					}
					connection.setRequestMethod("GET");
					break;
				case HTTP_METHOD_POST:
					connection.setDoOutput(true);
					if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
						Log.d(TAG_HTTP, getClass().getName() + " - Request Method : " + "POST");
					}
					connection.setRequestMethod("POST");
					// A body always wins over parameters, and the setters keep at most one of them
					// non-null. With both null, a POST is sent with no data.
					if(body != null)
					{
						connection.setRequestProperty("Content-Length", "" + body.length);
						if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
							Log.d(TAG_HTTP, this.getClass().getName() + " - Request Body : " + new String(new String(body)));					
						}
						os = connection.getOutputStream();
						os.write(body);
					}
					else if(this.parameters != null)
					{
						// POST parameters are URL-encoded and joined. getBytes uses the
						// platform default charset, and Content-Length is the byte count, not the
						// character count.
						byte[] reqBodyBytes = getStringParameters(true).getBytes();
						connection.setRequestProperty("Content-Length", "" + reqBodyBytes.length);
						if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
							Log.d(TAG_HTTP, this.getClass().getName() + " - Request POST : " + new String(reqBodyBytes));					
						}
						os = connection.getOutputStream();
						os.write(reqBodyBytes);
					}
					break;
				case HTTP_METHOD_PUT:
					connection.setDoOutput(true);
					if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
						Log.d(TAG_HTTP, getClass().getName() + " - Request Method : " + "PUT");
					}
					connection.setRequestMethod("PUT");
					if(body != null)
					{
						connection.setRequestProperty("Content-Length", "" + body.length);
						if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
							Log.d(TAG_HTTP, this.getClass().getName() + " - Request Body : " + new String(new String(body)));
						}
						os = connection.getOutputStream();
						os.write(body);
					}
					else if(this.parameters != null)
					{
						// Only the parameter values are sent, one after the other
						int len = 0;
						iterator = parameters.iterator();
						while(iterator.hasNext())
						{
							// Content-Length must equal the sum of the bytes written below. For
							// example, values "ab" and "c" give 3 and the body "abc".
							len += iterator.next().getValue().getBytes().length;
						}
						connection.setRequestProperty("Content-Length", "" + len);
						
						iterator = parameters.iterator();
						while(iterator.hasNext())
						{
							NameValuePair nvp = iterator.next();
							if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
								Log.d(TAG_HTTP, getClass().getName() + " - Request Body : " + new String(nvp.getValue()));					
							}
							os = connection.getOutputStream();
							os.write(nvp.getValue().getBytes());
						}
					}

					break;
			}

			// Once interrupt() has run, the response is never read. responseCode stays 0, yet
			// onThreadFinished is still called.
			if(!isInterrupted)
			{
				this.responseCode = connection.getResponseCode();
				this.responseMessage = connection.getResponseMessage();
				this.responseHeaders = new HashMap<String, String>();
				
				Map<String, List<String>> headers = connection.getHeaderFields();
				if(headers != null)
				{
					for(String key : headers.keySet())
					{
						// Only one value per header name is kept, the one getHeaderField returns.
						// A header sent several times, such as Set-Cookie, loses the other values.
						responseHeaders.put(key, connection.getHeaderField(key));
					}
				}
				
				if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
					Log.d(TAG_HTTP, getClass().getName() + " - Response Code : " + this.responseCode);
					Log.d(TAG_HTTP, getClass().getName() + " - Response Message : " + this.responseMessage);

					for(String key : responseHeaders.keySet())
					{
						Log.d(TAG_HTTP, getClass().getName() + " - Response Header : " + key + ":" + responseHeaders.get(key));					
					}

					// The error stream is only read, and thereby consumed, when debug logging is
					// on for TAG_HTTP.
					InputStream errorStream = connection.getErrorStream();
					if(errorStream != null)
					{
						byte data[] = new byte[1024];
						int count;

						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						while((count = errorStream.read(data)) > 0)
						{
							baos.write(data, 0, count);
						}

						Log.d(TAG_HTTP, getClass().getName() + " - Response Error : " + new String(baos.toByteArray()));
					}
				}
				
				// Only reached when automatic redirects are off. onRedirect replaces both the
				// connection and responseCode, so the switch below works on the redirected
				// response. Only one hop is handled here.
				if(isManualRedirect && this.responseCode >= 300 && this.responseCode < 400)
				{
					HttpURLConnection redirected = onRedirect(connection);
					if(redirected != connection)
						connection.disconnect();
					connection = redirected;
				}

				// Only 200 reads the body. Every other code, other 2xx included, is logged and its
				// body is left unread.
				switch(this.responseCode)
				{
					case HttpURLConnection.HTTP_OK:
						// getContentLength gives -1 when the server sends no length. That value is
						// passed on as is.
						int fileSize = connection.getContentLength();
						is = connection.getInputStream();
						// The subclass result replaces the HTTP code, so getResponseCode reflects
						// whatever onInputStreamOpened decides.
						responseCode = onInputStreamOpened(is, fileSize);
						break;
					default:
						Log.e(TAG_HTTP, getClass().getName() + " - HTTP Error on " + finalUrl + " - Response Code :" + this.responseCode);					
						break;
				}
			}
		}
		catch(Exception ex)
		{
			// 1 : the request failed with an exception
			responseCode = 1;
			exception = ex;
			Log.e(TAG_HTTP, getClass().getName() + " - HTTP Error on " + finalUrl, exception);
		}
		finally
		{
			// Streams are closed before the connection is disconnected. A failing close is logged
			// and does not stop the next one.
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch(Exception ex)
				{
					Log.e(TAG_HTTP, getClass().getName() + " - HTTP Error on " + finalUrl, ex);
				}
			}

			if(os != null)
			{
				try
				{
					os.close();
				}
				catch(Exception ex)
				{
					Log.e(TAG_HTTP, getClass().getName() + " - HTTP Error on " + finalUrl, ex);
				}
			}
			
			if(connection != null)
			{
				try
				{
					if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
						Log.d(TAG_HTTP, getClass().getName() + " - Closing connection to : " + finalUrl);
					}
					connection.disconnect();
				}
				catch(Exception ex)
				{
					Log.e(TAG_HTTP, getClass().getName() + " - HTTP Error on " + finalUrl, ex);
				}
			}
		}
		
		// Reached after success, HTTP error or exception, but not on the offline path, which has
		// already notified.
		HttpServices.getInstance().onThreadFinished(this);
	}

	/**
	 * Called when the request is interupted
	 */
	@Override
	public void interrupt() {
		// This only raises the flag. The flag is checked before the response is read and before
		// progress is reported, so a connect or write already under way is not cut short by this
		// method.
		this.isInterrupted = true;
	}

	/**
	 * Called when the response is a redirection and manual redirection is enabled.
	 * Opens a connection to the redirection location and reads its response.
	 * @param conn The current HTTP Response
	 */
	public HttpURLConnection onRedirect(HttpURLConnection conn) throws Exception {
		String location = conn.getHeaderField("Location");
		
		if(location != null)
		{
			// Relative location : resolved against the requested URL
			if(!location.contains("http"))
			{
				location = new URL(new URL(url), location).toString();
			}
			
			if (Log.isLoggable(TAG_HTTP, Log.DEBUG)) {
				Log.d(TAG_HTTP, getClass().getName() + " - Redirecting to : " + location);
			}
			
			// Only the single value getHeaderField returns is carried over as the Cookie of the
			// next request.
			String cookie = conn.getHeaderField("Set-Cookie");	
			conn = (HttpURLConnection) new URL(location).openConnection();			

			if(cookie != null)
			{
				conn.setRequestProperty("Cookie", cookie);
			}
			
			// getResponseCode sends the request, so the Cookie header has to be set before this
			// line. Headers are merged into the existing map without clearing it, so entries from
			// the 3xx response stay unless the new response overwrites them.
			this.responseCode = conn.getResponseCode();
			this.responseMessage = conn.getResponseMessage();
			Map<String, List<String>> headers = conn.getHeaderFields();
			if(headers != null)
			{
				for(String key : headers.keySet())
				{
					responseHeaders.put(key, conn.getHeaderField(key));
				}
			}			
		}
		
		// Without a Location header the same connection comes back and responseCode keeps its 3xx
		// value.
		return conn;
	}

	/**
	 * Called by the HTTP Service when then input stream is available. 
	 * @param is The input stream returned by the server
	 * @param fileSize The length of the input stream data (if known)
	 * @return The response code to keep for this request
	 */
	public abstract int onInputStreamOpened(InputStream is, long fileSize) throws Exception;
	
}
