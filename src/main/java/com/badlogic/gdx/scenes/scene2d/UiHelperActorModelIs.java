/*
 * True when LinkHelper.getModel2 returns the very value object for el; the comparison is by
 * reference, not equals.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;
import common.util.link.LinkHelper;

public final class UiHelperActorModelIs implements ObjectsCall<Actor, Object> {
   @Override
   public boolean compare(Actor el, Object value) {
      return LinkHelper.getModel2(el) == value;
   }
}
