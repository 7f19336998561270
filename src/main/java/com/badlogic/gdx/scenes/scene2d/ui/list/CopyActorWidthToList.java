/*
 * Makes the list as wide as its widest item and starts disabled. On ordinals 12 and 1 it runs task
 * at once, or defers it until _isChildsLinkInProcess turns false.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class CopyActorWidthToList extends ItemsListPropertChangeAction {

	public CopyActorWidthToList(ItemsList itemsList) {
		super(itemsList);
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType updatedProp, Object calledFor) {
		super.changeFor(actor, updatedProp, calledFor);

		switch (updatedProp.ordinal()) {
		case 12:
		case 1:
			invokeTaskChekingRealingState();
			break;
		}
	}

	/**
	 * sets the list's width to the greatest width of its items
	 */
	@Override
	public void task() {

		// Item widths of 80, 120 and 100 set the list's width to 120.
		float maxWidth = CreateHelper.maxWidth(itemsList.items);
		itemsList.setWidth(maxWidth);

	}

	@Override
	public String toString() {
		return "ItemsList CopyActorWidthToList";
	}

}
