/*
 * Adds a second selected flag on top of SelectionLinkModelGroup and fires a Selection2 change
 * whenever it is set.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Prop;

import common.util.Selection2;

public class SelectionLinkModelGroup2<T> extends SelectionLinkModelGroup<T> implements Selection2 {
	public boolean selection2 = false;
	public SelectionLinkModelGroup2() {
		// Runs after the superclass constructor has fired its Selection change.
		Prop.fireChanges(this, Prop.PropertyType.Selection2, null, changeListeners);
	}
	public boolean isSelected2() {
		return selection2;
	}
	@Override
	public void setSelected2(boolean selection2) {
		this.selection2 = selection2;
		// Fires on every call, including when the value is unchanged.
		Prop.fireChanges(this, Prop.PropertyType.Selection2, null, changeListeners);
	}
}
