/*
 * Shows a row of selectable actors made by a factory. setCount rebuilds them through createActors
 * and sizes the bar to the laid-out row. setProgress and setSelected only change selection flags,
 * so they need setCount to have run first. Clicks on an actor, or on anything inside it, reach
 * call as that actor's index.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import common.util.Selection;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;

public class FactorySelectionFillingBar<T extends Actor & Selection> extends AbstractFixedSizeFillingBar {

	public Callable.CRPInt<T[]> factory;
	public Callable.CPInt call;
	public T[] actors;
	public int offset = 0;

	/**
	 * Walks up from the clicked actor and passes the index of the first
	 * ancestor found in {@link #actors} to {@link #call}.
	 */
	public ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Actor c = event.getTarget();

			// Climbs from the target: clicking a child of actors[2] finds no match for the child,
			// steps up to actors[2] and reports 2.
			while (c.getParent() != null) {
				int n = ArrayUtils.indexOfIdentityArray(c, actors);
				if (n >= 0 && call != null) {
					call.call(n);
					break;
				}
				c = c.getParent();
			}
		}
	};

	public void createActors(int n) {
		count = n;
		UiHelper.removeAll(actors);
		actors = factory.call(n);
		UiHelper.addActors(this, actors);
		Click.addListener(clickListener, actors);
	}

	@Override
	public void setCount(int n) {
		super.setCount(n);
		createActors(n);

		// The bar takes the tallest actor's height and the row width that the layout returns.
		int dy = (int) CreateHelper.maxHeightVarargs(actors);
		int dx = (int) CreateHelper.layoutRowCenteredVarargs(0f, dy/2, offset, -1f, actors);
		UiHelper.setSizeInt(this, dx, dy);
	}

	@Override
	public final void setProgress(int n) {
		super.setProgress(n);
		Selection.Methods.setAllSelectedVarargs(false, actors);

		// Selects the first n actors: n = 2 of 4 marks indices 0 and 1. n must not exceed
		// actors.length.
		for (int i = 0; i < n; i++)
			actors[i].setSelected(true);
	}

	public void setSelected(int n) {
		Selection.Methods.setAllSelectedVarargs(false, actors);
		actors[n].setSelected(true);
	}

	public int getSelectedCount() {
		int ret = 0;
		if (actors != null) {
			for (Selection a : actors) {
				if (a.isSelected())
					ret++;
			}
		}
		return ret;
	}

	public final void setCall(Callable.CPInt call) {
		this.call = call;
	}

	public void setFactory(Callable.CRPInt<T[]> factory) {
		this.factory = factory;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}


}
