package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.ColorHelper;
import common.gdx.creation.SImageSetter;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

/**
 * Image with a property-listener array, an optional shader and uniforms; poolable through PoolLv2.
 */
@InstanceCreate
public class CImage extends Image implements IActor, Pool.Poolable, SImageSetter, ShaderManager.ShaderSetter {

	public ActorPropertyChange[] changeListeners;

	public ShaderManager.Shaders shader;

	@Override
	public void setImage(String id) {
	}

	@Override
	public void setShader(ShaderManager.Shaders shader) {
		this.shader = shader;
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
