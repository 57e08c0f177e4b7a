// Stand-in for Google Play Games' AchievementsClient (not the real library), on the in-memory
// server of Games.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class AchievementsClient
{
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	
	private final Context mContext;
	private final String mPlayerId;
	
	AchievementsClient( Context context, String playerId )
	{
		mContext = context;
		mPlayerId = playerId;
	}
	
	public void unlock( String achievementId )
	{
		Games.unlockedOf( mPlayerId ).add( achievementId );
	}
	
	/**
	 * The achievements screen, with the player's unlocked ids in the extra "unlocked";
	 * refused once the player has signed out.
	 */
	public Task<Intent> getAchievementsIntent()
	{
		ArrayList<String> unlocked = new ArrayList<String>( Games.unlockedOf( mPlayerId ) );
		return new Task<Intent>( new Intent( ACTION_SHOW_ACHIEVEMENTS ).putStringArrayListExtra( "unlocked", unlocked ), Games.signInRequired( mContext, mPlayerId ) );
	}
}
