/*
 * Stage that drops any pending request to hide the on-screen keyboard whenever keyboard focus is
 * set, including to null, so the next render() leaves the keyboard open.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class KeyboardFocusStage  extends Stage {
	public final  ScreenApi screenApi;
	public KeyboardFocusStage(ScreenApi screenApi,Viewport viewport, Batch batch) {
		super(viewport,batch);
		this.screenApi=screenApi;
	}

	@Override
	public boolean setKeyboardFocus(Actor  target) {
		this.screenApi.keyboardCloseRequest =false;
		
		return super.setKeyboardFocus(target);
	}
	

}
