/*
 * Draws a scene2d group's children through a shared shader with per-group uniform values. The
 * shader and uniforms live in fields set by setShader, setUniform or addUniform. draw installs the
 * shader on the batch, applies each uniform, draws the children as a plain Group would, then puts
 * the batch back on its default shader. When the group is pooled, reset drops the shader and
 * uniforms, so a reused group draws plainly until it is configured again.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ExtendedShader;
import com.badlogic.gdx.graphics.g2d.IShaderUniformSetter;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.ShaderUniformSetter;
import com.badlogic.gdx.graphics.g2d.ShaderUniformSetterH;
import com.badlogic.gdx.utils.Pool;
import com.belraren.FloatHolder;

import common.util.array.ArrayUtils;

public class ShaderGroup extends Group implements Pool.Poolable, ShaderManager.ShaderSetter {

	/**
	 * When null, draw behaves exactly like Group.draw and no uniforms are applied.
	 */
	public ShaderManager.Shaders shader;
	public IShaderUniformSetter[] uniforms;

	public boolean resetDone = false;

	/**
	 * With no array yet, the new setter becomes a one-element array; otherwise the array returned
	 * by ArrayUtils.addIfAbsentArray replaces the field.
	 */
	public void addUniform(String name,float ... vals) {
		IShaderUniformSetter[] uniforms = this.uniforms;

		ShaderUniformSetter add = new ShaderUniformSetter(name, vals);

		if(uniforms == null)
			setUniform(add);
		else
			this.uniforms = ArrayUtils.addIfAbsentArray(IShaderUniformSetter.class, uniforms, add);
	}

	public void addUniform(String name, FloatHolder ... vals) {
		IShaderUniformSetter[] uniforms = this.uniforms;

		ShaderUniformSetterH add = new ShaderUniformSetterH(name, vals);

		if(uniforms == null)
			setUniform(add);
		else
			this.uniforms = ArrayUtils.addIfAbsentArray(IShaderUniformSetter.class , uniforms, add);
	}

	@Override
	public void draw(Batch batch, float alpha) {
		// Nothing at all is drawn while Gdx.gl is null.
		if (Gdx.gl == null) {
			return ;
		}

		if (shader == null) {
			super.draw(batch, alpha);
			return;
		}

		// This must run before the children draw so that they are batched with this shader and its
		// uniforms.
		prepeareBatch(batch);

		super.draw(batch, alpha);

		// Null restores the batch's default shader, so siblings drawn after this group are not
		// affected.
		batch.setShader(null);
	}

	/**
	 * Setters are applied in array order to the shader just installed on the batch, and null slots
	 * are skipped.
	 */
	public void prepeareBatch(Batch batch) {
		ExtendedShader extendedShader = shader.getShader();
		batch.setShader(extendedShader);
		IShaderUniformSetter[] uniforms = this.uniforms;

		if (uniforms != null)
			for (IShaderUniformSetter uniform : uniforms) {
				if(uniform != null)
					uniform.apply(extendedShader);
			}
	}

	@Override
	public void reset() {
		resetDone = true;
		setShader(null);
		uniforms = null;
	}

	@Override
	public void setShader(ShaderManager.Shaders shader) {
		this.shader = shader;
	}

	/**
	 * The varargs array is stored as passed, so a caller that passes its own array shares it with
	 * this group.
	 */
	public void setUniform(IShaderUniformSetter ... uniforms) {
		this.uniforms = uniforms;
	}
}
