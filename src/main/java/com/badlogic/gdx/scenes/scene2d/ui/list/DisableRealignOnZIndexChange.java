/*
 * Ordinal 36 sets changingZIndex, saves the realign flag and switches realigning off; ordinal 37
 * clears changingZIndex and restores the saved flag. While changingZIndex is set, ordinal 24
 * leaves both this listener and the ItemsListPropertChangeAction listeners attached.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;

/**
 * Disables realigning while the Z-Index changes and restores the previous state afterwards.
 */
public class DisableRealignOnZIndexChange extends ActorPropertyChange {
	public final ItemsList itemsList;
	public boolean state = false;

	public DisableRealignOnZIndexChange(ItemsList itemsList) {
		super();
		this.itemsList = itemsList;
	}

	@Override
	public void changeFor(Actor actor, Prop.PropertyType updatedProp, Object calledFor) {
		super.changeFor(actor, updatedProp, calledFor);
		switch (updatedProp.ordinal()) {
		case 36:
			itemsList.changingZIndex = true;
			// If 37 arrives without a 36 before it, state is still false and realigning is left
			// disabled.
			state = itemsList.realignContentOnComponentSizeChange.isEnabled;
			itemsList.realignContentOnComponentSizeChange.setEnabled(false);
			break;
		case 37:
			itemsList.changingZIndex = false;
			itemsList.realignContentOnComponentSizeChange.setEnabled(state);
			break;
		case 24:
			// detach from the actor unless a Z-Index change is in progress
			if (!itemsList.changingZIndex)
				Prop.removeListenerFromActors(this, actor);
		}
	}

	@Override
	public String toString() {
		return "ItemsList disableRealignOnZIndexChange";
	}

}
