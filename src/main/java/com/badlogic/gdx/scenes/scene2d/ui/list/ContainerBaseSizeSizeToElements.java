/*
 * Makes the list's items match the list's size on the cross axis: height in horisontalMode, width
 * otherwise. It starts enabled. On ordinals 12 and 1 it resizes every item, and on ordinal 33 it
 * sizes the single actor passed as calledFor.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class ContainerBaseSizeSizeToElements extends ItemsListPropertChangeAction {

	public ContainerBaseSizeSizeToElements(ItemsList itemsList) {
		super(itemsList, true);
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType updatedProp, Object calledFor) {
		super.changeFor(actor, updatedProp, calledFor);

		switch (updatedProp.ordinal()) {
		// the list's cross-axis size is applied to all items
		case 12:
		case 1:
			// Realigning is switched off while the items are resized, then switched on regardless
			// of its earlier state, and reAlignActors runs once.
			itemsList.realignContentOnComponentSizeChange.setEnabled(false);
			if (itemsList.horisontalMode) {
				float h = itemsList.getHeight();
				for (Actor m : itemsList.items) {
					m.setHeight(h);
				}
			} else {
				float w = itemsList.getWidth();
				for (Actor m : itemsList.items) {
					m.setWidth(w);
				}
			}
			itemsList.realignContentOnComponentSizeChange.setEnabled(true);

			itemsList.reAlignActors();
			break;
		case 33:
			Actor a = ((Actor) calledFor);
			if (itemsList.horisontalMode)
				a.setHeight(itemsList.getHeight());
			else
				a.setWidth(itemsList.getWidth());
			break;
		}
	}

	@Override
	public String toString() {
		return "ItemsList scrollBaseSizeToElements";
	}

}
