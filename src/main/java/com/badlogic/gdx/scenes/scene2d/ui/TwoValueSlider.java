/*
 * Range slider with two handles, index 0 for the lower value and index 1 for the upper, with a
 * label placed outside each end. Whenever the inner slider reports that a value was set, both
 * labels are rewritten, formatted through call1 or call2 when set and as plain numbers otherwise.
 * valueSetCall then runs. The remaining methods pass through to the inner slider.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.gdx.api.assets.RegionData;
import common.gdx.api.graphics.GfxApi;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.util.interfaces.Callable;

public class TwoValueSlider extends CGroup implements ImageSetter{

	public SliderEx s;
	public SliderEx slider;
	public GfxApi api;
	public final CLabel value1, value2;
	public Callable.CRPFloat<String> call1, call2;
	public Runnable valueSetCall;

	public TwoValueSlider() {
		super();

		api = GfxApi.getInstance();

		s = new SliderEx(0, 10, 0.001f, false, 2, new Slider.SliderStyle(api.getDrawableByName(null), api.getDrawableByName(null)));
		this.slider = CreateExtension.beginIn(this, s).build();

		CreateExtension.Builder label1 = CreateExtension.label(this);
		label1.setText2("text");
		label1.alignTo(slider, CreateHelper.Align.OUTSIDE_CENTER_LEFT);
		this.value1 = (CLabel) label1.build();
		CreateExtension.Builder label2 = CreateExtension.label(this);
		label2.setText2("text");
		label2.alignTo(slider, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
		this.value2 = (CLabel) label2.build();

		s.setCall(new Runnable(){

			@Override
			public void run(){
				// Both labels are refreshed on every change, not only the label of the handle that
				// moved.
				value1.setText(call1==null?String.valueOf(getValue(0)):call1.map(getValue(0)));
				value2.setText(call2==null?String.valueOf(getValue(1)):call2.map(getValue(1)));

				if(valueSetCall!=null) valueSetCall.run();
			}

		});
		// The handles start at the two ends of the 0 to 10 range; these calls already go through
		// the label callback.
		s.setValue(0, 0);
		s.setValue(1, s.getMaxValue());
	}

	public void setImage(RegionData reg){

	}

	public void setCall1(Callable.CRPFloat<String> call){
		call1=call;
	}

	public void setCall2(Callable.CRPFloat<String> call){
		call2=call;
	}

	public void setCall(Runnable valueSetCall){
		this.valueSetCall=valueSetCall;
	}

	public void setStepSize(float step){
		s.setStepSize(step);
	}

	public float getMaxValue(){
		return slider.getMaxValue();
	}

	public float getMinValue(){
		return slider.getMinValue();
	}

	public float getValue(int i){
		return slider.getValue(i);
	}

	public boolean isDragging(){
		return slider.isDragging();
	}

	/**
	 * After the range changes, the lower handle is raised to min if it is below it, and the upper
	 * handle goes to max if it is above max or not above the lower handle. For example, values 2
	 * and 8 with a new range of 5 to 7 become 5 and 7.
	 */
	public void setRange(float min, float max){
		slider.setRange(min, max);
		float cmin=slider.getValue(0);
		if(cmin<min) slider.setValue(0, min);
		float cmax=slider.getValue(1);
		if(cmax>max||cmax<=cmin) slider.setValue(1, max);
	}

	public boolean setValue(int i, float v){
		return slider.setValue(i, v);
	}

	@Override
	public void sizeChanged(){
		super.sizeChanged();
		// Keeps the inner slider the same size as the group.
		UiHelper.copySize(this, slider);
	}

}
