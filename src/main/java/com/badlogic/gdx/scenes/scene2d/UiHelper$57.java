package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;

/**
 * When both actors are non-null, el must have a name, because equals is called on it.
 */
public final class UiHelper$57 implements ObjectsCall<Actor, Actor> {
   @Override
   public boolean compare(Actor el, Actor value) {
      return el != null && value != null && el.getName().equals(value.getName());
   }
}
