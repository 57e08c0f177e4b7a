// Stand-in for Google Play services' sign-in screen (not the real one): it signs in the first
// Google account on the device, stores it and returns it, or cancels when there is none.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInScreenActivity extends Activity
{
	static final String EXTRA_ID_TOKEN_CLIENT_ID = "idTokenClientId";
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		Account[] accounts = AccountManager.get( this ).getAccountsByType( "com.google" );
		
		if( accounts.length == 0 )
		{
			setResult( RESULT_CANCELED );
		}
		else
		{
			GoogleSignInAccount account = new GoogleSignInAccount( accounts[0].name, getIntent().getStringExtra( EXTRA_ID_TOKEN_CLIENT_ID ) );
			account.write( GoogleSignIn.preferences( this ) );
			setResult( RESULT_OK, new Intent().putExtras( account.toBundle() ) );
		}
		
		finish();
	}
}
