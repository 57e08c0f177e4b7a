/*
 * Hosts the Play Games all-leaderboards screen over the Unity activity and closes itself when that
 * screen returns or cannot be opened. It takes its client from the shared GooglePlayPlugin
 * instance, so it needs an account cached there.
 */
package com.dralerel.gplaysupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LeaderboardActivity extends Activity
{
	/**
	 * Matched in onActivityResult to tell the return of the leaderboard screen from any other
	 * result.
	 */
	private static final int RC_SHOW_LEADERBOARDS = 9002;
	
	/**
	 * This activity only hosts the leaderboard UI. With no account it closes at once. The UI is
	 * launched once, on create, so a restart on the way back does not open it again.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		GooglePlayPlugin plugin = GooglePlayPlugin.GetInstance();
		LeaderboardsClient leaderboards = plugin.GetLeaderboardsClient();
		
		if( leaderboards != null )
		{
			Log.d("Coldfire-GPSM", "Retrieving AllLeaderboards Intent...");
			
			Task<Intent> task = leaderboards.getAllLeaderboardsIntent();
			
			// The intent task may already be done; otherwise the listener starts the screen, or
			// finishes this activity on failure so that no empty activity is left open.
			if( task.isSuccessful() )
			{
				Log.d("Coldfire-GPSM", "Retrieved Leaderboard Intent.");
				startActivityForResult( task.getResult(), RC_SHOW_LEADERBOARDS );
			}
			else
			{
				task.addOnCompleteListener( new OnCompleteListener<Intent>()
				{
                    @Override
                    public void onComplete( Task<Intent> task )
                    {
						try
						{
							Intent intent = task.getResult();
							
							Log.d("Coldfire-GPSM", "Retrieved Leaderboard Intent.");
							startActivityForResult( intent, RC_SHOW_LEADERBOARDS );
						}
						catch( Exception e )
						{
							Log.d("Coldfire-GPSM", "Retrieving AllLeaderboards Intent failed.");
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
	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		super.onActivityResult( requestCode, resultCode, intent );
		
		// Results with other request codes leave this activity open.
		if( requestCode == RC_SHOW_LEADERBOARDS )
		{
			finish();
		}
	}
}
