/*
 * Checks NotificationHelper and YearHelper against Robolectric's alarm, notification and activity
 * managers. One test follows a notification from the alarm it sets, through firing it and running
 * the main looper, to the posted notification and the intent behind a tap. Another shows that
 * alarms are keyed by id and cancelled together, and a third fixes the device memory to pin the
 * year class.
 */
package com.dralerel.hyperforce.notifications;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest
{
	private Activity mGame;
	private ShadowAlarmManager mAlarms;
	
	@Before
	public void setUp()
	{
		mGame = Robolectric.buildActivity( Activity.class ).setup().get();
		UnityPlayer.currentActivity = mGame;
		// Kept so each test can read and fire the alarms the helper sets.
		mAlarms = shadowOf( (AlarmManager) mGame.getSystemService( Context.ALARM_SERVICE ) );
	}
	
	@Test
	public void scheduledNotificationIsPostedWhenAlarmFires()
	{
		long now = SystemClock.elapsedRealtime();
		NotificationHelper.ScheduleNotification( 3600, 5, "Title", "Text" );
		
		ShadowAlarmManager.ScheduledAlarm alarm = mAlarms.peekNextScheduledAlarm();
		assertEquals( AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type );
		// The delay is in seconds: 3600 s adds 3,600,000 ms to the elapsed-realtime clock read
		// just before.
		assertEquals( now + 3600000L, alarm.triggerAtTime );
		// The notification id becomes the PendingIntent request code, which keys the alarm.
		assertEquals( 5, shadowOf( alarm.operation ).getRequestCode() );
		
		mAlarms.fireAlarm( alarm );
		// Firing sends the broadcast; idling the main looper delivers it to the receiver that
		// posts the notification.
		shadowOf( mGame.getMainLooper() ).idle();
		
		NotificationManager manager = (NotificationManager) mGame.getSystemService( Context.NOTIFICATION_SERVICE );
		List<Notification> posted = shadowOf( manager ).getAllNotifications();
		assertEquals( 1, posted.size() );
		Notification notification = posted.get( 0 );
		assertEquals( "Title", notification.extras.getString( Notification.EXTRA_TITLE ) );
		assertEquals( "Text", notification.extras.getString( Notification.EXTRA_TEXT ) );
		// The small icon must be the app's drawable named small_icon.
		assertEquals( mGame.getResources().getIdentifier( "small_icon", "drawable", mGame.getPackageName() ), notification.getSmallIcon().getResId() );
		assertNotNull( notification.getLargeIcon() );
		// Set so that a tap clears the notification.
		assertTrue( ( notification.flags & Notification.FLAG_AUTO_CANCEL ) != 0 );
		
		// A tap launches the game's own activity, as the launcher would.
		Intent tap = shadowOf( notification.contentIntent ).getSavedIntent();
		assertEquals( Intent.ACTION_MAIN, tap.getAction() );
		assertTrue( tap.hasCategory( Intent.CATEGORY_LAUNCHER ) );
		assertEquals( mGame.getComponentName(), tap.getComponent() );
	}
	
	@Test
	public void alarmsByIdAndCancelAll()
	{
		NotificationHelper.ScheduleNotification( 10, 0, "A", "a" );
		NotificationHelper.ScheduleNotification( 20, 1, "B", "b" );
		NotificationHelper.ScheduleNotification( 30, 1, "B", "again" );
		NotificationHelper.ScheduleNotification( 40, 2, "C", "c" );
		// Ids 0, 1 and 2: the second alarm for id 1 replaces the first, which leaves three.
		assertEquals( 3, mAlarms.getScheduledAlarms().size() );
		
		NotificationHelper.CancelAllNotifications();
		assertTrue( mAlarms.getScheduledAlarms().isEmpty() );
	}
	
	@Test
	public void deviceYearFromMemory()
	{
		// 3 GB of memory makes 2014 whatever the host's CPU, so the test is the same on Arm and x86.
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 3 × 1024³ = 3,221,225,472 bytes.
		memory.totalMem = 3L * 1024 * 1024 * 1024;
		shadowOf( (ActivityManager) mGame.getSystemService( Context.ACTIVITY_SERVICE ) ).setMemoryInfo( memory );
		
		assertEquals( 2014, YearHelper.GetDeviceYear() );
	}
}
