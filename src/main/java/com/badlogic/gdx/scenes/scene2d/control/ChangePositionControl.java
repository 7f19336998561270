/*
 * Moves the linked model by dragging the handle while keeping the grab point under the pointer.
 * Touch-down records the pointer's stage offset from the model, and each drag moves the handle,
 * snaps the background to it, then moves the model using those offsets.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import com.badlogic.gdx.scenes.events.ActorMoveEventListener;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ChangePositionControl extends AbstractChangeActorControl {
	/**
	 * Stage-space distance from the model's origin to the touch-down point; for example, a touch
	 * at x 150 with the model at x 100 gives 50.
	 */
	public float grabOffsetX;
	public float grabOffsetY;
	public ChangePositionControl() {
		ActorMoveEventListener actorMoveEventListener = new ActorMoveEventListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (model != null) {
					grabOffsetX = event.getStageX() - model.getX();
					grabOffsetY = event.getStageY() - model.getY();
				}
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				moveActor(event.getListenerActor(), event, offsetX, this.offsetY);
				background.setPosition(handle.getX(), handle.getY());
				if (model != null) {
					moveActor(model, event, grabOffsetX, grabOffsetY);
				}
			}

		};
		handle.addListener(actorMoveEventListener);
	}

	@Override
	public CreateHelper.Align getHandleAlign() {
		return CreateHelper.Align.BOTTOM_LEFT;
	}
}
