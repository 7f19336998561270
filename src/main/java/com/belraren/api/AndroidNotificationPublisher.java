/*
 * Receives alarm broadcasts and turns them into notifications, and also sets and cancels those
 * alarms. scheduleNotification packs the id, title, text and nRef into an intent addressed to this
 * receiver and registers it with AlarmManager. onReceive reads the same extras and passes them to
 * AndroidNotifiationsAdapter.showNotification, unless a foreground process lists this package.
 */
package com.belraren.api;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AndroidNotificationPublisher extends BroadcastReceiver {

	/**
	 * Removes every notification the app has posted; pending alarms stay set.
	 */
	public static void cancelAllNotifications(Context activity) {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	public static void scheduleNotification(Context activity, String notificationId, String title, String text, long time, long interval, int nRef) {
		Intent intent = new Intent(activity.getApplicationContext(), AndroidNotificationPublisher.class);
		intent.setPackage(activity.getPackageName());
		intent.putExtra("nStringId", notificationId);
		// Concatenating with "" turns a null title or text into the string "null".
		intent.putExtra("nTitle", title+"");
		intent.putExtra("nText", text+"");
		intent.putExtra("nRef", nRef);
		// The request code is the id's hashCode. Scheduling the same id again therefore reuses one
		// PendingIntent, which replaces the old alarm and lets cancel find it.
		int nSId = notificationId.hashCode();
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), nSId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// A positive time sets a wall-clock wake-up alarm, which repeats only when interval is
		// positive. A time of 0 or less cancels any alarm for this id.
		if (time > 0) {
			if (interval > 0) {
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, pendingIntent);
			} else {
				alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
			}
		} else {
			alarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * True when any foreground process lists this package, which makes onReceive skip the
	 * notification while the app is in front.
	 */
	private boolean isAppOnTop(Context context) {
		ActivityManager activityManager =
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo runningProcess : activityManager.getRunningAppProcesses()) {
			if (runningProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				continue;
			}
			for (String activeProcess : runningProcess.pkgList) {
				if (activeProcess.equals(context.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (isAppOnTop(context)) {
			return;
		}

		String stringId = intent.getStringExtra("nStringId");
		String title = intent.getStringExtra("nTitle");
		String text = intent.getStringExtra("nText");
		// nRef falls back to 0 when the extra is missing.
		int nRef = intent.getIntExtra("nRef", 0);

		AndroidNotifiationsAdapter.showNotification(context.getApplicationContext(), title, text, stringId, nRef);
	}
}
