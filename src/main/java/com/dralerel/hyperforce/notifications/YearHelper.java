/*
 * Returns the device year class from the YearClass library, a release-year estimate based on the
 * device's hardware.
 */
package com.dralerel.hyperforce.notifications;

import android.app.Activity;

import com.facebook.device.yearclass.YearClass;
import com.unity3d.player.UnityPlayer;

public class YearHelper
{
	public static int GetDeviceYear()
	{
		Activity activity = UnityPlayer.currentActivity;
		return YearClass.get(activity);
	}
}
