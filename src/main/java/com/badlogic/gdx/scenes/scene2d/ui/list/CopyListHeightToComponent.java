/*
 * Starts disabled. On ordinal 12 it builds a height-copying listener between itemsList.table and
 * the actor through Prop.copyHeightTo, and links it with Prop.linkListenerUntilRemoveStage.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class CopyListHeightToComponent extends ItemsListPropertChangeAction {

	public CopyListHeightToComponent(ItemsList itemsList) {
		super(itemsList);
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType updatedProp, Object calledFor) {
		super.changeFor(actor, updatedProp, calledFor);
		switch (updatedProp.ordinal()) {
		case 12:
			// Each ordinal-12 event creates and links another listener.
			ActorPropertyChange ch = Prop.copyHeightTo(itemsList.table, actor, 0, 1f);
			Prop.linkListenerUntilRemoveStage(actor, itemsList.table, ch);
		}
	}

	@Override
	public String toString() {
		return "ItemsList copyListHeightToComponent";
	}
}
