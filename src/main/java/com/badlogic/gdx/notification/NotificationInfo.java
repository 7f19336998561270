/*
 * Holds one local notification entry: an id exposed through IdHolder, a registered flag, a type
 * and a group (each enum has a single constant), a delay in milliseconds, and a title and text.
 */
package com.badlogic.gdx.notification;

import common.util.array.IdHolder;
import common.util.lang.StringHelper;

public class NotificationInfo implements IdHolder {
	public boolean registered;
	public int notificationId;
	public NotificationType type=NotificationType.General;
	public NotificationGroup group=NotificationGroup.All;
	/**
	 * The delay is relative; ScheduledNotificationsApi.getEventTime adds it to the current time.
	 */
	public long delayMillis;
	public String title;
	public String text;
	@Override
	public int getId(){
		return notificationId;
	}
	
	@Override
	public void setId(int id){
		notificationId=id;
	}
	
	@Override
	public String toString(){
		return "NotificationInfo "+notificationId+" reg="+registered+" type="+type+", group="+group+"  "+StringHelper.formatTime(delayMillis)+" Title "+title+" text: "+text;
	}
	
	public static enum NotificationGroup {
		All,
		;		
	}
	
	public static enum NotificationType {
		General,
		;
		
	}
}
