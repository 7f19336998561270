/*
 * Base for items placed on a printed sheet, holding an id, a character and a size preset. In the
 * base class, progress reads 0 and setProgress and setAlpha do nothing until a subclass overrides
 * them.
 */
package com.belraren.model.print;

import com.badlogic.gdx.utils.Pool;
import com.belraren.ProgressData;

import common.gdx.creation.ProgressData2;
import common.util.array.IdHolder;

public class PrintableItem implements IdHolder, ProgressData, ProgressData2, Pool.Poolable {
	public PrintChar.PrintCharTypeSize typeSize;

	public char printChar;
	public int id;

	public PrintableItem() {
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public float getProgress() {
		return 0;
	}

	public void setAlpha(float value) {

	}

	/**
	 * The progress of a printed item is the alpha it is drawn with.
	 */
	@Override
	public void setProgressValue(float progress) {
		setAlpha(progress);
	}

	@Override
	public void reset() {
		id = 0;

		printChar = ' ';
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public void setProgress(float progress) {
	}
}
