/*
 * True only for a CImage whose getData string equals value by StringHelper.isEqual; any other
 * actor gives false.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class UiHelperImageDataEquals implements ObjectsCall<Actor, String> {
   @Override
   public boolean compare(Actor el, String value) {
      return el instanceof CImage ? StringHelper.isEqual(((CImage)el).getData(), value) : false;
   }
}
