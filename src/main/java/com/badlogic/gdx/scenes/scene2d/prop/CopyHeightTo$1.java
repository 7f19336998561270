package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class CopyHeightTo$1 extends ActorPropertyChange {
   public CopyHeightTo owner;
   
   @Override
   public void changeFor(final Actor actor, final Prop.PropertyType type, final java.lang.Object val) {
      super.changeFor(actor, type, val);
      // Prop.PropertyType ordinals
      switch (type.ordinal()) {
      case 24:
      case 30:
      case 27:
      case 28:
      case 38:
      case 39:
         // Each logged event adds one null to allocations, so both lists in owner grow in step and
         // must exist beforehand.
         owner.log.add(actor.getName() + " "+ type+" " + actor.hashCode());
         owner.allocations.add(null);
         break;

      }
   }
}
