/*
 * Treats an actor's visibility as selection state: selected means visible, and setting the
 * selection shows or hides the actor. Link stores the actor, reset clears it for pooling, and with
 * no actor the adapter reports unselected and ignores setSelected.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.Actor;

import common.util.Selection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.lang.ObjPool;
import common.util.link.LinkModel;

@EmptyArrayCreate @InstanceCreate
public class OnSelectedVisibleActorAdapter implements Selection, LinkModel,
 ObjPool.ObjPoolable{
    public Actor actor;

    @Override
    public boolean isSelected() {
        if(actor==null)return false;
        return actor.isVisible();
    }

    @Override
    public void setSelected(boolean selected) {
        if (actor != null) 
        {
            actor.setVisible(selected);
        }
    }

    @Override
    public Object getModel() {
        return actor;
    }

    @Override
    public void link(Object obj) {
        // A non-Actor argument fails this cast with ClassCastException.
        actor = (Actor)obj;        
    }

    @Override
    public void reset() {
        actor = null;
    }

}
