/*
 * Asset-load callback that ends the resume phase: once loading completes it hides the resume
 * screen, detaches its root from the stage root and clears screenApi.resuming.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Group;

import common.gdx.api.assets.AssetsLoaded;

public class EndResumeOnLoaded implements AssetsLoaded {

	public EndResumeOnLoaded(ScreenApi screenApi, GenericScreen screen, Group root) {
		this.screenApi=screenApi;
		this.screen=screen;
		this.root=root;
	}
	public final ScreenApi screenApi ;
	public  final GenericScreen screen  ;
	public final Group root;
	
@Override
	public void onLoaded() {
		this.screen.hide();
		this.root.removeActor(screen.getRoot());
		screenApi.resuming = false;
		}
}
