package com.badlogic.gdx.scenes.scene2d;

import common.util.array.ObjectsCall;

/**
 * When both actors are non-null, an el without a name does not match.
 */
public final class UiHelperSameName implements ObjectsCall<Actor, Actor> {
   @Override
   public boolean compare(Actor el, Actor value) {
      return el != null && value != null && el.getName() != null && el.getName().equals(value.getName());
   }
}
