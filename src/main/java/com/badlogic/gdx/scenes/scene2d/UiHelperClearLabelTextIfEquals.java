/*
 * Empties the text of a Label whose text equals value by StringHelper.isEqual. It returns false,
 * so a walk reaches every actor, and actors of other types are skipped.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class UiHelperClearLabelTextIfEquals implements ObjectsCall<Actor, CharSequence> {
   @Override
   public boolean compare(Actor el, CharSequence value) {
      if (el instanceof Label) {
         Label label = (Label)el;
         if (StringHelper.isEqual(value, label.getText())) {
            label.setText("");
         }
      }

      return false;
   }
}
