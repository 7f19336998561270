/*
 * True only when el and value are the same object, not merely equal.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;

public final class UiHelperActorIs implements ObjectsCall<Actor, Actor> {
   @Override
   public boolean compare(Actor el, Actor value) {
      return el == value;
   }
}
