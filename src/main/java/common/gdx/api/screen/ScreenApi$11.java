package common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Group;

import common.gdx.api.assets.AssetsLoaded;

/**
 * Ends the resume overlay: hides the temporary screen, detaches it from the root and re-enables
 * back handling.
 */
public class ScreenApi$11 implements AssetsLoaded {

	public ScreenApi$11(ScreenApi _this, GenericScreen screen, Group root) {
		this.screenApi=_this;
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
