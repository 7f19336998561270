/*
 * Rotates the linked model by dragging a centre-aligned handle. Each drag adds the change in stage
 * x plus the change in stage y since the last event to the model's rotation. Groups get transform
 * enabled so that their children are drawn rotated.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import com.badlogic.gdx.scenes.events.ActorMoveEventListener;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ChangeRotationControl extends AbstractChangeActorControl {
	public ChangeRotationControl() {
		ActorMoveEventListener actorMoveEventListener = new ActorMoveEventListener() {
			// Stage coordinates of the previous touch or drag event, reset on touch-down so the
			// first drag is measured from the press point.
			float lastX, lastY;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (model != null) {
					float modelX = model.getX();
					float modelY = model.getY();
				}
				lastX = event.getStageX();
				lastY = event.getStageY();
				return super.touchDown(event, x, y, pointer, button);
			}

			// The signed drag delta is added as degrees on each drag event, so the model can
			// be turned either way.
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				moveActor(event.getListenerActor(), event, offsetX, this.offsetY);
				// Example: moving from (10,10) to (15,7) gives 5 + -3 = 2 degrees.
				float distance = (event.getStageX() - lastX) + (event.getStageY() - lastY);
				lastX = event.getStageX();
				lastY = event.getStageY();

				if (model != null) {
					// The modulo keeps the angle within one turn.
					model.setRotation((model.getRotation() + distance) % 360);
					if (model instanceof Group)((Group)model).setTransform(true);
				}
			}
		};
		handle.addListener(actorMoveEventListener);
	}

	@Override
	public CreateHelper.Align getHandleAlign() {
		return CreateHelper.Align.CENTER;
	}
}
