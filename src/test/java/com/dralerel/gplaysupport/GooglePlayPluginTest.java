/*
 * Drives GooglePlayPlugin through sign-in, silent sign-in, sign-out, leaderboards and
 * achievements, with Robolectric and the Google sign-in classes playing Android and the user.
 * setUp clears the plug-in singleton by reflection and makes a fresh activity Unity's current
 * activity, so each test gets a new instance, while the stored sign-in survives within a test.
 * What Unity was sent is read from the log tag Unity. Screens come in two steps: the plug-in
 * records a start of a host activity on the game, then the test builds that host and the screen it
 * asks for, and returns the result by hand.
 */
package com.dralerel.gplaysupport;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInScreenActivity;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayPluginTest
{
	private Activity mGame;
	private GooglePlayPlugin mPlugin;
	
	/**
	 * silentSignIn also calls this to act as a second start of the game: only the singleton and
	 * activity are new, the stored account stays.
	 */
	@Before
	public void setUp() throws Exception
	{
		// Unity keeps one plug-in per process; each test starts as a fresh process would.
		Field instance = GooglePlayPlugin.class.getDeclaredField( "mInstance" );
		instance.setAccessible( true );
		// The field is static, so the target object is null.
		instance.set( null, null );
		
		mGame = Robolectric.buildActivity( Activity.class ).setup().get();
		UnityPlayer.currentActivity = mGame;
		mPlugin = GooglePlayPlugin.GetInstance();
		// Answers go to this object name, which is why every expected message begins with
		// Receiver.
		mPlugin.SetUnityReceiverObject( "Receiver" );
	}
	
	/**
	 * SignInScreenActivity signs in the first account of type com.google and cancels when there is
	 * none.
	 */
	private void addGoogleAccount()
	{
		shadowOf( AccountManager.get( mGame ) ).addAccount( new Account( "ada@example.com", "com.google" ) );
	}
	
	/** Plays Android and the user: SignInActivity, the sign-in screen and its result. */
	private void completeSignInScreen()
	{
		Intent started = shadowOf( mGame ).getNextStartedActivity();
		Activity signIn = Robolectric.buildActivity( SignInActivity.class, started ).setup().get();
		Intent screen = shadowOf( signIn ).getNextStartedActivityForResult().intent;
		Activity user = Robolectric.buildActivity( SignInScreenActivity.class, screen ).setup().get();
		shadowOf( signIn ).receiveResult( screen, shadowOf( user ).getResultCode(), shadowOf( user ).getResultIntent() );
		// SignInActivity finishes only on its own request code, so this shows the result reached
		// it.
		assertTrue( signIn.isFinishing() );
	}
	
	private void signIn()
	{
		addGoogleAccount();
		mPlugin.SignIn( "in" );
		completeSignInScreen();
		// Drops the sign-in messages so each test sees only what follows.
		ShadowLog.reset();
	}
	
	private static List<String> unityMessages()
	{
		List<String> messages = new ArrayList<String>();
		
		for( ShadowLog.LogItem item : ShadowLog.getLogsForTag( "Unity" ) )
		{
			messages.add( item.msg );
		}
		
		return messages;
	}
	
	/**
	 * Builds the host the game recorded, checks it asked for its screen under requestCode and
	 * returns that screen's intent for its extras; meanwhile it restarts the host, which must not
	 * ask again, and checks that only requestCode closes it.
	 */
	private Intent showScreen( Class<? extends Activity> type, int requestCode )
	{
		ActivityController<? extends Activity> controller = Robolectric.buildActivity( type, shadowOf( mGame ).getNextStartedActivity() ).setup();
		Activity host = controller.get();
		ShadowActivity.IntentForResult screen = shadowOf( host ).getNextStartedActivityForResult();
		assertEquals( requestCode, screen.requestCode );
		
		// The screen covers the host, which starts again before its result arrives.
		shadowOf( host ).clearNextStartedActivities();
		controller.pause().stop().restart();
		assertNull( "shown once", shadowOf( host ).getNextStartedActivityForResult() );
		// Code 1 is neither 9002 nor 9003, the codes callers pass, so the host must stay open.
		shadowOf( host ).callOnActivityResult( 1, Activity.RESULT_OK, null );
		assertFalse( "other request codes leave it open", host.isFinishing() );
		shadowOf( host ).callOnActivityResult( requestCode, Activity.RESULT_CANCELED, null );
		assertTrue( host.isFinishing() );
		return screen.intent;
	}
	
	@Test
	public void signInWithDeviceAccount()
	{
		addGoogleAccount();
		mPlugin.SignIn( "7" );
		
		assertTrue( mPlugin.IsSigningIn() );
		assertEquals( "7", shadowOf( mGame ).peekNextStartedActivity().getStringExtra( "callbackId" ) );
		// A second SignIn while one is running is answered at once with its own id only; 7 waits
		// for the screen and comes after the status change.
		mPlugin.SignIn( "8" );
		assertEquals( Arrays.asList( "Receiver.onCallbackId(8)" ), unityMessages() );
		
		completeSignInScreen();
		
		assertEquals( Arrays.asList( "Receiver.onCallbackId(8)", "Receiver.onSignInStatusChanged()", "Receiver.onCallbackId(7)" ), unityMessages() );
		assertFalse( mPlugin.IsSigningIn() );
		assertTrue( mPlugin.IsSignedIn() );
		// The name is the account name before '@' and the id the whole account name; no web client
		// id was set, so there is no token.
		assertEquals( "ada", mPlugin.GetName() );
		assertEquals( "ada@example.com", mPlugin.GetUserId() );
		assertNull( mPlugin.GetIdToken() );
	}
	
	@Test
	public void signInWithoutAccountStillAnswers()
	{
		// No account added, so the screen cancels; Unity still gets the status change and the
		// callback id.
		mPlugin.SignIn( "7" );
		completeSignInScreen();
		
		assertEquals( Arrays.asList( "Receiver.onSignInStatusChanged()", "Receiver.onCallbackId(7)" ), unityMessages() );
		assertFalse( mPlugin.IsSignedIn() );
		assertNull( mPlugin.GetName() );
		assertNull( mPlugin.GetUserId() );
	}
	
	@Test
	public void silentSignIn() throws Exception
	{
		// None known: the sign-in-required answer goes on to the interactive sign-in with the same id.
		addGoogleAccount();
		mPlugin.SignInSilent( "3" );
		assertTrue( unityMessages().isEmpty() );
		completeSignInScreen();
		assertEquals( Arrays.asList( "Receiver.onSignInStatusChanged()", "Receiver.onCallbackId(3)" ), unityMessages() );
		
		// Known: signed in at once, as a new start of the game finds it.
		setUp();
		ShadowLog.reset();
		mPlugin.SignInSilent( "4" );
		assertFalse( mPlugin.IsSigningIn() );
		assertEquals( Arrays.asList( "Receiver.onSignInStatusChanged()", "Receiver.onCallbackId(4)" ), unityMessages() );
		assertEquals( "ada", mPlugin.GetName() );
	}
	
	@Test
	public void signOutDropsAccountAndGamesCalls()
	{
		signIn();
		mPlugin.SubmitLeaderboard( "before-sign-out", 10 );
		mPlugin.UnlockAchievement( "before-sign-out" );
		mPlugin.SignOut( "5" );
		
		assertEquals( Arrays.asList( "Receiver.onSignInStatusChanged()", "Receiver.onCallbackId(5)" ), unityMessages() );
		assertFalse( mPlugin.IsSignedIn() );
		assertNull( mPlugin.GetUserId() );
		// Made while signed out; the screens opened after signing in again must not show them.
		mPlugin.SubmitLeaderboard( "after-sign-out", 10 );
		mPlugin.UnlockAchievement( "after-sign-out" );
		
		ShadowLog.reset();
		// Already signed out: only the callback id comes back, with no status change.
		mPlugin.SignOut( "6" );
		assertEquals( Arrays.asList( "Receiver.onCallbackId(6)" ), unityMessages() );
		
		mPlugin.SignIn( "again" );
		completeSignInScreen();
		mPlugin.ShowLeaderboards();
		assertFalse( showScreen( LeaderboardActivity.class, 9002 ).getBundleExtra( "scores" ).containsKey( "after-sign-out" ) );
		mPlugin.ShowAchievements();
		assertFalse( showScreen( AchievementsActivity.class, 9003 ).getStringArrayListExtra( "unlocked" ).contains( "after-sign-out" ) );
	}
	
	@Test
	public void accountDroppedOutsideThePlugin()
	{
		mPlugin.SetWebClientId( "web-client" );
		signIn();
		assertEquals( "web-client:ada@example.com", mPlugin.GetIdToken() );
		mPlugin.SubmitLeaderboard( "dropped", 1 );
		
		// Screens opened before the plug-in sees the change are refused by the service and close.
		GoogleSignIn.getClient( mGame, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN ).signOut();
		assertTrue( Robolectric.buildActivity( LeaderboardActivity.class ).setup().get().isFinishing() );
		assertTrue( Robolectric.buildActivity( AchievementsActivity.class ).setup().get().isFinishing() );
		
		// The next check tells Unity, and scores are dropped from then on.
		assertFalse( mPlugin.IsSignedIn() );
		assertNull( mPlugin.GetIdToken() );
		assertEquals( Arrays.asList( "Receiver.onSignInStatusChanged()" ), unityMessages() );
		mPlugin.SubmitLeaderboard( "dropped", 2 );
		signIn();
		mPlugin.ShowLeaderboards();
		// The score of 2, submitted while signed out, is absent; 1 from before the sign-out
		// remains.
		assertEquals( 1, showScreen( LeaderboardActivity.class, 9002 ).getBundleExtra( "scores" ).getLong( "dropped" ) );
	}
	
	@Test
	public void leaderboards()
	{
		signIn();
		mPlugin.SubmitLeaderboard( "distance", 300 );
		// A lower score for the same board; the screen still shows 300.
		mPlugin.SubmitLeaderboard( "distance", 200 );
		mPlugin.SubmitLeaderboard( "coins", 42 );
		mPlugin.ShowLeaderboards();
		
		Intent screen = showScreen( LeaderboardActivity.class, 9002 );
		assertEquals( 300, screen.getBundleExtra( "scores" ).getLong( "distance" ) );
		assertEquals( 42, screen.getBundleExtra( "scores" ).getLong( "coins" ) );
	}
	
	@Test
	public void achievements()
	{
		signIn();
		mPlugin.UnlockAchievement( "first-flight" );
		mPlugin.ShowAchievements();
		
		assertTrue( showScreen( AchievementsActivity.class, 9003 ).getStringArrayListExtra( "unlocked" ).contains( "first-flight" ) );
	}
	
	@Test
	public void screensNeedAnAccount()
	{
		mPlugin.ShowLeaderboards();
		mPlugin.ShowAchievements();
		// Without a signed-in account neither call records a start on the game.
		assertNull( shadowOf( mGame ).getNextStartedActivity() );
		
		// Started all the same, with no games client: they close at once.
		assertTrue( Robolectric.buildActivity( LeaderboardActivity.class ).setup().get().isFinishing() );
		assertTrue( Robolectric.buildActivity( AchievementsActivity.class ).setup().get().isFinishing() );
	}
}
