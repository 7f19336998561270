/*
 * Orders actors by x through CalcUtils.compareFloats, the same test as UiHelper.xComparator.
 */
package com.badlogic.gdx.scenes.scene2d;

import common.util.CalcUtils;

import java.util.Comparator;

public final class UiHelperXComparator implements Comparator<Actor> {
   @Override
   public int compare(Actor o1, Actor o2) {
      return CalcUtils.compareFloats(o1.getX(), o2.getX());
   }
}
