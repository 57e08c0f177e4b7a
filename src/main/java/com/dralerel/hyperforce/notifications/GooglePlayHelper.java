/*
 * Lets Unity code check the device's Google Play services status and prompt the user to fix it,
 * using Unity's current activity as context; each method asks GoogleApiAvailability again and
 * nothing is cached between calls.
 */
package com.dralerel.hyperforce.notifications;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.unity3d.player.UnityPlayer;

public class GooglePlayHelper
{
	public static boolean IsGooglePlayInstalled()
	{
		Activity activity = UnityPlayer.currentActivity;

		int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
		
		return result == ConnectionResult.SUCCESS;
	}
	
	public static void FixGooglePlay()
	{
		Activity activity = UnityPlayer.currentActivity;

		int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
		
		if (result != ConnectionResult.SUCCESS)
		{
			// Dialogs must be built and shown on the UI thread, so the work is posted there rather
			// than run on the calling thread.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Activity activity = UnityPlayer.currentActivity;
					// The status is read again on the UI thread, so the dialog matches the state
					// when the runnable actually runs.
					int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
					Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, result, 1);
					// None when the error is gone or cannot be resolved.
					if (dialog != null)
						dialog.show();
				}
			});
		}
	}
	
	public static boolean CanGooglePlayBeInstalled()
	{
		Activity activity = UnityPlayer.currentActivity;

		int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
		
		if (GoogleApiAvailability.getInstance().isUserResolvableError(result))
		{
			return true;
		}
		
		return false;
	}
}
