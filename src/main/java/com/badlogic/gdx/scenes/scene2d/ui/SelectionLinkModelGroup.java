/*
 * Link model group that keeps a selected flag and fires a Selection property change to its
 * listeners whenever the flag is set.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Prop;

import common.util.Selection;
import common.util.annotation.NameToClass;

@NameToClass
public class SelectionLinkModelGroup<T> extends LinkModelGroup<T> implements Selection {
	public boolean selection = false;
	public SelectionLinkModelGroup() {
		// Fires once at construction, with selection still false.
		Prop.fireChanges(this, Prop.PropertyType.Selection, null, changeListeners);
	}
	@Override
	public boolean isSelected() {
		return selection;
	}
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
	@Override
	public void reset() {
		// Clears the flag without firing a change.
		selection = false;
		super.reset();
	}
	@Override
	public void setSelected(boolean bool) {
		this.selection = bool;
		// Fires even when the new value equals the old one.
		Prop.fireChanges(this, Prop.PropertyType.Selection, null, changeListeners);
	}
}
