/*
 * Scene2d event that carries the actor passing it on and an array of extra values. reset clears
 * both, so a reused event keeps nothing from its last use.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ArrayUtils;

import java.util.Arrays;

public class ActorEvent extends Event {

	/**
	 * 事件
	 */
	static public enum EventType {
		@Deprecated
		Click,
		AnimationEvent,
		AnimationStartEvent,
		AnimationEndEvent,;
	}

	static public enum PropertyKey {
		AnimationEvent,
		AnimationName,
		
		;
	}

	/**
	 * Holds one slot per PropertyKey constant, so adding a constant grows the array.
	 */
	public Object[] properties = new Object[PropertyKey.values().length];
	

	
	/**进行传递的 发送者 */
	public Actor senderActor;

	@Override
	public void reset() {
		super.reset();
		senderActor = null;
		
		// Nulls every slot but keeps the array, so its length stays tied to PropertyKey.
		ArrayUtils.clearObjects(properties);
	}

	@Override
	public String toString() {
		return "ActorEvent [senderActor=" + senderActor + ", getBubbles()=" + getBubbles() + ", isHandled()="
				+ isHandled() + ", isStopped()=" + isStopped() + ", isCancelled()=" + isCancelled() + ", isCapture()="
				+ isCapture() + ", getStage()=" + getStage() + ", getClass()=" + ActorEvent.class + ", hashCode()="
				+ hashCode() + " " + Arrays.toString(properties) + ", toString()=" + super.toString() + "]";
	}

}
