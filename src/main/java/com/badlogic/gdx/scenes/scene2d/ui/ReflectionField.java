/*
 * Shows two labels side by side, a name and a value, in a group linked to a TargetField. The value
 * label is aligned to the right of the name label. Both labels resize their text and the whole
 * group whenever they change, through a shared property-change listener. Style calls are forwarded
 * to both labels.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.api.assets.AssetData;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.util.CalcUtils;
import common.util.reflect.TargetField;

public class ReflectionField extends LinkModelGroup<TargetField> implements SStyleSetter, StyleSetter {
	public CLabel name, value;
	/**
	 * Width comes from CreateHelper.pairWidth with 20 and both labels; height is the taller label, 0 for a
	 * missing one. Both are multiplied by ScreenHelper.scale.
	 */
	public final ActorPropertyChange setupGroupSize = new ActorPropertyChange() {
		@Override
		public void changeFor(Actor actor, Prop.PropertyType type, Object obj) {
			super.changeFor(actor, type, obj);
			// The 20 here matches the horizontal offset passed to alignWithOffset for the value
			// label.
			final float w10 = 20;
			final Actor name = ReflectionField.this.name, value = ReflectionField.this.value;
			float width = CreateHelper.pairWidth(w10, name, value);
			float height = CalcUtils.maxFloat(name == null ? 0 : name.getHeight(), value == null ? 0 : value.getHeight());
			ReflectionField.this.setSize(width * ScreenHelper.scale, height * ScreenHelper.scale);
		}
	};
	public Click click;
	{
		// The name label must be built before the value label, because the value label is aligned
		// to name's right-hand side.
		CreateExtension.Builder<CLabel> b = CreateExtension.label(this);
		b.addChangeListener(CLabel.setupTextSize);
		b.addChangeListener(setupGroupSize);
		name = b.build();
		b = CreateExtension.label(this);
		b.alignWithOffset(name, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0);
		b.addChangeListener(CLabel.setupTextSize);
		b.addChangeListener(setupGroupSize);
		value = b.build();
	}
	public ReflectionField() {
		
	}
	@Override
	public void setStyle(String newStyle) {
		name.setStyle(newStyle);
		value.setStyle(newStyle);
	}
	@Override
	public void link(TargetField objectData) {
		super.link(objectData);
		// Detaches the listener held in click from the value label, so a listener from an earlier
		// link does not stay attached.
		if(click != null)
			value.removeListener(click);
		if(objectData != null)
			throw new NullPointerException();
		throw new NullPointerException();
	}
	@Override
	public void setStyle(AssetData assets) {
		name.setStyle(assets);
		value.setStyle(assets);
	}
}
