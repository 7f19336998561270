/*
 * Sets text on TextSetter actors only; value is cast to String, so any other CharSequence type
 * fails with ClassCastException.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.gdx.creation.TextSetter;
import common.util.array.ObjectsCall;

public final class UiHelperSetText implements ObjectsCall<Actor, CharSequence> {
   @Override
   public boolean compare(Actor el, CharSequence value) {
      if (el instanceof TextSetter) {
         ((TextSetter)el).setText((String)value);
      }

      return false;
   }
}
