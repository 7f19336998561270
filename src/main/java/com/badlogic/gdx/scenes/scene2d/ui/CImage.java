/*
 * Image actor that keeps its own array of property-change listeners, an optional shader with
 * uniforms, and the name of its image. Every setImage variant ends in setDrawable, which clears
 * imageName, resizes the actor unless keepSizeOnImageChange is set, and fires DrawableSet. The
 * name and region setters then store the name and fire their own event after that. Size, position
 * and rotation changes are also passed to the listeners through Prop.fireChanges. reset returns a
 * pooled instance to its defaults through PoolLv2.resetActor and drops the shader and its
 * uniforms.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ExtendedShader;
import com.badlogic.gdx.graphics.g2d.IShaderUniformSetter;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Scaling;

import common.gdx.ColorHelper;
import common.gdx.api.assets.RegionData;
import common.gdx.api.graphics.GfxApi;
import common.gdx.creation.SImageSetter;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

import java.io.File;

/**
 * Image with a property-listener array, an optional shader and uniforms; poolable through PoolLv2.
 */
@InstanceCreate
public class CImage extends Image implements IActor, Pool.Poolable, SImageSetter, ShaderManager.ShaderSetter {

	public ActorPropertyChange[] changeListeners;

	public ShaderManager.Shaders shader;
	public IShaderUniformSetter[] uniforms;

	/**
	 * The name of the image last set by name or region; null for a drawable set directly.
	 */
	public String imageName;

	/**
	 * When false, every new image resizes the actor to the image's size.
	 */
	public boolean keepSizeOnImageChange;

	public Scaling scaling = Scaling.stretch;

	@Override
	public void setImage(String id) {
		Drawable drawable = GfxApi.getInstance().getDrawableByName(id);
		setDrawable(drawable);
		// This has to come after setDrawable, which sets imageName to null; in the other order
		// getData would return null.
		imageName = id;
		notify(Prop.PropertyType.ImageSet, id);
	}

	public void setImage(Drawable drawable) {
		setDrawable(drawable);
		// Listeners get DrawableSet first, then ImageSet with the drawable itself, and imageName
		// stays null.
		notify(Prop.PropertyType.ImageSet, drawable);
	}

	/**
	 * Shows the image file, e.g. a picture the user made.
	 */
	public void setImage(File file) {
		setImage(GfxApi.getInstance().loadDrawable(new FileHandle(file)));
	}

	public void setImage(RegionData region) {
		setDrawable(GfxApi.getInstance().getDrawable(region));
		// As with the name setter, the name is stored only after setDrawable has cleared it.
		imageName = region.get();
		notify(Prop.PropertyType.RegionDataSet, region);
	}

	@Override
	public void setDrawable(Drawable drawable) {
		super.setDrawable(drawable);
		imageName = null;
		// A null drawable leaves the current size unchanged, since there is no preferred size to
		// take.
		if (!keepSizeOnImageChange && drawable != null)
			setSize(getPrefWidth(), getPrefHeight());
		notify(Prop.PropertyType.DrawableSet, drawable);
	}

	/**
	 * The stored image name, or null after a drawable was set directly.
	 */
	public String getData() {
		return imageName;
	}

	@Override
	public void setScaling(Scaling scaling) {
		super.setScaling(scaling);
		this.scaling = scaling;
	}

	public Scaling getScaling() {
		return scaling;
	}

	public void contentAlign(CreateHelper.CAlign align) {
		setAlign(align.align);
	}

	@Override
	public void setShader(ShaderManager.Shaders shader) {
		this.shader = shader;
	}

	public void setUniform(IShaderUniformSetter... uniforms) {
		this.uniforms = uniforms;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (shader == null) {
			super.draw(batch, parentAlpha);
			return;
		}
		// The shader and its uniforms apply to this image only; the batch gets its default back.
		ExtendedShader program = shader.getShader();
		batch.setShader(program);
		// The uniforms are set after setShader, which binds the program while a SpriteBatch is
		// drawing, so the values reach the bound program. Null entries in the array are skipped.
		if (uniforms != null)
			for (IShaderUniformSetter uniform : uniforms)
				if (uniform != null)
					uniform.apply(program);
		super.draw(batch, parentAlpha);
		batch.setShader(null);
	}

	@Override
	public void sizeChanged() {
		super.sizeChanged();
		notify(Prop.PropertyType.Size, null);
	}

	@Override
	public void positionChanged() {
		super.positionChanged();
		notify(Prop.PropertyType.Pos, null);
	}

	@Override
	public void rotationChanged() {
		super.rotationChanged();
		notify(Prop.PropertyType.Rotation, null);
	}

	@Override
	public final void addListener(ActorPropertyChange listener) {
		// A listener already present is not added twice and receives no second ThisListenerAdd.
		if (!ArrayUtils.arrayContains(listener, changeListeners)) {
			changeListeners = ArrayUtils.addIfAbsentArray(ActorPropertyChange.class, changeListeners, listener);
			listener.checker = false;
			// The event value is the whole listener array, with the new listener already in it.
			listener.changeFor(this, Prop.PropertyType.ThisListenerAdd, changeListeners);
		}
	}

	@Override
	public void clearPropertyListeners() {
		// The listeners are detached from the current array before the reference is dropped.
		Prop.detachChanges(this, changeListeners);
		changeListeners = null;
	}

	@Override
	public ActorPropertyChange[] getPropertyListeners() {
		return changeListeners;
	}

	@Override
	public void notify(Prop.PropertyType type, Object val) {
		Prop.fireChanges(this, type, val, changeListeners);
	}

	@Override
	public boolean removeListener(ActorPropertyChange listener) {
		// Removal is left to the listener, which is given this actor's current array.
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
		// Clipping is never on for this image, and setClip ignores its argument.
		return false;
	}

	@Override
	public void setClip(boolean enabled) {
	}

	@Override
	public void reset() {
		PoolLv2.resetActor(this);
		shader = null;
		uniforms = null;
		// keepSizeOnImageChange goes back to false, so a reused instance resizes to its next image
		// again.
		keepSizeOnImageChange = false;
	}

	@Override
	public void setColor(int color) {
		ColorHelper.setActorRgba(this, color);
	}

	@Override
	public void setPosition(Actor copyFrom) {
		// Only x and y are copied; the size and rotation stay as they are.
		setPosition(copyFrom.getX(), copyFrom.getY());
	}
}
