package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.belraren.OnFalseValueRun;

import common.util.IArrayUtils;

/**
 * The base for {@link ActorPropertyChange}s related to an {@link ItemsList}.
 */
public class ItemsListPropertChangeAction extends ActorPropertyChange {

	public final ItemsList itemsList;
	/**
	 * False unless passed to the constructor; reset() sets it back to false.
	 */
	public boolean isEnabled = false;

	public ItemsListPropertChangeAction(ItemsList itemsList) {
		this(itemsList, false);
	}

	public ItemsListPropertChangeAction(ItemsList itemsList, boolean isEnabled) {
		this.itemsList = itemsList;
		this.isEnabled = isEnabled;
	}

	/**
	 * detaches this listener from the actor on a change of ordinal 24, unless
	 * the items list is changing a Z-Index
	 */
	@Override
	public void changeFor(Actor actor, Prop.PropertyType updatedProp, Object calledFor) {
		super.changeFor(actor, updatedProp, calledFor);
		switch (updatedProp.ordinal()) {

		case 24:
			if (!itemsList.changingZIndex)
				Prop.removeListenerFromActors(this, actor);

		}
	}

	/**
	 * removes itself from the linking process and runs {@link #task()}
	 */
	public final OnFalseValueRun postponedTask = new OnFalseValueRun() {

		@Override
		public void run() {
			// Removed before task() runs, so each postponement fires once and a postponement
			// started inside task() is kept.
			itemsList._isChildsLinkInProcess.removeListener(this);
			task();
		}

	};

	/**
	 * called to make the change, does nothing by default
	 */
	public void task() {

	}

	/**
	 * runs {@link #task()} right away if the linking process allows it, else
	 * postpones it with {@link #postponedTask}
	 */
	public void invokeTaskChekingRealingState() {
		if (itemsList._isChildsLinkInProcess.isFalse())
			task();
		else
			itemsList._isChildsLinkInProcess.addListener(postponedTask);
	}

	@Override
	public void reset() {
		this.isEnabled = false;
	}

	public void setEnabled(boolean b) {
		this.isEnabled = b;
	}

	/**
	 * add the listener to all the children inside the itemsList, except cells named "bounds"<br>
	 * also set the isEnabled to true
	 */
	public void startEnable() {
		// Enabled before any listener is attached.
		isEnabled = true;

		int len = IArrayUtils.sizeOf(itemsList.items);
		for (int i = 0; i < len; i++) {
			Actor a = itemsList.items.get(i);
			// Both the name and the CCell type must match; a "bounds" actor of another type still
			// gets the listener.
			if ("bounds".equals(a.getName()) && a instanceof CCell)
				continue;
			Prop.addListener2(a, this);
		}

	}

}
