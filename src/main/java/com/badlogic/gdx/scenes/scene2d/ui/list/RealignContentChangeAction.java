/*
 * Property-change action for an ItemsList that realigns its actors after a change whose property
 * type has ordinal 1; while disabled it only records the change.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class RealignContentChangeAction extends ItemsListPropertChangeAction {
    public RealignContentChangeAction(ItemsList l) {
        this(l, false);
    }

    public RealignContentChangeAction(ItemsList l, boolean pag) {
        super(l, pag);
    }

    @Override
    public void changeFor(Actor a, Prop.PropertyType p, Object val) {
        // While disabled, sets checker and skips the base handling.
        if (!isEnabled) {
            checker = true;
            return;
        }

        super.changeFor(a, p, val);

        if (p.ordinal() == 1) {
            invokeTaskChekingRealingState();
        }
    }

    @Override
    public void task() {
        itemsList.reAlignActors();
    }

    @Override
    public String toString() {
        return "ItemsList realignContent";
    }
}
