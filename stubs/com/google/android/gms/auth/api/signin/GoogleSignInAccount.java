// Stand-in for Google Play services' GoogleSignInAccount (not the real library): a signed-in
// device account, kept in extras or preferences under the same keys.
package com.google.android.gms.auth.api.signin;

import android.content.SharedPreferences;
import android.os.Bundle;

public class GoogleSignInAccount
{
	private final String mId;
	private final String mDisplayName;
	private final String mIdToken;
	
	/**
	 * The device account's name is its id; the display name is the part before '@'. An id token
	 * exists only when a client id asked for one.
	 */
	GoogleSignInAccount( String accountName, String idTokenClientId )
	{
		this( accountName, accountName.split( "@" )[0], idTokenClientId == null ? null : idTokenClientId + ":" + accountName );
	}
	
	private GoogleSignInAccount( String id, String displayName, String idToken )
	{
		mId = id;
		mDisplayName = displayName;
		mIdToken = idToken;
	}
	
	static GoogleSignInAccount read( Bundle extras )
	{
		String id = extras == null ? null : extras.getString( "id" );
		return id == null ? null : new GoogleSignInAccount( id, extras.getString( "name" ), extras.getString( "idToken" ) );
	}
	
	static GoogleSignInAccount read( SharedPreferences preferences )
	{
		String id = preferences.getString( "id", null );
		return id == null ? null : new GoogleSignInAccount( id, preferences.getString( "name", null ), preferences.getString( "idToken", null ) );
	}
	
	Bundle toBundle()
	{
		Bundle extras = new Bundle();
		extras.putString( "id", mId );
		extras.putString( "name", mDisplayName );
		extras.putString( "idToken", mIdToken );
		return extras;
	}
	
	void write( SharedPreferences preferences )
	{
		preferences.edit().putString( "id", mId ).putString( "name", mDisplayName ).putString( "idToken", mIdToken ).apply();
	}
	
	public String getId()
	{
		return mId;
	}
	
	public String getDisplayName()
	{
		return mDisplayName;
	}
	
	public String getIdToken()
	{
		return mIdToken;
	}
}
