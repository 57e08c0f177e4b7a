package com.dralerel.gplaysupport;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.unity3d.player.UnityPlayer;

public class GPlayUtil
{
	public static void sendMessage(String a_targetObject, String a_message)
	{
		Log.d("Send-test", "Sending message: " + a_message + " to: " + a_targetObject);
		// Unity delivers the text to a method named notify on the target object, so that object
		// must define it.
		UnityPlayer.UnitySendMessage(a_targetObject, "notify", a_message);
	}

	public static boolean IsGooglePlayInstalled()
	{
		final Activity activity = UnityPlayer.currentActivity;

		// Google Play Services availability
		final GoogleApiAvailability apiInstance = GoogleApiAvailability.getInstance();
		return apiInstance != null
				&& (apiInstance.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS);
	}


	public static boolean CanGooglePlayBeInstalled()
	{
		final Activity activity = UnityPlayer.currentActivity;

		// Google Play Services availability
		final GoogleApiAvailability apiInstance = GoogleApiAvailability.getInstance();
		// True only for an error the user can resolve; false when services are already available.
		return (apiInstance != null && apiInstance.isUserResolvableError(apiInstance.isGooglePlayServicesAvailable(activity)));
	}


	public static void FixGooglePlay()
	{
		final Activity activity = UnityPlayer.currentActivity;

		// Google Play Services availability
		final GoogleApiAvailability apiInstance = GoogleApiAvailability.getInstance();
		if (apiInstance == null)
		{
			return;
		}

		int gpRequirement = apiInstance.isGooglePlayServicesAvailable(activity);
		// Nothing to fix when services are already available.
		if (gpRequirement != ConnectionResult.SUCCESS)
		{
			// The dialog is built and shown on the UI thread. The status is checked again there
			// because it may change before the runnable runs.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The activity bound to Unity
					Activity activity = UnityPlayer.currentActivity;
					// Getting the error code
					int errorCode = apiInstance.isGooglePlayServicesAvailable(activity);
					// Pop up the dialog which asks the user to install GP Services; there is none
					// when the error is gone or cannot be resolved
					Dialog dialog = apiInstance.getErrorDialog(activity, errorCode, 1);
					if (dialog != null)
						dialog.show();
				}
			});
		}
	}
}
