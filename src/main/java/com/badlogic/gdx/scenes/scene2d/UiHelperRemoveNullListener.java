package com.badlogic.gdx.scenes.scene2d;

import common.util.array.EachElementAction;

/**
 * Returns false, so a traversal passes this call to every actor.
 */
public final class UiHelperRemoveNullListener implements EachElementAction<Actor> {
   @Override
   public boolean run(Actor el, int index) {
      el.removeListener((InputListener) null);
      return false;
   }
}
