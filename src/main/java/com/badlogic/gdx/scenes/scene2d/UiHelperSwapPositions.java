/*
 * Swaps the positions of el and value through UiHelper.swapPositions; returning false keeps a walk
 * visiting every actor.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;

public final class UiHelperSwapPositions implements ObjectsCall<Actor, Actor> {
   @Override
   public boolean compare(Actor el, Actor value) {
      UiHelper.swapPositions(el, value);
      return false;
   }
}
