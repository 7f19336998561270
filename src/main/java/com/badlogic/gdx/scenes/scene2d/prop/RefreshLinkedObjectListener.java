/*
 * Re-links an actor to a ValueHolder's current value through LinkHelper.tryLink whenever that
 * value changes. The pooled listener binds the actor and subscribes on property type ordinal 12,
 * and on ordinal 13 it unsubscribes and clears both fields.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.ValueChange;
import com.belraren.ValueHolder;

import common.util.lang.LangHelper;
import common.util.link.LinkHelper;

public final class RefreshLinkedObjectListener extends ActorPropertyChange implements ValueChange<Object> {
    public ValueHolder valueHolder;
    public Actor actor;


    /**
     * The pooled instance must be in the released state and is marked in use here. The actor is
     * bound later, by changeFor.
     */
    public static RefreshLinkedObjectListener create(ValueHolder valueHolder) {
        RefreshLinkedObjectListener listener = PoolLv2.get(RefreshLinkedObjectListener.class);
        LangHelper.validate(listener.isReleased);
        listener.isReleased = false;
        listener.valueHolder = valueHolder;
        return listener;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        // The cases depend on PropertyType's declaration order, since they match ordinals rather
        // than constants.
        switch (type.ordinal()) {
            case 12:
                this.actor = actor;
                valueHolder.addListener(this);
                break;
            case 13:
                valueHolder.removeListener(this);
                valueHolder = null;
                this.actor = null;
                break;
        }
    }

    @Override
    public void onChange(Object oldValue, Object newValue) {
        // The holder's value is read again instead of using newValue, so the link follows what the
        // holder holds at the time of the call.
        LinkHelper.tryLink(actor, valueHolder.getValue());
    }

    @Override
    public String toString() {
        return "RefreshLinkedObjectListener " + valueHolder;
    }
}
