// Stand-in for Google Play services' CommonStatusCodes (not the real library): the status codes
// that the plug-in and the stand-ins name.
package com.google.android.gms.common.api;

public class CommonStatusCodes
{
	/** No account is known: only an interactive sign-in can help. */
	public static final int SIGN_IN_REQUIRED = 4;
}
