// Stand-in for Google Play Games' LeaderboardsClient (not the real library), on the in-memory
// server of Games.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class LeaderboardsClient
{
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	
	private final Context mContext;
	private final String mPlayerId;
	
	LeaderboardsClient( Context context, String playerId )
	{
		mContext = context;
		mPlayerId = playerId;
	}
	
	/**
	 * Keeps the player's best (highest) score per leaderboard.
	 */
	public void submitScore( String leaderboardId, long score )
	{
		Map<String, Long> scores = Games.scoresOf( mPlayerId );
		Long best = scores.get( leaderboardId );
		
		if( best == null || score > best )
		{
			scores.put( leaderboardId, score );
		}
	}
	
	/**
	 * The leaderboards screen, with the player's scores by leaderboard id in the extra "scores"; refused
	 * once the player has signed out.
	 */
	public Task<Intent> getAllLeaderboardsIntent()
	{
		Bundle scores = new Bundle();
		
		for( Map.Entry<String, Long> entry : Games.scoresOf( mPlayerId ).entrySet() )
		{
			scores.putLong( entry.getKey(), entry.getValue() );
		}
		
		return new Task<Intent>( new Intent( ACTION_SHOW_LEADERBOARDS ).putExtra( "scores", scores ), Games.signInRequired( mContext, mPlayerId ) );
	}
}
