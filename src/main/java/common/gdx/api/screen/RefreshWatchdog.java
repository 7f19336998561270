/*
 * Entry point of the refresh loop: once a current screen exists it hands a RefreshWatchdogCheck to
 * the fallback executor, passing itself as callback so the cycle repeats, otherwise it retries in
 * five seconds.
 */
package common.gdx.api.screen;

import common.gdx.GdxHelper;
import common.util.lang.LangHelper;

public class RefreshWatchdog implements Runnable
{
	public ScreenApi screenApi;
	@Override
	public void run() 
	{ 
		boolean ok = this.screenApi.getCurrentScreen()!= null;
		System.out.println("ScreenApi.watchdog 1");
		if(ok)
		{
			System.out.println("ScreenApi.watchdog 2");
			LangHelper.fallbackLoadExecutor.executeTagged("ScreenApi.refreshWatchDog", new RefreshWatchdogCheck(this,this));
 		}
		else
		 	GdxHelper.postDelayed(5000,this);
	}
	
}
