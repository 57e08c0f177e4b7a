package com.dralerel.gplaysupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Started by GooglePlayPlugin.SignIn. It hosts the sign-in screen and hands its result, with the
 * callback id it was started with, to HandleSignInIntent.
 */
public class SignInActivity extends Activity
{
	private static final int RC_SIGN_IN = 9001;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		Log.d("Coldfire-GPSM", "Starting SignIn Intent...");
		startActivityForResult( GooglePlayPlugin.GetInstance().GetSignInIntent(), RC_SIGN_IN );
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		super.onActivityResult( requestCode, resultCode, intent );
		
		if( requestCode == RC_SIGN_IN )
		{
			GooglePlayPlugin.GetInstance().HandleSignInIntent( intent, getIntent().getStringExtra( "callbackId" ) );
			finish();
		}
	}
}
