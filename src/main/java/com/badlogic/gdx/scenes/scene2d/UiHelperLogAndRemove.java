/*
 * Logs each actor, then removes it from its parent; returning false keeps a walk going over every
 * actor.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.gdx.Log;
import common.util.array.EachElementAction;

public final class UiHelperLogAndRemove implements EachElementAction<Actor> {
   @Override
   public boolean run(Actor s, int index) {
      Log.log("UiHelper.removeActors(...).REMOVE " + s);
      s.remove();
      return false;
   }
}
