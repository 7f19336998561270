/*
 * A HeightToAction whose end height is fixed at begin as the starting height plus addHeight; for
 * example, start 40 with addHeight 10 ends at 50.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.lang.LangHelper;

public class HeightAddAction extends HeightToAction {
	public float addHeight;

	@Override
	public void begin() {
		super.begin();
		endHeight = startHeight + addHeight;
	}

	@Override
	public void setEndHeight(float endHeight) {
		LangHelper.failNotAllowed("use setHeightAdd, setHeight is calculated.");
		// Throwing null raises a NullPointerException if failNotAllowed returns normally.
		throw null;
	}

	@Override
	public void reset() {
		super.reset();
		addHeight = 0;
	}
}
