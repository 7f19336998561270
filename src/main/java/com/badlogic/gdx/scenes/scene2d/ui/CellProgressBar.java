/*
 * A horizontal progress bar made of two cells: a background the size of the bar and a thin red
 * pointer cell. The pointer is placed so that its center sits at the progress times the background
 * width. Progress is kept in 0..1, and next and prev move it by progressStep, which is 0.1 unless
 * changed. The constructor also sets up mouse-wheel scrolling. On every resize both cells take the
 * bar's size, the pointer is narrowed to 3, and the progress is applied again so the pointer
 * follows the new width.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.creation.CreateExtension;
import common.gdx.creation.ProgressSetter;
import common.util.CalcUtils;
import common.util.ScrollSelection;

public class CellProgressBar extends CGroup implements ProgressSetter, ScrollSelection {
	public CCell background;
	public CCell pointer;
	public float progress;
	public float progressStep;

	public CellProgressBar() {
		super();

		this.background = CreateExtension.beginIn(this, new CCell()).build();
		CreateExtension.Builder<CCell> pointerBuilder = CreateExtension.beginIn(this, new CCell());
		pointerBuilder.actor.setColor(Color.RED);
		this.pointer = pointerBuilder.build();
		this.progressStep = .1f;

		Click.setupWheelScroll(this);
	}

	/** Returns the progress, between 0 and 1 **/
	public float getProgress() {
		return progress;
	}

	public float getProgressStep() {
		return progressStep;
	}

	/** Next progress **/
	@Override
	public void next(){
		// The clamp in setProgress stops the value at the ends. For example, from 0.95 with a step
		// of 0.1 the result is 1, not 1.05.
		setProgress(progress + progressStep);
	}

	/** Previous progress **/
	@Override
	public void prev(){
		setProgress(progress - progressStep);
	}

	@Override
	public void setColor (Color exteColor) {
		super.setColor(exteColor);
		// Both setColor overloads pass the tint to the background only, so the pointer stays red.
		background.setColor(exteColor);
	}

	/** Sets the progress, clamped to 0..1, and moves the pointer over the background **/
	@Override
	public void setProgress (float progress) {
		this.progress = CalcUtils.clampFloat(progress, 0,1);
		// Example: with a background width of 200 and progress 0.25 this gives 50. The pointer, 3
		// wide, is then offset 48.5 from the left-center so that its middle lands on 50.
		float progressFinal = CalcUtils.mapFloat(this.progress, 0f,1,0f, background.getWidth());
		CreateHelper.alignToActor(this.pointer, background, CreateHelper.Align.CENTER_LEFT , progressFinal - this.pointer.getWidth() / 2, 0);
	}

	public void setProgressStep(float progressStep) {
		this.progressStep = progressStep;
	}

	@Override
	public void sizeChanged () {
		super.sizeChanged();
		UiHelper.copySize(this,background);
		UiHelper.copySize(this,pointer);
		// The width is set after copySize, so the pointer keeps the full height but is 3 wide. It
		// must be set before setProgress, because the pointer offset uses the pointer's width.
		pointer.setWidth(3);
		setProgress(progress);
	}

	@Override
	public void setColor (float r,float g,float b,float a) {
		super.setColor(r, g, b, a);
		background.setColor(r, g, b, a);
	}
}
