/*
 * Supplies the factory for FactorySelectionFillingBar, so callers give only the actor class. Each
 * setCount then gets count new instances of that class from LinkHelper.newInstances.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import com.badlogic.gdx.scenes.scene2d.Actor;

import common.util.Selection;
import common.util.interfaces.Callable;
import common.util.link.LinkHelper;

public class SelectionFillingBar<T extends Actor & Selection> extends FactorySelectionFillingBar<T> {

	public SelectionFillingBar(final Class<T> c) {
		setFactory(new Callable.CRPInt<T[]>() {

			@Override
			public T[] call(int x) {
				return LinkHelper.newInstances(c, x);
			}
		});
	}

}
