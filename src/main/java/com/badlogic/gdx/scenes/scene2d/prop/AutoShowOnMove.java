/*
 * Makes its target appear briefly whenever the watched actor fires a property event with ordinal
 * 2: the target fades to full alpha over one second, waits three seconds, then fades out over
 * three. An ordinal 12 event hides it at once by setting alpha to zero.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.lang.LangHelper;

public class AutoShowOnMove extends ActorPropertyChange {
	public static AutoShowOnMove obtain(Actor target) {
		AutoShowOnMove change = PoolLv2.get(AutoShowOnMove.class);
		LangHelper.validate(change.isReleased);
		change.target = target;
		return change;
	}

	public Actor target;

	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object val) {
		super.changeFor(actor, type, val);
		// Prop.PropertyType ordinals
		switch (type.ordinal()) {
		case 2: {
			CGroup.actC(target, Actions.alpha(1, 1), Actions.delay(3), Actions.alpha(0, 3));
			return;
		}
		case 12: {
			UiHelper.setAlpha(0, target);
			return;
		}
		default:
			return;
		}
	}
}
