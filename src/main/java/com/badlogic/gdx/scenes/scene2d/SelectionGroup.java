package com.badlogic.gdx.scenes.scene2d;

import common.util.Selection;

/** Complex Group {@link CGroup} that fires a selection property change whenever its selection is set */
public class SelectionGroup extends CGroup implements Selection
{
	public boolean selection = false;

	public SelectionGroup()
	{
		// A Selection change is fired once at construction, to whatever listeners exist at that
		// point.
		Prop.fireChanges(this, Prop.PropertyType.Selection, null, this.changeListeners);
	}

	@Override
	public boolean isSelected()
	{
		return selection;
	}

	@Override
	public void setSelected(boolean selection)
	{
		this.selection = selection;
		// Fires on every call, even when the value is unchanged. The value argument is null, so
		// listeners must read isSelected.
		Prop.fireChanges(this, Prop.PropertyType.Selection, null, changeListeners);
	}

}
