// Stand-in for Google Play services' ApiException (not the real library): a failed call and its
// status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception
{
	private final int mStatusCode;
	
	public ApiException( int statusCode )
	{
		super( "Status code " + statusCode );
		mStatusCode = statusCode;
	}
	
	public int getStatusCode()
	{
		return mStatusCode;
	}
}
