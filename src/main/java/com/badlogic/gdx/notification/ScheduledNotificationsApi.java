/*
 * Builds a fixed schedule of reminder notifications and keeps a registered flag on each entry up
 * to date. createAndSet fills the list, and setNotifications, resume and pause all call
 * registerNotifications, which clears every flag before calling schedule on each entry.
 * getEventTime turns an entry's relative delay into an absolute time and moves it out of night
 * hours with adjustQuietTime, using one lazily created Calendar. As an HttpHandler, it delegates
 * requests to HTMLReflectHelper and renders command links plus the notification list.
 */
package com.badlogic.gdx.notification;

import common.gdx.app.AppHandler;
import common.util.CalcUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.lang.LangHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Keep
@ApiRegister
public class ScheduledNotificationsApi extends AppHandler implements HttpHandler{
	
	public List<NotificationInfo> notifications;

	/**
	 * The default schedule, with delays counted in days, is built and registered as soon as the
	 * object exists.
	 */
	public ScheduledNotificationsApi(){
		createAndSet(false);
	}

	public void testCreateAndSet(){
		createAndSet(true);
	}

	public void createAndSet(){
		createAndSet(false);
	}
	
	/**
	 * Makes one entry per element of days, so eight entries with ids 0 to 7. In test mode a day
	 * becomes a minute: the first entry waits 3 × 86,400,000 = 259,200,000 ms normally, or 3 ×
	 * 60,000 = 180,000 ms in test mode.
	 */
	private void createAndSet(boolean test){
		int[] days= {3,5,7,10,14,20,25,30};
		List<NotificationInfo> list=LangHelper.newEmptyArrayList();
		int i=0;
		for(int d:days){
			NotificationInfo info=new NotificationInfo();
			info.notificationId=i;
			if(test){
				info.delayMillis=d*TimeUnit.MINUTES.toMillis(1);
			}else{
				info.delayMillis=d*TimeUnit.DAYS.toMillis(1);
			}
			info.title="\u661f\u8def\u4e2d\u6587";
			// The text is picked at random for each entry from the two strings.
			info.text=CalcUtils.randomElement(new String[]{
					"Let's learn Chinese today!",
					"Are you ready to study today?",
					
			});
			list.add(info);
			i++;
		}
		setNotifications(list);
	}
	
	/**
	 * Replaces the whole list and registers it at once, so callers need no separate
	 * registerNotifications call.
	 */
	public void setNotifications(List<NotificationInfo> notifications){
		this.notifications=notifications;
		registerNotifications();
	}
	
	@Override
	public void resume(){
		super.resume();
		registerNotifications();
	}
	
	@Override
	public void pause(){
		super.pause();
		registerNotifications();
	}
	
	public void clearNotifications(){
		if(notifications!=null){
			for(NotificationInfo info:notifications){
				info.registered=false;
			}
		}
	}
	
	/**
	 * Clearing first means an entry left unflagged by schedule ends up with registered false. A
	 * null list does nothing.
	 */
	public void registerNotifications(){
		clearNotifications();
		if(notifications!=null){
			for(NotificationInfo info:notifications){
				schedule(info);
			}
		}
	}
	
	/**
	 * Here scheduling only sets the flag.
	 */
	public void schedule(NotificationInfo info){
		info.registered=true;
	}
	
	/**
	 * Past results are clamped to now inside adjustQuietTime, so a zero or negative delay yields
	 * the current time or a later daytime hour.
	 */
	public final long getEventTime(NotificationInfo info){
		long time=info.delayMillis;
		time=System.currentTimeMillis()+time;
		time=adjustQuietTime(time);
		return time;
	}
	
	public Calendar calendar;
	/**
	 * The same Calendar instance is returned and mutated by every adjustQuietTime call.
	 */
	private Calendar getCalendar(){
		if(this.calendar==null){
			calendar=Calendar.getInstance();
		}
		return calendar;
	}
	
	/**
	 * A time in the past becomes now. An hour outside 10..22 is moved to a random hour from
	 * randomInt(10, 21) at :05:00.000 on the same calendar day, or on the next day for a late
	 * evening hour.
	 */
	public long adjustQuietTime(long time_){
		if(time_<System.currentTimeMillis()){
			time_=System.currentTimeMillis();
		}
		long time=time_;
		Calendar calendar=getCalendar();
		calendar.setTimeInMillis(time);
		int hour=calendar.get(Calendar.HOUR_OF_DAY);
		if(CalcUtils.isInRangeInt(hour, 10, 22)){
			return time;
		}else{
			// Only hours above the range reach here with hour >= 10. For example, 23:30 moves to
			// the next day, while 07:15 stays on the same day and both get a random hour at minute
			// 5.
			if(hour>=10){
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			calendar.set(Calendar.HOUR_OF_DAY, CalcUtils.randomInt(10, 21));
			calendar.set(Calendar.MINUTE, 5);
			calendar.set(Calendar.SECOND,0);
			calendar.set(Calendar.MILLISECOND, 0);
			time=calendar.getTimeInMillis();
			return time;
		}
	}
	
	@Override
	public void processRequest(HttpRequest request) throws IOException{
		// Request handling goes to HTMLReflectHelper, with this instance as the target.
		HTMLReflectHelper.handleCommand(this, request);
	}
	

	
	@Override
	public void processResponse(HttpResponse response, HtmlWriter w) throws IOException{
		// The command names match public methods of this class. They are followed by a table with
		// the class name and one with the current list.
		w.writeCommands(true, "refresh","registerNotifications","createAndSet","testCreateAndSet");
		w.valueTable("apiCalss", this.getClass().getSimpleName());
		w.listTable("notifications", notifications);
		
	}
}
