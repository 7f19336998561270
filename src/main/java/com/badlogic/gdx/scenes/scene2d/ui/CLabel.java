package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.ColorHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.gdx.creation.TextProvider;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

/**
 * Label with a property-listener array; poolable through PoolLv2. It lays out nothing until a
 * style is set.
 */
@InstanceCreate
public class CLabel extends Label implements IActor, Pool.Poolable, TextSetter, TextProvider, StyleSetter, SStyleSetter {

	/**
	 * How the font scale is fitted to the label's size; the N variants only shrink.
	 */
	public enum FitFontScaleType {
		none, both, width, height, bothN, widthN, heightN
	}

	public static ActorPropertyChange setupTextSize;

	public ActorPropertyChange[] changeListeners;

	public CLabel() {
		this("", (LabelStyle) null);
	}

	public CLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	@Override
	public void setStyle(AssetData style) {
	}

	@Override
	public void setStyle(String name) {
	}

	@Override
	public final void addListener(ActorPropertyChange listener) {
		// A listener already present is not added twice and receives no second ThisListenerAdd.
		if (!ArrayUtils.arrayContains(listener, changeListeners)) {
			changeListeners = ArrayUtils.addIfAbsentArray(ActorPropertyChange.class, changeListeners, listener);
			listener.checker = false;
			listener.changeFor(this, Prop.PropertyType.ThisListenerAdd, changeListeners);
		}
	}

	@Override
	public void clearPropertyListeners() {
		Prop.h(this, changeListeners);
		changeListeners = null;
	}

	@Override
	public ActorPropertyChange[] getPropertyListeners() {
		return changeListeners;
	}

	@Override
	public void notify(Prop.PropertyType type, Object val) {
		Prop.J(this, type, val, changeListeners);
	}

	@Override
	public boolean removeListener(ActorPropertyChange listener) {
		return listener.removeFrom(this, changeListeners);
	}

	@Override
	public boolean removeListener(Class<? extends ActorPropertyChange> clazz) {
		// Only the first listener of the given class is removed.
		ActorPropertyChange first = ArrayUtils.findFirstInArray(changeListeners, clazz, ActorPropertyChange.compareListenerByClass);
		if (first != null) {
			removeListener(first);
			return true;
		}
		return false;
	}

	@Override
	public boolean isClip() {
		return false;
	}

	@Override
	public void setClip(boolean enabled) {
	}

	@Override
	public void reset() {
		PoolLv2.resetActor(this);
	}

	@Override
	public void setColor(int color) {
		ColorHelper.setActorRgba(this, color);
	}

	@Override
	public void setPosition(Actor copyFrom) {
		setPosition(copyFrom.getX(), copyFrom.getY());
	}
}
