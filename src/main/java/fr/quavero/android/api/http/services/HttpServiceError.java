/*
 * Describes a failed HTTP service call with three values: the phase it happened in (one of the
 * WHEN_ constants), an error code, and the exception behind it. A constructor given an exception
 * works out the code from the exception's type. The other two constructors store a new plain
 * Exception rather than null.
 */
package fr.quavero.android.api.http.services;

import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpServiceError
{
	public static final int ERROR_NO_INTERFACE = 101;


	public static final int ERROR_UNKNOWN = 0;

	/**
	 * No connection could be established.
	 */
	public static final int ERROR_NO_CONNECTION = 1;

	/**
	 * The connection has timed out.
	 */
	public static final int ERROR_TIME_OUT = 2;

	/**
	 * A network error hit the connection
	 */
	public static final int ERROR_NETWORK = 3;

	public static final int ERROR_MALFORMED_URL = 4;

	/**
	 * Either passed in by the caller or worked out from the exception; the one-argument
	 * constructor sets ERROR_UNKNOWN.
	 */
	protected int code;
	protected Exception exception;

	/**
	 * HTTP action while the error occurs.
	 * @see HttpServiceError#WHEN_CONNECTING
	 * @see HttpServiceError#WHEN_MAKING_ACTION
	 * @see HttpServiceError#WHEN_CLOSING_CONNECTION
	 */
	protected int when;
	public static final int WHEN_CONNECTING = 0;
	public static final int WHEN_MAKING_ACTION = 1;
	public static final int WHEN_CLOSING_CONNECTION = 2;

	public HttpServiceError(int when)
	{
		this.when = when;
		this.code = ERROR_UNKNOWN;
		this.exception = new Exception();
	}

	public HttpServiceError(int when, int code)
	{
		this.when = when;
		this.code = code;
		this.exception = new Exception();
	}

	public HttpServiceError(int when, Exception p_oException)
	{
		this.when = when;
		this.exception = p_oException;
		this.code = getCodeFromException(p_oException);
	}

	protected int getCodeFromException(Exception p_oException)
	{
		// The subclasses are tested before IOException because ConnectTimeoutException and
		// MalformedURLException are both IOExceptions, so a MalformedURLException gives 4, not 3.
		// A null argument matches no test and gives ERROR_UNKNOWN.
		if (p_oException instanceof ConnectTimeoutException)
		{
			return ERROR_TIME_OUT;
		}
		else if (p_oException instanceof MalformedURLException)
		{
			return ERROR_MALFORMED_URL;
		}
		else if (p_oException instanceof IOException)
		{
			return ERROR_NETWORK;
		}
		else
		{
			return ERROR_UNKNOWN;
		}
	}

	/*
	 * GETTERS
	 */

	public int getWhen()
	{
		return when;
	}

	public int getCode()
	{
		return code;
	}

	public Exception getException()
	{
		return exception;
	}

}
