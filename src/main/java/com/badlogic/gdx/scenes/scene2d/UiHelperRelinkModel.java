/*
 * Clears the actor's link with LinkHelper.linkWithNull, then links it to value; returns true, so a
 * search stops at the first actor.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;
import common.util.link.LinkHelper;

public final class UiHelperRelinkModel implements ObjectsCall<Actor, Object> {
   @Override
   public boolean compare(Actor el, Object value) {
      LinkHelper.linkWithNull(el);
      LinkHelper.tryLink(el, value);
      return true;
   }
}
