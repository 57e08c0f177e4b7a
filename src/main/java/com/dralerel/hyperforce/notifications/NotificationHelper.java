/*
 * Schedules local notifications through AlarmManager and cancels them again, using Unity's current
 * activity as context. Scheduling builds the notification, wraps it in a broadcast to
 * NotificationPublisher and records the id in a private preferences file. Cancelling rebuilds
 * matching PendingIntents for request code 0 and for every recorded id, then clears that record.
 */
package com.dralerel.hyperforce.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.unity3d.player.UnityPlayer;

public class NotificationHelper
{
	/**
	 * The id is the request code, so rescheduling an id replaces that alarm. Each id is kept so that
	 * CancelAllNotifications can cancel its alarm. The long multiplier
	 * keeps large delays from overflowing int: 3600 seconds gives 3,600,000 ms.
	 */
	public static void ScheduleNotification(int deltaSeconds, int id, String title, String message)
	{
		Activity activity = UnityPlayer.currentActivity;

		Notification notification = buildNotification(activity, title, message);
		// OR-ing keeps any defaults already set on the built notification while adding vibration
		// and sound.
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_SOUND;

		Intent notificationIntent = new Intent(activity, NotificationPublisher.class);
		notificationIntent.putExtra("notification-id", 1);
		notificationIntent.putExtra("notification", notification);
		// FLAG_UPDATE_CURRENT puts the new extras into an existing PendingIntent for the same id,
		// so the latest title and message are the ones delivered.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The delay is given in seconds
		long futureInMillis = SystemClock.elapsedRealtime() + deltaSeconds * 1000L;
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// Elapsed realtime counts from boot including sleep, so the alarm ignores wall-clock
		// changes, and the wakeup variant wakes the device to fire it.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
		scheduledIds(activity).edit().putBoolean(String.valueOf(id), true).apply();
	}

	private static SharedPreferences scheduledIds(Context context)
	{
		return context.getSharedPreferences("scheduled-notifications", Context.MODE_PRIVATE);
	}

	public static void CancelAllNotifications()
	{
		Activity activity = UnityPlayer.currentActivity;

		Intent notificationIntent = new Intent(activity, NotificationPublisher.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);

		SharedPreferences ids = scheduledIds(activity);
		for (String id : ids.getAll().keySet())
		{
			// Cancel matches on request code and intent filter but ignores extras, so this
			// extras-free intent finds each scheduled alarm; the keys parse because they were
			// written with String.valueOf(int).
			alarmManager.cancel(PendingIntent.getBroadcast(activity, Integer.parseInt(id), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		ids.edit().clear().apply();
	}

	private static Notification buildNotification(Activity activity, String title, String message)
	{
		Context context = activity;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		Resources resources = context.getResources();
		// Icons are looked up by name at runtime, so drawables named large_icon and small_icon
		// must exist in the app package.
		int large = resources.getIdentifier("large_icon", "drawable", context.getPackageName());
		int small = resources.getIdentifier("small_icon", "drawable", context.getPackageName());

		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setSmallIcon(small);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), large));
		builder.setAutoCancel(true);

		// Reuses the activity's own intent as a launcher intent, so tapping the notification
		// starts the app's activity.
		Intent intent = activity.getIntent();
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pendingIntent);
		return builder.build();
	}
}
