/*
 * Makes the list as tall as its tallest item and starts disabled. On ordinals 12 and 1 it runs
 * task at once, or defers it until _isChildsLinkInProcess turns false.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class CopyActorHeightToList extends ItemsListPropertChangeAction {

	public CopyActorHeightToList(ItemsList itemsList) {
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
	 * sets the list's height to the greatest height of its items
	 */
	@Override
	public void task() {
		// Item heights of 20, 35 and 30 give the list a height of 35.
		float maxHeight = CreateHelper.maxHeight(itemsList.items);
		itemsList.setHeight(maxHeight);
	}

	@Override
	public String toString() {
		return "ItemsList copyActorHeightToList";
	}

}
