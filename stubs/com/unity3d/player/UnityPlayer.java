// Stand-in for the Unity engine's UnityPlayer (not the real engine): it holds the game's activity
// and writes each message sent to Unity to the Android log under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;
	
	public static void UnitySendMessage( String gameObject, String method, String message )
	{
		Log.i( "Unity", gameObject + "." + method + "(" + message + ")" );
	}
}
