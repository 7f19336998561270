package com.badlogic.gdx.scenes.scene2d.ui;

import common.util.IArrayUtils;
import common.util.SelectedItem;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.interfaces.SelectNext;
import common.util.interfaces.SelectPrev;
import common.util.link.Link;

/**Steps through the items of a linked array, calling {@link #call} on every change*/
public class SelectionUi<T> implements Link<T>, SelectNext, SelectPrev, SelectedItem<T> {
	public T[] modelArray;
	/*Values allowed in the selection*/
	public T model;
	/*Object to grab selected item*/
	public T selected = null;
	public boolean disableNullValues = false;
	public Callable.CP<T> call;
	private void selectedChangedCall() {
		final Callable.CP<T> call = this.call;
		if(call != null)
			call.call(selected);
	}
	public T getSelected() {
		return selected;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void link(T model) {
		// The model must be an object array, or this cast throws ClassCastException. The current
		// selection is kept, and the callback fires with it.
		this.model = model;
		modelArray = (T[]) model;
		selectedChangedCall();
	}
	@Override
	public void next() {
		if(model == null)
			return;
		int i = ArrayUtils.indexOfIdentityArray(selected, modelArray);
		// Stepping past the end gives the first item when disableNullValues is set, otherwise
		// null, so null follows the last item in the cycle.
		selected = ArrayUtils.getOrDefaultArray(modelArray, ++i, disableNullValues ? IArrayUtils.firstOfArray(modelArray) : null);
		selectedChangedCall();
	}
	@Override
	public void prev() {
		// With nulls allowed and nothing selected, prev jumps to the last item, so null sits
		// between the last and the first.
		if(disableNullValues || selected != null) {
			int i = ArrayUtils.indexOfIdentityArray(selected, modelArray);
			selected = ArrayUtils.getOrDefaultArray(modelArray, --i, disableNullValues ? ArrayUtils.lastOf(modelArray) : null);
		} else {
			selected = ArrayUtils.lastOf(modelArray); 
		}
		selectedChangedCall();
	}
	public void setCall(Callable.CP<T> callback) {
		call = callback;
	}
	/**Activate this feature to not use null values on the selection process
	 * If the object selected is null, the next object will be the first one*/
	public void setDisableNullValues(boolean disable) {
		disableNullValues = disable;
		// Turning it on with nothing selected moves straight to an item through next(), which also
		// fires the callback.
		if(disable && selected == null)
			next();
	}
	public void setSelected(T selection) {
		selected = selection;
		selectedChangedCall();
	}
	
}
