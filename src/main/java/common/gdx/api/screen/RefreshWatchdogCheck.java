/*
 * Background pass of the refresh loop: it checks for changed debug files and for changed files
 * under the desktop resource folder, and announces model changes on the render thread. It then
 * schedules a RelinkCurrentScreen after 3 seconds when anything changed, or the callback after 5
 * seconds otherwise. When no screen is shown or the current class is listed in
 * ScreenApi.screenClasses, the callback is posted at once instead.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.Gdx;
import com.common.debug.DebugUtils;
import com.common.debug.ToolsAndSettings;

import common.gdx.GdxHelper;
import common.gdx.creation.Create;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;

import java.io.File;
import java.util.ArrayList;

public class RefreshWatchdogCheck implements Runnable{

	public RefreshWatchdogCheck(RefreshWatchdog watchdog, Runnable callback)
	{this.parent=watchdog; this.callback = callback;}
	public final  RefreshWatchdog parent;
	public final Runnable callback;

	@Override
	public void run() {
		boolean checkUiRefresh=Create.hasDebugFilesChanged();
		boolean checkModelRefresh = false;
		ArrayList<File>files =FileUtils.getFilesMatching(ToolsAndSettings.desktopResFolder, "");
 		LangHelper.removeTempFiles(files );	
		// The compound |= still calls isFileChanged for every file, even after an earlier file
		// reported a change.
		for(File f :files) 
			checkModelRefresh|=DebugUtils.isFileChanged(f,false,true);
		if(checkModelRefresh)
		{
			Gdx.app.postRunnable(new ModelContentChangeNotifier(this));
			System.out.println("!!!!! ScreenApi.create() ModelContentChangeDetected");
		}
		if(parent.screenApi.getCurrentScreen()!= null)
		{
			Class cur =parent.screenApi.getCurrentScreen().getClass();
			Class[] ovs =ScreenApi.screenClasses;
			boolean ov =ArrayUtils.arrayContains(cur, ovs);
			if(!ov)
			{
				if( checkUiRefresh ||checkModelRefresh )  
				{	
					System.out.println("ScreenApi checkUiRefresh "+checkUiRefresh+" checkModelRefresh "+checkModelRefresh);
					GdxHelper.postDelayed(1000*3,new RelinkCurrentScreen(parent.screenApi, callback));
				}
				else
					GdxHelper.postDelayed(1000*5,callback);
				return;
			}
		}
		Gdx.app.postRunnable(callback);
 	 
	}
	
}
