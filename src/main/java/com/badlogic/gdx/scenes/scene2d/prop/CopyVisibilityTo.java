/*
 * Mirrors one actor's visibility onto a target on property events with ordinals 10 to 12,
 * optionally inverted.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

@InstanceCreate
public class CopyVisibilityTo extends ActorPropertyChange {
	public Actor target;
	public boolean invert;

	public static CopyVisibilityTo obtain(Actor target, boolean unvisible) {
		CopyVisibilityTo change = ActorPropertyChange.fromPool(CopyVisibilityTo.class);
		change.target = target;
		change.invert = unvisible;
		return change;
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object val) {
		super.changeFor(actor, type, val);
		// Prop.PropertyType ordinals
		switch (type.ordinal()) {
		case 10:
		case 11:
		case 12: {

			boolean visible = actor.isVisible();
			// A visible Label with empty text counts as hidden, so the target follows what is
			// actually shown.
			if (visible && actor instanceof Label && StringHelper.isEmpty(((Label) actor).getText())) {
				visible = false;
			}
			// Example: with invert set, a visible label showing empty text makes the target
			// visible.
			visible = invert ? (visible == false) : visible;
			target.setVisible(visible);
			return;
		}
		default:
			return;
		}
	}
}
