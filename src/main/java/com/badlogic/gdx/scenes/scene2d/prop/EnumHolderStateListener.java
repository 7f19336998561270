/*
 * Mirrors an enum held in a Holder onto an actor's image. The pooled listener binds the actor and
 * subscribes to the holder when it sees property type ordinal 12, and unsubscribes and clears on
 * ordinal 13. In between, each holder change sets the image whose key is the new constant's name,
 * mapped through CGroup.nameToConstTransform.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.belraren.Holder;
import com.belraren.ValueChange;

import common.gdx.creation.SImageSetter;
import common.util.lang.LangHelper;

public final class EnumHolderStateListener extends ActorPropertyChange implements ValueChange {

    public ActorStateForEnumType stateType;
    public Holder<Boolean> holder;
    public Actor actor;


    /**
     * Only holder and stateType are set here. The actor field stays unset until changeFor sees
     * ordinal 12, so no image can be set before then.
     */
    public static EnumHolderStateListener create(ActorStateForEnumType stateType, Holder<Boolean> holder, Object object) {
        EnumHolderStateListener listener = ActorPropertyChange.fromPool(EnumHolderStateListener.class);
        listener.holder = holder;
        listener.stateType = stateType;
        return listener;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        // Switching on ordinal ties these cases to PropertyType's declaration order; reordering
        // that enum changes which events attach and which detach.
        switch (type.ordinal()) {

            case 13:
                // The listener is taken off the holder before the reference is dropped, because
                // afterwards it no longer knows which holder to leave.
                holder.removeListener(this);
                holder = null;
                this.actor = null;
                break;
            case 12:
                this.actor = actor;
                holder.addListener(this);
                break;
        }
    }

    @Override
    public void onChange(Object oldValue, Object newValue) {
        Enum oldEnum = (Enum) oldValue;
        Enum newEnum = (Enum) newValue;

        // A null new value leaves the current image as it is. The transform must be set before any
        // change arrives, or validate fails.
        if (this.stateType == ActorStateForEnumType.Image && newValue != null) {
            LangHelper.validate(CGroup.nameToConstTransform != null);
            String key = newEnum.name();
            SImageSetter.Methods.trySetImage(CGroup.nameToConstTransform.call(key), this.actor);
        }
    }

    @Override
    public String toString() {
        return "VisibleStateListener " + stateType + " " + holder;
    }

    /**
     * Image is the only constant, so it is the only case onChange handles.
     */
    public enum ActorStateForEnumType {
        Image,
        ;
    }
}
