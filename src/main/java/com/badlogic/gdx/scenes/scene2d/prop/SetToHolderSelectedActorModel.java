/*
 * Writes an actor's model into a holder whenever that actor becomes selected. Deselection leaves
 * the holder unchanged, so the holder keeps the last selected model.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.belraren.Holder;

import common.util.Selection;
import common.util.link.LinkHelper;

public final class SetToHolderSelectedActorModel extends ActorPropertyChange {

    public Holder holder;

    public static SetToHolderSelectedActorModel create(Holder holder) {
        SetToHolderSelectedActorModel instance = ActorPropertyChange.fromPool(SetToHolderSelectedActorModel.class);
        instance.holder = holder;
        return instance;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        switch (type) {
            case Selection:
                if (!Selection.Methods.getSelected(actor)) {
                    return;
                }
                // No null check is made, so an actor without a model sets the holder to null.
                Object model2 = LinkHelper.getModel2(actor);
                this.holder.setValue(model2);
                break;

        }
    }
}
