/*
 * True when the actor has a name beginning with value; unnamed actors never match, and value must
 * be non-null.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;

public final class UiHelperNameStartsWith implements ObjectsCall<Actor, String> {
   @Override
   public boolean compare(Actor el, String value) {
      String name = el.getName();
      return name != null && name.startsWith(value);
   }
}
