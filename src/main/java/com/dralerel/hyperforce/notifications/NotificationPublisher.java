/*
 * Posts the Notification parcelled in the alarm intent's notification extra, under the int in
 * notification-id, so a later alarm with the same id replaces the shown one.
 */
package com.dralerel.hyperforce.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that NotificationHelper schedules and posts the notification it carries.
 */
public class NotificationPublisher extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = intent.getParcelableExtra("notification");
		// An intent without the id posts under 0.
		int id = intent.getIntExtra("notification-id", 0);
		notificationManager.notify(id, notification);
	}
}
