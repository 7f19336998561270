/*
 * Adds nothing to ActorGestureListener; the subclass only introduces a separate type.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

public class ActorGestureListenerEx extends ActorGestureListener {
}
