/*
 * Horizontal bar that implements ProgressData through the width of its "progress" cell. The cell's
 * width relative to the group's width is the progress value, and both methods look the cell up
 * again on each call.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.ProgressData;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HorisontalProgress extends LinkModelGroup<Object>
		implements IFieldNames.IHorisontalProgress, SetupListener, ProgressData {

	public HorisontalProgress() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public float getProgress() { return CalcUtils.mapFloat(((CCell) find("progress")).getWidth(), 0, getWidth(),0,1); }

	@Override
	public void setProgress(float value) { ((CCell) find("progress")).setWidth(CalcUtils.mapFloat(value,0,1,0, getWidth())); }

	@Override
	public void setup() {
		Create.init(this);
	}
}
