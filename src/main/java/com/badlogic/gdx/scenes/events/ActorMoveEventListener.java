/*
 * Drags the actor that owns this listener. At touch-down it records the gap between the touch
 * point and the actor's origin, and on each drag it places the actor at the stage touch point
 * minus that gap. MoveStrategy limits the move to both axes, X only or Y only. DEFAULT is a single
 * instance, so every actor it is added to shares its offsetX and offsetY.
 */
package com.badlogic.gdx.scenes.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class ActorMoveEventListener extends DragListener {
	static public enum MoveStrategy {
		/**
		 * 同时设置 x,y 坐标
		 */
		XY, 
		/**
		 * 只设置x
		 */
		X, Y, 
		;
	}

	static final public ActorMoveEventListener DEFAULT=new ActorMoveEventListener();
	public MoveStrategy moveStrategy = MoveStrategy.XY;
	/**
	 * 点击拖拽时, 第一次点击, 点击位置与 actor 原点坐标 的偏移量
	 */
	public float offsetX, offsetY;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		Actor touchableActor = event.getListenerActor();
		// Offset taken once at touch-down, e.g. stage x 110 with getX 100 gives 10; a later
		// stage x 150 then puts x at 140.
		offsetX = event.getStageX() - touchableActor.getX();
		offsetY = event.getStageY() - touchableActor.getY();
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		Actor touchableActor = event.getListenerActor();
		moveActor(touchableActor, event, offsetX, offsetY);
	}

	/**
	 * The offsets are parameters, so a caller can supply its own gap instead of the recorded one.
	 */
	public final void moveActor(Actor touchableActor, InputEvent event, float offsetX, float offsetY) {
		// An untouchable actor is not moved, though touchDown has already recorded its offset.
		if(!touchableActor.isTouchable())return ;
		switch (moveStrategy) {
		case XY:
			touchableActor.setPosition(event.getStageX() - offsetX,
					event.getStageY() - offsetY);
			break;
		case X:
			touchableActor.setX(event.getStageX() - offsetX);
			break;
		case Y:
			touchableActor.setY(event.getStageY() - offsetY);
			break;
		}
	}

}
