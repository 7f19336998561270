/*
 * Property listener that runs the base handling, then throws NullPointerException when a Touchable
 * change leaves the actor's touchable null.
 */
package com.badlogic.gdx.scenes.scene2d;

public final class UiHelperTouchableNotNull extends ActorPropertyChange {
   @Override
   public void changeFor(Actor actor, Prop.PropertyType propertyName, Object value) {
      super.changeFor(actor, propertyName, value);
      if (propertyName == Prop.PropertyType.Touchable && actor.getTouchable() == null) {
         throw null;
      }
   }
}
