package com.badlogic.gdx.scenes.scene2d.ui.bar;

import com.badlogic.gdx.scenes.scene2d.CGroup;

/**
 * Bar of a fixed size that shows progress out of count.
 */
public abstract class AbstractFixedSizeFillingBar extends CGroup {

	public int count;
	public int progress;

	public void setCount(int n) {
		count = n;
	}

	public void setProgress(int n) {
		progress = n;
	}
}
