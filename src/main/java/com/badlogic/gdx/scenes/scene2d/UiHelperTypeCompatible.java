/*
 * True when the actor's runtime class is type-compatible with value as
 * ReflectHelper.isTypeCompatible judges it, with value passed first.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;
import common.util.reflect.ReflectHelper;

public final class UiHelperTypeCompatible implements ObjectsCall<Actor, Class<?>> {
   @Override
   public boolean compare(Actor el, Class<?> value) {
      return ReflectHelper.isTypeCompatible(value, el.getClass());
   }
}
