/*
 * Ties an actor's colour to an IntHolder. An ordinal 12 event stores the actor as target and
 * subscribes to the holder, and an ordinal 13 event unsubscribes and clears both references. Each
 * holder change passes the new integer to ColorHelper to set the target's RGBA.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.IntHolder;
import com.belraren.ValueChange;

import common.gdx.ColorHelper;
import common.util.lang.LangHelper;

public final class ColorStateListener extends ActorPropertyChange implements ValueChange {

	public static ColorStateListener obtain(IntHolder holder) {
		ColorStateListener listener = PoolLv2.get(ColorStateListener.class);
		LangHelper.validate(listener.isReleased);
		// Marks the pooled instance as taken; obtain requires it to be released beforehand.
		listener.isReleased = false;
		listener.holder = holder;
		return listener;
	}

	public IntHolder holder;
	public Actor target;

	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object val) {
		super.changeFor(actor, type, val);
		// Prop.PropertyType ordinals
		switch (type.ordinal()) {
		case 12:
			target = actor;
			holder.addListener(this);
			return;
		case 13:
			holder.removeListener(this);
			holder = null;
			target = null;
		default:
			return;
		}
	}

	@Override
	public void onChange(Object oldValue, Object newValue) {
		// The holder's values must be Integers, or this cast throws.
		Integer newV = (Integer) newValue;
		ColorHelper.setActorRgba(target, newV);
	}

	@Override
	public String toString() {
		return "ColorStateListener " + holder;
	}

}
