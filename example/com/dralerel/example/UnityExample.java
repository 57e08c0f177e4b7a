/*
 * Drives the plug-in classes end to end under Robolectric, in the order a game would: it checks
 * Play services, signs in, submits a score and opens the leaderboards, schedules a notification
 * and lets the clock run, then signs out. Robolectric only records the activities a call would
 * start, so the start helper builds each one from the recorded intent, and results are handed back
 * by hand. printUnityMessages reads what arrived under the log tag Unity and uses mPrinted to
 * remember how far it has printed.
 */
package com.dralerel.example;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dralerel.gplaysupport.GPlayUtil;
import com.dralerel.gplaysupport.GooglePlayPlugin;
import com.dralerel.gplaysupport.LeaderboardActivity;
import com.dralerel.gplaysupport.SignInActivity;
import com.dralerel.hyperforce.notifications.NotificationHelper;
import com.dralerel.hyperforce.notifications.YearHelper;
import com.google.android.gms.auth.api.signin.SignInScreenActivity;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does Unity's part, and no more, under Robolectric: the game's activity, the calls its scripts
 * make, and the user or the system where Robolectric plays neither. Prints each message Unity gets.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
	/**
	 * Count of Unity log entries already printed; each printUnityMessages call starts here, so
	 * earlier messages are not printed twice.
	 */
	private int mPrinted = 0;
	
	@Test
	public void run()
	{
		Activity game = Robolectric.buildActivity( Activity.class ).setup().get();
		// Set before the first plug-in call below, as the tests also do in setUp.
		UnityPlayer.currentActivity = game;
		
		// The game checks Play services at start.
		System.out.println( "Play services installed: " + GPlayUtil.IsGooglePlayInstalled()
			+ ", can be installed: " + GPlayUtil.CanGooglePlayBeInstalled() );
		GPlayUtil.sendMessage( "GameManager", "started" );
		printUnityMessages();
		
		// The device has a Google account; the user signs in with it on the sign-in screen.
		shadowOf( AccountManager.get( game ) ).addAccount( new Account( "player@example.com", "com.google" ) );
		GooglePlayPlugin plugin = GooglePlayPlugin.GetInstance();
		plugin.SetUnityReceiverObject( "GooglePlayManager" );
		plugin.SignInSilent( "1" );
		// No account is stored in a fresh run, so SignInSilent falls through to the interactive
		// sign-in and records a start of SignInActivity on the game; building that activity makes
		// it ask for SignInScreenActivity.
		ShadowActivity signIn = shadowOf( start( SignInActivity.class, shadowOf( game ).getNextStartedActivity() ) );
		Intent screen = signIn.getNextStartedActivityForResult().intent;
		ShadowActivity user = shadowOf( start( SignInScreenActivity.class, screen ) );
		// SignInActivity's onActivityResult passes this result to the plug-in with callback id 1
		// and finishes.
		signIn.receiveResult( screen, user.getResultCode(), user.getResultIntent() );
		System.out.println( "Signed in: " + plugin.IsSignedIn() + " as " + plugin.GetName() + " (" + plugin.GetUserId() + ")" );
		printUnityMessages();
		
		// A score, then the leaderboards screen, which the user closes.
		plugin.SubmitLeaderboard( "distance", 1200 );
		plugin.ShowLeaderboards();
		// ShowLeaderboards only records a start on the game; the host is built here, and it then
		// asks for the screen whose extras carry the submitted scores.
		Activity leaderboards = start( LeaderboardActivity.class, shadowOf( game ).getNextStartedActivity() );
		Intent board = shadowOf( leaderboards ).getNextStartedActivityForResult().intent;
		System.out.println( "Leaderboards screen shows: " + board.getBundleExtra( "scores" ) );
		// receiveResult answers with the request code the screen was started with, which is the
		// only code that finishes the host.
		shadowOf( leaderboards ).receiveResult( board, Activity.RESULT_OK, null );
		System.out.println( "Leaderboard activity closed: " + leaderboards.isFinishing() );
		
		// A notification in 60 seconds; the system fires the alarm when the time comes.
		ShadowAlarmManager.setAutoSchedule( true );
		NotificationHelper.ScheduleNotification( 60, 7, "HyperForce", "Your ship is repaired." );
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 60 ) );
		NotificationManager notifications = (NotificationManager) game.getSystemService( Context.NOTIFICATION_SERVICE );
		for( Notification notification : shadowOf( notifications ).getAllNotifications() )
		{
			System.out.println( "Notification posted: " + notification.extras.getString( Notification.EXTRA_TITLE )
				+ " - " + notification.extras.getString( Notification.EXTRA_TEXT ) );
		}
		
		System.out.println( "Device year class: " + YearHelper.GetDeviceYear() );
		
		// The plug-in tests expect onSignInStatusChanged and then onCallbackId with this id after
		// a sign-out.
		plugin.SignOut( "2" );
		printUnityMessages();
	}
	
	/**
	 * Builds an activity of the given type from a recorded intent and runs it through create,
	 * start and resume, as Android would when starting it.
	 */
	private static Activity start( Class<? extends Activity> type, Intent intent )
	{
		return Robolectric.buildActivity( type, intent ).setup().get();
	}
	
	private void printUnityMessages()
	{
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag( "Unity" );
		
		// ShadowLog is never reset here, so the list only grows and the loop prints just the
		// entries past mPrinted.
		for( ; mPrinted < messages.size(); mPrinted++ )
		{
			System.out.println( "Unity gets: " + messages.get( mPrinted ).msg );
		}
	}
}
