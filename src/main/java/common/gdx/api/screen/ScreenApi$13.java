package common.gdx.api.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Any keyboard focus change cancels a pending keyboard close, so render does not hide the keyboard
 * from a newly focused field.
 */
public class ScreenApi$13  extends Stage {
	public final  ScreenApi screenApi;
	public ScreenApi$13(ScreenApi screenApi,Viewport ap2, Batch bp2) {
		super(ap2,bp2);
		this.screenApi=screenApi;
	}

	@Override
	public boolean setKeyboardFocus(Actor  target) {
		this.screenApi.keyboardCloseRequest =false;
		
		return super.setKeyboardFocus(target);
	}
	

}
