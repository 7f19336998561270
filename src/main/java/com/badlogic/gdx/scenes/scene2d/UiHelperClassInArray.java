/*
 * True when the actor's exact runtime class appears in the given array, checked through
 * ArrayUtils.arrayContains.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;

public final class UiHelperClassInArray implements ObjectsCall<Actor, Class<?>[]> {
   @Override
   public boolean compare(Actor el, Class<?>[] value) {
      return ArrayUtils.arrayContains(el.getClass(), value);
   }
}
