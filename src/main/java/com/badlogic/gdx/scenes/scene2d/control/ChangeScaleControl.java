/*
 * Scales the linked model uniformly by dragging a handle along x only. The handle's right edge,
 * mapped against referenceWidth, gives the scale factor that is applied to both the model and the
 * background.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import com.badlogic.gdx.scenes.events.ActorMoveEventListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import common.util.CalcUtils;

public class ChangeScaleControl extends AbstractChangeActorControl {
	
	/**
	 * Width that maps to scale 1; it is the linked model's width after link, and otherwise the
	 * background's initial width.
	 */
	public float referenceWidth;

	public ChangeScaleControl() {
		this.referenceWidth = this.background.getWidth();
		final ActorMoveEventListener actorMoveEventListener = new ActorMoveEventListener() {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				moveActor(event.getListenerActor(), event, offsetX, this.offsetY);
				float newWidth = handle.getX() + handle.getWidth();
				float num = CalcUtils.mapFloat(newWidth, 0, referenceWidth, 0, 1);
				if (model != null) {
					model.setScale(num);
				}
				background.setScale(num);
			}
		};
		actorMoveEventListener.moveStrategy = ActorMoveEventListener.MoveStrategy.X;
		handle.addListener(actorMoveEventListener);
	}

	@Override
	public CreateHelper.Align getHandleAlign() {
		return CreateHelper.Align.CENTER_RIGHT;
	}
	@Override
	public void link(Actor linkedActor) {
		super.link(linkedActor);
		this.referenceWidth = linkedActor.getWidth();
		{
			Actor widget = this.background;
			// The background starts at the model's current scale so the overlay matches the model
			// before any drag.
			widget.setScale(linkedActor.getScaleX());
		}
	}
	
	@Override
	public String getHandleColor() {
		return "0,255,0,255";
	}
}
