/*
 * Shows the Google Play Games achievements screen from a short-lived activity that closes once
 * that screen returns. It takes the achievements client from the plugin's singleton and asks it
 * for the screen's intent. If the task has already succeeded, the intent is launched at once;
 * otherwise it is launched from a completion listener. The activity finishes without showing
 * anything when there is no client or the intent cannot be retrieved.
 */
package com.dralerel.gplaysupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AchievementsActivity extends Activity
{
	/**
	 * Request code that links the launched screen's result back to onActivityResult.
	 */
	private static final int RC_SHOW_ACHIEVEMENTS = 9003;

	// Launched once, on create, so a restart on the way back does not open the screen again.
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		AchievementsClient achievementsClient = GooglePlayPlugin.GetInstance().GetAchievementsClient();
		// A null client ends the activity at once, so no empty activity is left open.
		if (achievementsClient != null)
		{
			Log.d("Coldfire-GPSM", "Retrieving Achievements Intent...");
			Task<Intent> task = achievementsClient.getAchievementsIntent();
			if (task.isSuccessful())
			{
				Log.d("Coldfire-GPSM", "Retrieved Achievements Intent.");
				startActivityForResult(task.getResult(), RC_SHOW_ACHIEVEMENTS);
			}
			else
			{
				// A pending or failed task ends up here; getResult throws on failure, which closes
				// the activity.
				task.addOnCompleteListener(new OnCompleteListener<Intent>()
				{
					@Override
					public void onComplete(Task<Intent> task)
					{
						try
						{
							Intent intent = task.getResult();
							Log.d("Coldfire-GPSM", "Retrieved Achievements Intent.");
							startActivityForResult(intent, RC_SHOW_ACHIEVEMENTS);
						}
						catch (Exception e)
						{
							Log.d("Coldfire-GPSM", "Retrieving Achievements Intent failed.");
							finish();
						}
					}
				});
			}
		}
		else
		{
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only a result carrying this request code closes the activity; results with any other
		// code leave it open.
		if (requestCode == RC_SHOW_ACHIEVEMENTS)
		{
			finish();
		}
	}
}
