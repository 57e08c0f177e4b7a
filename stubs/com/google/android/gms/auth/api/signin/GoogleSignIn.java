// Stand-in for Google Play services' GoogleSignIn (not the real library): the device's signed-in
// account is kept in the app's preferences, as the real one keeps it across starts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn
{
	/** The sign-in screen was cancelled or found no account. */
	static final int SIGN_IN_CANCELLED = 12501;
	
	static SharedPreferences preferences( Context context )
	{
		return context.getSharedPreferences( "com.google.android.gms.signin", Context.MODE_PRIVATE );
	}
	
	public static GoogleSignInClient getClient( Activity activity, GoogleSignInOptions options )
	{
		return new GoogleSignInClient( activity, options );
	}
	
	public static GoogleSignInAccount getLastSignedInAccount( Context context )
	{
		return GoogleSignInAccount.read( preferences( context ) );
	}
	
	/**
	 * Reads the result of the sign-in screen, which has already stored the account it signed in.
	 */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent( Intent data )
	{
		GoogleSignInAccount account = GoogleSignInAccount.read( data == null ? null : data.getExtras() );
		return new Task<GoogleSignInAccount>( account, account == null ? new ApiException( SIGN_IN_CANCELLED ) : null );
	}
}
