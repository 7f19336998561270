/*
 * Rebuilds the current screen after a content change: popups, pending popups and the UI cache are
 * cleared, and the screen is asked to relink itself. It then fires ResourceContentChange and posts
 * the callback, if any, on the render thread.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import common.gdx.api.assets.AssetBundle;
import common.gdx.creation.Create;

public class RelinkCurrentScreen implements Runnable {
	public final ScreenApi screenApi;
	public final Runnable callback;
	public RelinkCurrentScreen(ScreenApi screenApi,final Runnable callback){
		this.screenApi=screenApi;
		this.callback = callback;
	}

	@Override
	public void run() {
		Actor kf =	screenApi.stage.getKeyboardFocus();
		if(kf != null   )
		{
 			System.out.println("!!!!! ScreenApi relinkScreen keyboard open " + kf);
		}
		System.out.println("!!!!! ScreenApi relinkScreen ResourceContentChange");
		
		     {
 		     		this.screenApi.popups.clear();
				this.screenApi.pendingPopups.clear();
        			Create.clearUiCache(); 
				// When relink() returns false the screen is recreated: the cached instance is
				// removed and disposed, and its bundle is queued again if it was loaded.
				if(!screenApi.getCurrentScreen().relink())
					{
					 Class screenType =screenApi.getCurrentScreen().getClass();
						 
					  GenericScreen screen = screenApi.screens.remove(screenType);
					 AssetBundle screenBundle=screenApi.getScreenBundle(screenType);
					 if(screenBundle!= null && screenBundle.loaded)
						screenApi.assetApi.loadBundle(screenBundle,false);
					if(screen != null)
					{							
						screen.dispose();
					}
		 			screenApi.screens.remove(screenType);
		 			// With the current screen nulled, the queued task sees no current screen, so
		 			// all filters run as for a non-linear switch, and getScreen builds a fresh
		 			// instance.
		 			screenApi.currentScreen.setNull();
		 			screenApi.openScreen(screenType);
					}
				screenApi.fireNotice(ScreenApi.ScreenApiEvent.ResourceContentChange);

				if(callback != null) 
					Gdx.app.postRunnable(callback);
		       }
	}
};
