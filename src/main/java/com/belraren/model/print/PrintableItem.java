package com.belraren.model.print;

import com.badlogic.gdx.utils.Pool;
import com.belraren.ProgressData;

import common.gdx.creation.ProgressData2;
import common.util.array.IdHolder;

/**
 * Defaults: progress is always 0, and setAlpha and setProgress ignore their input. reset clears id
 * and printChar only.
 */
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

	@Override
	public void setAlpha(float value) {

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
