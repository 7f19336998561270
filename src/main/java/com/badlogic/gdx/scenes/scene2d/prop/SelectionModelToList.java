/*
 * Keeps a list in step with the selection of the actors this listener is on. On each Selection
 * event the actor's model is added when the actor is selected and removed when it is not.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;

import common.util.IArrayUtils;
import common.util.Selection;
import common.util.array.ArrayUtils;
import common.util.link.LinkHelper;

import java.util.List;

public final class SelectionModelToList extends ActorPropertyChange {
    public List list;

    public static SelectionModelToList create(List list) {
        SelectionModelToList instance = ActorPropertyChange.fromPool(SelectionModelToList.class);
        instance.list = list;
        return instance;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        switch (type) {
            case Selection:
                // Actors without a model are ignored on both paths.
                Object model = LinkHelper.getModel2(actor);
                if (model == null) {
                    return;
                }
                if (Selection.Methods.getSelected(actor)) {
                    IArrayUtils.addIfAbsent(list, model);
                } else {
                    // Removal matches by identity, so only that exact model object is removed, not
                    // an equal one; a model missing from the list leaves the list unchanged.
                    int indexOfIdentity = ArrayUtils.indexOfIdentity(model, list);
                    if (indexOfIdentity >= 0) {
                        list.remove(indexOfIdentity);
                    }
                }
                break;

        }
    }
}
