/*
 * Keeps a target actor's height proportional to a watched actor's height. On property events with
 * ordinal 1 or 12 it sets the target height to source height times ratio plus offset, and an
 * ordinal 13 event drops the target and description. obtain takes a pooled instance and links it
 * through Prop.linkListenerUntilRemoveStage with the actor given as on. The nested logger records
 * selected event types into its owner's log and allocations lists.
 */
package com.badlogic.gdx.scenes.scene2d.prop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.Allocation;
import common.util.annotation.InstanceCreate;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@InstanceCreate
public class CopyHeightTo extends ActorPropertyChange {
	public Actor target;
	public float offset;
	public float ratio;
	public String description;

	public ArrayList<String> log;
	public ArrayList<Allocation> allocations;

	public static CopyHeightTo obtain(Actor target, float offset, float ratio, Actor on) {
		CopyHeightTo change = PoolLv2.get(CopyHeightTo.class);
		LangHelper.validate(change.isReleased);
		change.isReleased = false;

		change.ratio = ratio;
		change.offset = offset;
		change.target = target;
		Prop.linkListenerUntilRemoveStage(target, on, change);
		// Built after target is set, so the text includes the target's name and hash.
		change.description = change.toString();
		return change;
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object val) {
		super.changeFor(actor, type, val);
		// Prop.PropertyType ordinals
		switch (type.ordinal()) {
		case 1: {
			// Example: source height 50, ratio 0.5 and offset 4 give 29.
			float target = (actor.getHeight() * ratio + offset);
			UiHelper.setHeight(target, this.target);
			return;
		}
		case 12: {
			LangHelper.debugCheck();
			float target = (actor.getHeight() * ratio + offset);
			UiHelper.setHeight(target, this.target);
			return;
		}
		case 13: {
			LangHelper.debugCheck();
			description = null;
			target = null;
			return;
		}
		default:
			return;
		}
	}

	@Override
	public String toString() {
		return "copyHeightTo " + UiHelper.nameOf(target) + "_" + LangHelper.hashOf(target) + " " + offset;
	}

	public static class PropertyChangeLogger extends ActorPropertyChange {
		public CopyHeightTo owner;

		@Override
		public void changeFor(final Actor actor, final Prop.PropertyType type, final java.lang.Object val) {
			super.changeFor(actor, type, val);
			// Prop.PropertyType ordinals
			switch (type.ordinal()) {
			case 24:
			case 30:
			case 27:
			case 28:
			case 38:
			case 39:
				// Each logged event appends one entry to both lists, null for the allocation, so
				// their indexes stay paired; owner and both lists must be non-null.
				owner.log.add(actor.getName() + " "+ type+" " + actor.hashCode());
				owner.allocations.add(null);
				break;

			}
		}
	}
}
