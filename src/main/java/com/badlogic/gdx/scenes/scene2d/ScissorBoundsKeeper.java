/*
 * Keeps a CGroup's scissor bounds in step with its size: they are set on attachment and on each
 * Size change, and cleared with null on detachment. The actor must be a CGroup.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Rectangle;

public final class ScissorBoundsKeeper extends ActorPropertyChange {
   @Override
   public void changeFor(Actor actor, Prop.PropertyType type, Object param) {
      if(type == Prop.PropertyType.ThisListenerRemove) {
         ((CGroup)actor).setScissorBounds((Rectangle)null);
      }

      if(type == Prop.PropertyType.Size || type == Prop.PropertyType.ThisListenerAdd) {
         ((CGroup)actor).setScissorBounds();
      }

   }
}
