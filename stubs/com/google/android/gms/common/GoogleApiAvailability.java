// Stand-in for Google Play services' GoogleApiAvailability (not the real library): reads whether
// the Play services app is installed and enabled on the device, and offers a plain dialog to fix it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class GoogleApiAvailability
{
	public static final String PACKAGE = "com.google.android.gms";
	
	private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();
	
	public static GoogleApiAvailability getInstance()
	{
		return sInstance;
	}
	
	public int isGooglePlayServicesAvailable( Context context )
	{
		try
		{
			boolean enabled = context.getPackageManager().getApplicationInfo( PACKAGE, 0 ).enabled;
			return enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
		}
		catch( PackageManager.NameNotFoundException e )
		{
			return ConnectionResult.SERVICE_MISSING;
		}
	}
	
	public boolean isUserResolvableError( int errorCode )
	{
		return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_DISABLED;
	}
	
	/**
	 * Null when there is nothing the user can fix. The button starts the install or enable screen
	 * for requestCode.
	 */
	public Dialog getErrorDialog( final Activity activity, int errorCode, final int requestCode )
	{
		if( !isUserResolvableError( errorCode ) )
		{
			return null;
		}
		
		boolean missing = errorCode == ConnectionResult.SERVICE_MISSING;
		final Intent fix = missing
			? new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + PACKAGE ) )
			: new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse( "package:" + PACKAGE ) );
		
		return new AlertDialog.Builder( activity )
			.setMessage( missing ? "Google Play services is not installed." : "Google Play services is disabled." )
			.setPositiveButton( missing ? "Install" : "Enable", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					activity.startActivityForResult( fix, requestCode );
				}
			})
			.create();
	}
}
