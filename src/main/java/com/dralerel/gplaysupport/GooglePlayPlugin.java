/*
 * Bridges Google Play Games sign-in, leaderboards and achievements to a Unity game through one
 * lazily created shared instance. Unity calls the public methods, and results go back by
 * UnitySendMessage to the receiver object name set beforehand: onSignInStatusChanged with an empty
 * payload, and onCallbackId carrying the caller's id. The state shared across calls is the
 * signed-in account, the in-progress flag and clients cached per account. IsSignedIn refreshes the
 * account from the platform and drops cached clients when the state flips. HandleSignInIntent
 * parses an interactive sign-in result, clears the flag that SignIn set and sends the callback.
 */
package com.dralerel.gplaysupport;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

public class GooglePlayPlugin
{
	private static final int REQUEST_RESOLVE_ERROR = 1001;
	
	/**
	 * Shared by the activities, which reach the plugin only through GetInstance.
	 */
	private static GooglePlayPlugin mInstance;
	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage; set it through
	 * SetUnityReceiverObject before any sign-in call, or the messages have no target.
	 */
	private String mUnityReceiverObject;
	
	private GoogleSignInClient	mSignInClient = null;
	private LeaderboardsClient	mLeaderboardsClient = null;
	private AchievementsClient	mAchievementsClient = null;
	
	/**
	 * Written by IsSignedIn, the sign-in handlers and SignOut; null means signed out, and then the
	 * per-account client getters and the account getters below return null.
	 */
	private GoogleSignInAccount	mSignedInAccount = null;
	
	private String				mWebClientId = null;
	
	/**
	 * True from the moment SignIn or SignInSilent starts a flow until its result is handled; both
	 * check it so a second flow is not started on top of the first.
	 */
	private boolean				mSigningIn;
	
	public static GooglePlayPlugin GetInstance()
	{
		if( mInstance == null )
		{
			mInstance = new GooglePlayPlugin();
		}
		
		return mInstance;
	}
	
	public void SetUnityReceiverObject( String receiverObject )
	{
		mUnityReceiverObject = receiverObject;
	}
	
	/**
	 * Built once and then cached until SignOut or a change of sign-in state, so a web client id set
	 * in between does not reach these options.
	 */
	public GoogleSignInClient GetSignInClient()
	{
		if( mSignInClient == null )
		{
			// Uses the activity Unity currently shows, so this needs a running Unity activity.
			Activity activity = UnityPlayer.currentActivity;
			
			if( mWebClientId != null )
				Log.wtf("Coldfire-GPSM", "Building sign in options with id: " + mWebClientId );
			else
				Log.wtf("Coldfire-GPSM", "Building sign in options with id: null" );
			
			// Games sign-in defaults plus the games scope, profile and id; with a web client id
			// set, the resulting account also carries an id token that GetIdToken returns.
			GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder( GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN )
				.requestScopes( Games.SCOPE_GAMES )
				.requestProfile()
				.requestId();
			
			// An id token needs the web client id; without one none is asked for.
			if( mWebClientId != null )
				builder.requestIdToken( mWebClientId );
			
			GoogleSignInOptions signInOptions = builder.build();
			
			mSignInClient = GoogleSignIn.getClient( activity, signInOptions );
		}
		
		return mSignInClient;
	}
	
	public LeaderboardsClient GetLeaderboardsClient()
	{
		// Returns null until an account is known. The client is created once and kept until
		// the account is dropped.
		if( mLeaderboardsClient == null && mSignedInAccount != null )
		{
			Activity activity = UnityPlayer.currentActivity;
			mLeaderboardsClient = Games.getLeaderboardsClient( activity, mSignedInAccount );
		}
		
		return mLeaderboardsClient;
	}
	
	/**
	 * Same lazy per-account caching as GetLeaderboardsClient; null while signed out, so
	 * UnlockAchievement then does nothing.
	 */
	public AchievementsClient GetAchievementsClient()
	{
		if( mAchievementsClient == null && mSignedInAccount != null )
		{
			Activity activity = UnityPlayer.currentActivity;
			mAchievementsClient = Games.getAchievementsClient( activity, mSignedInAccount );
		}
		
		return mAchievementsClient;
	}
	
	/**
	 * Only the cached objects are dropped; the account field is left to the caller, and SignOut
	 * clears it itself.
	 */
	private void invalidateClients()
	{
		mSignInClient = null;
		mLeaderboardsClient = null;
		mAchievementsClient = null;
	}
	
	public boolean IsSignedIn()
	{
		Activity activity = UnityPlayer.currentActivity;
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
		
		// Only a switch between null and non-null counts as a change: for example, stored null
		// with a platform account present gives true, so a message is sent and clients are rebuilt
		// on next use.
		boolean changedSignedInStatus =
				(mSignedInAccount == null && account != null)
			||	(mSignedInAccount != null && account == null);
		
		mSignedInAccount = account;
		
		if( changedSignedInStatus )
		{
			// Clients made for the previous state must not outlive it.
			invalidateClients();
			
			UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onSignInStatusChanged", "" );
		}
		
		return mSignedInAccount != null;
	}
	
	public boolean IsSigningIn()
	{
		return mSigningIn;
	}
	
	/**
	 * The intent comes from the cached sign-in client, so it carries whatever options that client
	 * was built with.
	 */
	public Intent GetSignInIntent()
	{
		Log.d("Coldfire-GPSM", "Returning SignIn Intent...");
		
		return GetSignInClient().getSignInIntent();
	}
	
	
	/**
	 * Each request either reports back through this at once or later through HandleSignInIntent or
	 * the silent listener, so Unity can match the reply to its request by id.
	 */
	private void SendCallbackId( String callbackId )
	{
		Log.d("Coldfire-GPSM", "Calling CallbackId: " + callbackId);
		UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onCallbackId", callbackId );
	}
	
	/**
	 * Clears the in-progress flag first, so every outcome, including a null intent or an
	 * ApiException, leaves a new sign-in possible; any failure leaves the account null.
	 */
	public void HandleSignInIntent( Intent intent, String callbackId )
	{
		Log.d("Coldfire-GPSM", "Handling SignIn Intent (" + callbackId + ")");
		mSigningIn = false;
		
		if( intent == null )
		{
			Log.d("Coldfire-GPSM", "SignIn failed with null result.");
			
			mSignedInAccount = null;
		}
		else
		{
			try
			{
				GoogleSignInAccount account = GoogleSignIn
						.getSignedInAccountFromIntent(intent)
						.getResult( ApiException.class );
				
				mSignedInAccount = account;
				
				Log.d("Coldfire-GPSM", "SignIn successful: " + mSignedInAccount.getDisplayName());
				
				if( mSignedInAccount != null )
				{
					Activity activity = UnityPlayer.currentActivity;
					// Attaches Play Games pop-ups to the activity's root content view.
					GamesClient gamesClient = Games.getGamesClient( activity, mSignedInAccount );
					View v = activity.findViewById( android.R.id.content );
					gamesClient.setViewForPopups( v );
				}
			}
			catch( ApiException apiException )
			{
				Log.d("Coldfire-GPSM", "SignIn failed. Unexpected error parsing sign-in result.");
				mSignedInAccount = null;
			}
		}
		
	    // Send events to UnityEngine
		UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onSignInStatusChanged", "" );
		SendCallbackId( callbackId );
	}
	
	public void SignIn( final String callbackId )
	{
		Log.d("Coldfire-GPSM", "SignIn() called. (" + callbackId + ")");
		
		// A call while signed in or mid-flow replies at once without starting anything; IsSignedIn
		// also refreshes the cached account here.
		if( !IsSignedIn() && !IsSigningIn() )
		{
			Log.d("Coldfire-GPSM", "Trying to SignIn ... (" + callbackId + ")");
			mSigningIn = true;
			
			// Create intent with callbackId attached
			Activity activity = UnityPlayer.currentActivity;
			Intent intent = new Intent(activity, SignInActivity.class);
			// The callback id rides on the intent as the extra callbackId; no callback is sent
			// now, so the reply comes only once the result is handled.
			intent.putExtra( "callbackId", callbackId );
			activity.startActivity(intent);
		}
		else
		{
			SendCallbackId( callbackId );
		}
	}
	
	public void SignInSilent( final String callbackId )
	{
		Log.d("Coldfire-GPSM", "SignInSilent() called. (" + callbackId + ")");
		
		if( !IsSignedIn() && !IsSigningIn() )
		{
			mSigningIn = true;
			
			Log.d("Coldfire-GPSM", "Trying to SignIn silently ... (" + callbackId + ")");
		
			// try to silently authenticate the user, if already authenticated.
			GoogleSignInClient signInClient = GetSignInClient();
			// The returned task may already be complete, for example when cached credentials are
			// still valid, so the result is taken at once instead of waiting on a listener.
			Task<GoogleSignInAccount> task = signInClient.silentSignIn();
			
			// If it has already authenticated, callback is called with success
			if( task.isSuccessful() )
			{
				mSigningIn = false;
				
				mSignedInAccount = task.getResult();
			
				UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onSignInStatusChanged", "" );
				Log.d("Coldfire-GPSM", "Silent SignIn successful: " + mSignedInAccount.getDisplayName());
				SendCallbackId( callbackId );
			}
			else
			{
				task.addOnCompleteListener(	new OnCompleteListener<GoogleSignInAccount>()
					{
						@Override
						public void onComplete( Task<GoogleSignInAccount> task )
						{
							// Cleared first so that SignIn on the sign-in-required path is not
							// blocked by the in-progress guard.
							mSigningIn = false;
							
							try
							{
								GoogleSignInAccount account = task.isSuccessful() ? task.getResult() : null;
								mSignedInAccount = account;
								
								if( mSignedInAccount != null )
								{
									UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onSignInStatusChanged", "" );
									Log.d("Coldfire-GPSM", "Silent SignIn successful: " + mSignedInAccount.getDisplayName());
									SendCallbackId( callbackId );
								}
								else
								{
									Exception e = task.getException();
									// A SIGN_IN_REQUIRED status turns the silent attempt into the
									// interactive SignIn with the same callback id, so the reply
									// for that id comes from the interactive flow.
									if( e instanceof ApiException
									   && ((ApiException) e).getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED )
									{
										Log.d("Coldfire-GPSM", "SignIn required!");
										SignIn( callbackId );
									}
									else
									{
										UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onSignInStatusChanged", "" );
										Log.d("Coldfire-GPSM", "Silent SignIn failed.");
										SendCallbackId( callbackId );
									}
								}
							}
							catch( Exception e )
							{
								// getResult can throw; any error counts as a failed silent sign-in
								// and still replies to Unity.
								mSignedInAccount = null;
								UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onSignInStatusChanged", "" );
								Log.d("Coldfire-GPSM", "Silent SignIn failed.");
								SendCallbackId( callbackId );
							}
						}
					});
			}
		}
		else
		{
			SendCallbackId( callbackId );
		}
	}
	
	public void SignOut( String callbackId )
	{
		Log.d("Coldfire-GPSM", "SignOut() called. (" + callbackId + ")");
		
		// Refused while a sign-in flow runs; the signOut task is not awaited, and the local state
		// is cleared at once.
		if( IsSignedIn() && !IsSigningIn() )
		{
			Log.d("Coldfire-GPSM", "Logging out...");
			
			GoogleSignInClient client = GetSignInClient();
			client.signOut();
			
			mSignedInAccount = null;
			// Dropping the sign-in client means the next GetSignInClient also picks up a web
			// client id set since it was built.
			invalidateClients();
			
	        // Send events to UnityEngine
			UnityPlayer.UnitySendMessage( mUnityReceiverObject, "onSignInStatusChanged", "" );
			SendCallbackId( callbackId );
		}
		else
		{
			SendCallbackId( callbackId );
		}
	}
	
	public void SetWebClientId( String id )
	{
		mWebClientId = id;
	}
	
	public String GetIdToken()
	{
		// Null when signed out, and also when the sign-in client was built without a web client
		// id, since no token was requested then.
		if( mSignedInAccount != null )
		{
			Log.d("Coldfire-GPSM", "Id token requested.");
			return mSignedInAccount.getIdToken();
		}
		
		return null;
	}
	
	public String GetUserId()
	{
		if( mSignedInAccount != null )
		{
			return mSignedInAccount.getId();
		}
		
		return null;
	}
	
	public String GetName()
	{
		if( mSignedInAccount != null )
		{
			return mSignedInAccount.getDisplayName();
		}
		
		return null;
	}
	
	public void SubmitLeaderboard( String leaderboardId, long score )
	{
		// Does nothing while no account is cached; the submission is not awaited and its outcome
		// is not reported to Unity.
		LeaderboardsClient leaderboards = GetLeaderboardsClient();
		
		if( leaderboards != null )
		{
			leaderboards.submitScore( leaderboardId, score );
		}
	}
	
	public void ShowLeaderboards()
	{
		// IsSignedIn also refreshes the cached account that LeaderboardActivity's client lookup
		// depends on.
		if( IsSignedIn() )
		{
			Activity activity = UnityPlayer.currentActivity;
			
			Intent intent = new Intent( activity, LeaderboardActivity.class );
			activity.startActivity( intent );
		}
	}
	
	public void UnlockAchievement( String achievementId )
	{
		AchievementsClient achievements = GetAchievementsClient();
		
		if( achievements != null )
		{
			achievements.unlock( achievementId );
		}
	}
	
	public void ShowAchievements()
	{
		if( IsSignedIn() )
		{
			Activity activity = UnityPlayer.currentActivity;
		
			Intent intent = new Intent( activity, AchievementsActivity.class );
			activity.startActivity( intent );
		}
	}
}
