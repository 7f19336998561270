package com.badlogic.gdx.scenes.scene2d;

import common.util.array.EachElementAction;

/**
 * Removes the listener it was made with. Returns false, so a traversal passes this call to every
 * actor.
 */
public final class UiHelperRemoveNullListener implements EachElementAction<Actor> {
   private final InputListener listener;

   public UiHelperRemoveNullListener(InputListener listener) {
      this.listener = listener;
   }

   @Override
   public boolean run(Actor el, int index) {
      el.removeListener(listener);
      return false;
   }
}
