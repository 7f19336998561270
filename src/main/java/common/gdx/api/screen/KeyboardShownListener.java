/*
 * Capture listener on the stage root that records in screenApi.keyboardShown whether the actor in
 * the latest keyboard focus change gained or lost focus.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

public class KeyboardShownListener extends FocusListener {
	public final ScreenApi screenApi;
	public KeyboardShownListener(ScreenApi screenApi) {
		this.screenApi=screenApi;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor,
			boolean focused) 
	{
		this.screenApi.keyboardShown =focused;
	}
};
