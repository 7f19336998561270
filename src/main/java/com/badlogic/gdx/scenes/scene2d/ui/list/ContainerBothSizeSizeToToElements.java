/*
 * Gives every item of the list the list's full width and height, and starts enabled. On ordinals
 * 12 and 1 it resizes all items; on ordinal 33 it sizes the actor passed as calledFor, which must
 * be an Actor.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class ContainerBothSizeSizeToToElements extends ItemsListPropertChangeAction {

	public ContainerBothSizeSizeToToElements(ItemsList itemsList) {
		super(itemsList, true);
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType updatedProp, Object calledFor) {
		super.changeFor(actor, updatedProp, calledFor);

		switch (updatedProp.ordinal()) {
		// the list's size is applied to all items
		case 12:
		case 1:
			// Realigning stays off during the loop, is then re-enabled regardless of its earlier
			// state, and reAlignActors runs once.
			itemsList.realignContentOnComponentSizeChange.setEnabled(false);

			float h = itemsList.getHeight();
			float w = itemsList.getWidth();

			for (Actor m : itemsList.items) {
				m.setHeight(h);
				m.setWidth(w);
			}

			itemsList.realignContentOnComponentSizeChange.setEnabled(true);
			itemsList.reAlignActors();
			break;

		// container size is applied to added
		case 33:
			Actor a = ((Actor) calledFor);
			a.setHeight(itemsList.getHeight());
			a.setWidth(itemsList.getWidth());
		}
	}

	@Override
	public String toString() {
		return "ItemsList scrollBaseSizeToElements";
	}

}
