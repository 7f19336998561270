/*
 * Shows a ValueHolder's string form as the text of the actor it is attached to. On property type
 * ordinal 12 the actor is cast to TextSetter and the listener subscribes; on ordinal 13 it
 * unsubscribes and drops both references. Each change in between rewrites the text.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.ValueChange;
import com.belraren.ValueHolder;

import common.gdx.creation.TextSetter;
import common.util.lang.LangHelper;

public final class RefreshLinkedTextListener extends ActorPropertyChange implements ValueChange<Object> {
    public ValueHolder valueHolder;
    public TextSetter textSetter;


    /**
     * The pooled instance must still be released; it is marked in use before its holder is set.
     */
    public static RefreshLinkedTextListener create(ValueHolder valueHolder) {
        RefreshLinkedTextListener listener = PoolLv2.get(RefreshLinkedTextListener.class);
        LangHelper.validate(listener.isReleased);
        listener.isReleased = false;
        listener.valueHolder = valueHolder;
        return listener;
    }

    @Override
    public void changeFor(Actor actor, Prop.PropertyType type, Object args) {
        super.changeFor(actor, type, args);
        switch (type.ordinal()) {
            case 12:
                // The cast throws ClassCastException for an actor that is not a TextSetter, so
                // this listener fits only text-capable actors.
                this.textSetter = (TextSetter) actor;
                valueHolder.addListener(this);
                break;
            case 13:
                valueHolder.removeListener(this);
                valueHolder = null;
                this.textSetter = null;
                break;
        }
    }

    @Override
    public void onChange(Object oldValue, Object newValue) {
        // With no holder the text is set to null. Otherwise the text is the holder's toString, not
        // the raw newValue.
        if (valueHolder == null) {
            textSetter.setText(null);
            return;
        }
        textSetter.setText(valueHolder.toString());
    }

    @Override
    public String toString() {
        return "RefreshLinkedTextListener " + valueHolder;
    }
}
