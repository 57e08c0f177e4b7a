// Stand-in for Google Play services' GoogleSignInClient (not the real library).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient
{
	private final Context mContext;
	private final GoogleSignInOptions mOptions;
	
	GoogleSignInClient( Context context, GoogleSignInOptions options )
	{
		mContext = context;
		mOptions = options;
	}
	
	public Intent getSignInIntent()
	{
		return new Intent( mContext, SignInScreenActivity.class )
			.putExtra( SignInScreenActivity.EXTRA_ID_TOKEN_CLIENT_ID, mOptions.mIdTokenClientId );
	}
	
	public Task<GoogleSignInAccount> silentSignIn()
	{
		// In this stub the task is complete at once and reads only stored preferences; the
		// library's silentSignIn task may complete later.
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount( mContext );
		return new Task<GoogleSignInAccount>( account, account == null ? new ApiException( CommonStatusCodes.SIGN_IN_REQUIRED ) : null );
	}
	
	public Task<Void> signOut()
	{
		GoogleSignIn.preferences( mContext ).edit().clear().apply();
		return new Task<Void>( null, null );
	}
}
