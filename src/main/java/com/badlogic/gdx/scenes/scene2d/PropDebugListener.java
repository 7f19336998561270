/*
 * Prints one console line per property change, or only for filterType when that is non-null. Each
 * line is tagged with debugId and describes the actor and its parent. The event is then passed on
 * to the base handler.
 */
package com.badlogic.gdx.scenes.scene2d;

// Debug listener that prints property changes, optionally only those of one type.
public final class PropDebugListener extends ActorPropertyChange {
   public final Prop.PropertyType filterType;
   public final int debugId;

   public PropDebugListener(Prop.PropertyType filterType, int debugId) {
      this.filterType = filterType;
      this.debugId = debugId;
   }

   @Override
   public void changeFor(Actor actor, Prop.PropertyType type, Object param) {
      if(this.filterType == null || this.filterType == type) {
         System.out.println("DBL." + this.debugId + " Prop." + type + " " + UiHelper.describe(actor) + " parent " + UiHelper.describe(actor.getParent()));
      }

      super.changeFor(actor, type, param);
   }
}
