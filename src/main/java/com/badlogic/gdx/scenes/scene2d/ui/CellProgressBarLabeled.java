/*
 * Puts a label at the center of the progress bar. The label shows the progress mapped from 0..1
 * onto remapMin..remapMax, and it is rewritten on every setProgress.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

import common.gdx.api.assets.AssetData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.StyleSetter;
import common.util.CalcUtils;

public class CellProgressBarLabeled extends CellProgressBar implements StyleSetter {
	public CLabel name;
	public float remapMin;
	public float remapMax;

	public CellProgressBarLabeled() {
		CreateExtension.Builder<CLabel> nameBuilder = CreateExtension.label(this);
		nameBuilder.alignTo(background, CreateHelper.Align.CENTER);
		this.name = nameBuilder.build();
		this.remapMin = 0;
		this.remapMax = 1;
	}

	public float getRemapProgress() {
		// Example: progress 0.5 with remap bounds 10..30 gives 20. The progress is already
		// clamped, so the result stays between the two bounds.
		return CalcUtils.mapFloat(progress, 0, 1, remapMin, remapMax);
	}

	@Override
	public void setProgress(float progress) {
		super.setProgress(progress);
		// The label is written after the base call, so it shows the clamped value. It is then
		// resized to fit the new text.
		this.name.setTextValue(getRemapProgress());
		this.name.setupSize();
	}

	/**
	 * Changing a bound does not update the label until the next setProgress.
	 */
	public void setRemapMax(float max) {
		this.remapMax = max;
	}

	public void setRemapMin(float min) {
		this.remapMin = min;
	}

	@Override
	public void setStyle(AssetData formathumanreadable){
		name.setStyle(formathumanreadable);
	}
}
