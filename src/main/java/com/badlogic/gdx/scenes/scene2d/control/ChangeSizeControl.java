/*
 * Resizes the linked model by dragging a handle. Each drag sets the background size to the
 * handle's far corner, measured from the group origin, and copies that size to the model.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import com.badlogic.gdx.scenes.events.ActorMoveEventListener;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ChangeSizeControl extends AbstractChangeActorControl {
	public ChangeSizeControl() {
		ActorMoveEventListener actorMoveEventListener = new ActorMoveEventListener() {

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				moveActor(event.getListenerActor(), event, offsetX, this.offsetY);
				// Example: a handle 10 wide at x 90 gives a width of 100.
				float newWidth = handle.getX() + handle.getWidth();
				float newHeight = handle.getY() + handle.getHeight();
				background.setSize(newWidth, newHeight);
				UiHelper.copySize(background, model);
			}

		};
		handle.addListener(actorMoveEventListener);
	}
	@Override
	public String getHandleColor() {
	return "200,200,0,255";
	}
}
