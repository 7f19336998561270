/*
 * Builds, shows and schedules local Android notifications for the game's notification API.
 * schedule hands each NotificationInfo to AndroidNotificationPublisher, which sets an alarm. When
 * the alarm fires, the publisher calls showNotification, which builds the notification with
 * buildNotification and posts it under the hash of its string id. setupApp must run first: it
 * stores the running Gdx activity, and clearNotifications and schedule return early while that
 * field is null. Each setup also clears notifications already posted.
 */
package com.belraren.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.notification.NotificationInfo;
import com.badlogic.gdx.notification.ScheduledNotificationsApi;
import com.belraren.xinglu.R;
import com.belraren.xinglu.ZhLangAndroidApp;

import common.gdx.android.GdxAppActivity;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;

import java.util.Locale;

public class AndroidNotifiationsAdapter extends ScheduledNotificationsApi implements AppSetupListener {

	/**
	 * Set by setupApp from Gdx.app; null until then, which turns clearNotifications and schedule
	 * into no-ops.
	 */
	public GdxAppActivity activity;

	/**
	 * Tapping the result opens the app activity with the id as an extra. On Android O and later it
	 * is posted to the "notification" channel, which is created with default importance only if
	 * the system does not already have it.
	 */
	public static Notification buildNotification(Context context, String title, String text,
			String notificationId, int nRef) {
		Intent notificationIntent = new Intent(context, ZhLangAndroidApp.class);

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		notificationIntent.setAction("android.intent.action.MAIN");
		notificationIntent.setData(Uri.parse(String.format(Locale.ROOT, "myalarms://%s.%d", notificationId, nRef)));
		notificationIntent.putExtra("notificationId", notificationId);
		// FLAG_UPDATE_CURRENT puts this intent's extras into an existing matching PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		String channelId = "notification";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (manager != null) {
				NotificationChannel channel = manager.getNotificationChannel(channelId);
				if (channel == null) {
					channel = new NotificationChannel(channelId, "General", NotificationManager.IMPORTANCE_DEFAULT);
					channel.enableLights(true);
					channel.enableVibration(true);
					channel.setLightColor(Color.RED);
					channel.setShowBadge(true);
					channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
					manager.createNotificationChannel(channel);
				}
			} else {
				// Without a notification manager, as below Android O, the builder gets a null
				// channel id.
				channelId = null;
			}
		} else {
			channelId = null;
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		builder.setSmallIcon(R.mipmap.ic_launcher);
		builder.setTicker(title);
		builder.setContentTitle(title);
		final long when = System.currentTimeMillis();
		builder.setWhen(when);
		// Copies the notificationId extra onto the notification itself.
		builder.setExtras(notificationIntent.getExtras());
		builder.setContentText(text);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);

		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
		style.setBigContentTitle(title);
		style.bigText(text);
		builder.setStyle(style);
		// DEFAULT_LIGHTS also sets FLAG_SHOW_LIGHTS.
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		if (icon != null) {
			// Below Android 8.1 the large icon is shrunk to the compat maximum size, keeping its
			// aspect ratio.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
				// scale the large icon down to the size allowed for notifications
				Resources res = builder.mContext.getResources();
				int largeIconWidth = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
				int largeIconHeight = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
				if (icon.getWidth() > largeIconWidth || icon.getHeight() > largeIconHeight) {
					// The smaller ratio is used so both sides fit, e.g. a 192x192 icon with a
					// 64x64 limit gives a factor of 1/3 and a 64x64 result. Math.max(1, ...)
					// avoids dividing by zero, and ceil keeps a side from rounding down to 0.
					double scaleFactor = Math.min((double)largeIconWidth / Math.max(1, icon.getWidth()),
							(double)largeIconHeight / Math.max(1, icon.getHeight()));
					icon = Bitmap.createScaledBitmap(icon, (int)Math.ceil(icon.getWidth() * scaleFactor),
							(int)Math.ceil(icon.getHeight() * scaleFactor), true);
				}
			}
		}
		builder.setLargeIcon(icon);
		Notification notification = builder.build();
		// The auto-cancel flag is also OR-ed into the built notification, in addition to the
		// builder setting.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		return notification;
	}

	public static void showNotification(Context context, String title, String text, String stringId, int nRef) {
		// Any exception from building or posting is printed and swallowed, so it does not
		// propagate to the broadcast receiver.
		try {
			Notification notification = buildNotification(context.getApplicationContext(), title, text, stringId, nRef);
			NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
			// The post id is the string id's hashCode, so showing the same id again replaces the
			// earlier notification instead of adding another.
			int pushId = stringId.hashCode();
			mNotificationManager.notify(pushId, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clearNotifications() {
		if (activity == null) {
			return;
		}
		super.clearNotifications();

		AndroidNotificationPublisher.cancelAllNotifications(activity);

	}

	@Override
	public void schedule(NotificationInfo info) {
		if (activity == null) {
			return;
		}
		super.schedule(info);
		// The publisher treats this value as wall-clock millis for a wake-up alarm. A value of 0
		// or less cancels the alarm for this id instead of setting one.
		long time = getEventTime(info);
		info.type.ordinal();

		// The alarm is keyed by String.valueOf(info.notificationId), so scheduling the same value again
		// replaces the pending alarm. An interval of 0 makes it fire once.
		AndroidNotificationPublisher.scheduleNotification(activity, String.valueOf(info.notificationId),
				info.title, info.text, time, 0, info.notificationId);
	}

	@Override
	public void setupApp(App app) {
		// Gdx.app must be a GdxAppActivity here, or the cast throws.
		activity = (GdxAppActivity) Gdx.app;
		clearNotifications();
	}
}
