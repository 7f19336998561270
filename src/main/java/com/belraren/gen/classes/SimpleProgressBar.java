/*
 * Shows progress from a ProgressData model by moving the "slider" child along the group's longer
 * side on every act call. In a wide bar the slider moves right as progress grows. In a tall bar it
 * moves down, because the vertical position is mapped from 1 minus progress. setColor2 recolours
 * only the slider.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.ProgressData;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Color2Setter;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SimpleProgressBar
	extends LinkModelGroup<ProgressData>
	implements IFieldNames.ISimpleProgressBar, SetupListener, Color2Setter {

	/**
	 * Set by linkUIComponents and dereferenced on every act, so linking must happen before the
	 * first act.
	 */
	public Actor sliderActor;

	@Override
	public void act(float delta) {
		super.act(delta);

		// With no model the progress counts as 0, so the slider sits at the left end, or at the
		// top in a tall bar.
		float progress = model==null?0:model.getProgress();;
		if (getWidth() >  getHeight()) {
			float fullLength = getWidth();
			int sliderSize = 15;
			float sliderPositiona = CalcUtils.mapFloat(progress, 0, 1, 0, fullLength - sliderSize);

			sliderActor.setY(0);
			sliderActor.setX(sliderPositiona);
			sliderActor.setWidth(sliderSize);
			sliderActor.setHeight(getHeight());
		} else {
			float fullLength = getHeight();
			int sliderSize = 15;
			// Worked example: height 215 and progress 0.25 map 0.75 into 0..200, giving y 150; the
			// 15-unit slider then spans 150 to 165 of the bar's height.
			float sliderPositiona = CalcUtils.mapFloat((1-progress), 0, 1, 0, fullLength - sliderSize);

			sliderActor.setY(sliderPositiona);
			sliderActor.setX(0);
			sliderActor.setWidth(getWidth());
			sliderActor.setHeight(sliderSize);
		}
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		sliderActor = find("slider");
	}

	@Override
	public void setColor2(Color color) {
		color("slider", color);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
