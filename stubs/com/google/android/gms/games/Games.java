// Stand-in for Google Play Games (not the real service): a plain in-memory game server that keeps
// each player's best score per leaderboard and unlocked achievements while the process lives.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Games
{
	public static final String SCOPE_GAMES = "games";
	
	private static final Map<String, Map<String, Long>> sScores = new HashMap<String, Map<String, Long>>();
	private static final Map<String, Set<String>> sUnlocked = new HashMap<String, Set<String>>();
	
	static Map<String, Long> scoresOf( String playerId )
	{
		if( !sScores.containsKey( playerId ) )
		{
			sScores.put( playerId, new HashMap<String, Long>() );
		}
		
		return sScores.get( playerId );
	}
	
	static Set<String> unlockedOf( String playerId )
	{
		if( !sUnlocked.containsKey( playerId ) )
		{
			sUnlocked.put( playerId, new LinkedHashSet<String>() );
		}
		
		return sUnlocked.get( playerId );
	}
	
	/**
	 * Sign-in required when the player is no longer the signed-in account, else null.
	 */
	static Exception signInRequired( Context context, String playerId )
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount( context );
		return account != null && account.getId().equals( playerId ) ? null : new ApiException( CommonStatusCodes.SIGN_IN_REQUIRED );
	}
	
	public static GamesClient getGamesClient( Activity activity, GoogleSignInAccount account )
	{
		return new GamesClient();
	}
	
	public static LeaderboardsClient getLeaderboardsClient( Activity activity, GoogleSignInAccount account )
	{
		return new LeaderboardsClient( activity, account.getId() );
	}
	
	public static AchievementsClient getAchievementsClient( Activity activity, GoogleSignInAccount account )
	{
		return new AchievementsClient( activity, account.getId() );
	}
}
