/*
 * Reads the stored text and time, makes sure the notification channel exists on Android 8 and
 * later, and posts the notification under a fixed id.
 */
package com.talnonor.union.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.brarorex.wxdzz.R;

/**
 * Posts the message that UnityMainActivity.openMessage has just stored in the preferences named
 * after the package.
 */
public class EventManager {

	private static final String CHANNEL_ID = "message";
	private static final int NOTIFICATION_ID = 1;

	public static void openMessage(Context context) {
		SharedPreferences data = context.getSharedPreferences(context.getPackageName(), 0);
		String content = data.getString("content", "");
		// Without a stored loginTime the notification shows the time it is posted.
		long loginTime = data.getLong("loginTime", System.currentTimeMillis());
		String appName = context.getString(R.string.app_name);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android O a notification needs a channel; creating one whose id already exists does
		// not make a second channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(appName)
				.setContentText(content)
				.setWhen(loginTime)
				.setShowWhen(true)
				.setAutoCancel(true);
		// The fixed id means each new message replaces the one still shown.
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
