// Stand-in for Google Play services' GoogleSignInOptions (not the real library): what a sign-in
// asks for.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions
{
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions( new ArrayList<String>(), null );
	
	final List<String> mScopes;
	final String mIdTokenClientId;
	
	private GoogleSignInOptions( List<String> scopes, String idTokenClientId )
	{
		mScopes = scopes;
		mIdTokenClientId = idTokenClientId;
	}
	
	public static class Builder
	{
		private final List<String> mScopes;
		private String mIdTokenClientId;
		
		public Builder( GoogleSignInOptions options )
		{
			mScopes = new ArrayList<String>( options.mScopes );
			mIdTokenClientId = options.mIdTokenClientId;
		}
		
		public Builder requestScopes( String scope )
		{
			mScopes.add( scope );
			return this;
		}
		
		public Builder requestProfile()
		{
			return requestScopes( "profile" );
		}
		
		public Builder requestId()
		{
			return requestScopes( "id" );
		}
		
		/**
		 * The client id must be given: a null or empty one is refused.
		 */
		public Builder requestIdToken( String clientId )
		{
			if( clientId == null || clientId.isEmpty() )
			{
				throw new IllegalArgumentException( "No server client id" );
			}
			
			mIdTokenClientId = clientId;
			return this;
		}
		
		public GoogleSignInOptions build()
		{
			return new GoogleSignInOptions( mScopes, mIdTokenClientId );
		}
	}
}
