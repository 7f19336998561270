/*
 * Drops the actor's actions of exactly the given class through UiHelper.removeActionsOfClass;
 * returns false, so every actor is visited.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;

public final class UiHelperRemoveActionsOfClass implements ObjectsCall<Actor, Class<? extends Action>> {
   @Override
   public boolean compare(Actor el, Class<? extends Action> value) {
      UiHelper.removeActionsOfClass(value, el);
      return false;
   }
}
