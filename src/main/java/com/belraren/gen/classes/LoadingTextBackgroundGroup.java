/*
 * Clipped image group with no model whose only behaviour of its own is the TextSetter hook, which
 * writes text into the "setText" element. Linking adds nothing to the base class, and setup() runs
 * Create.init.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingTextBackgroundGroup extends ImageClipped<Object>
		implements IFieldNames.ILoadingTextBackgroundGroup, SetupListener, TextSetter {

	public LoadingTextBackgroundGroup() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setText(CharSequence s) { text("setText", s); }

	@Override
	public void setup() {
		Create.init(this);
	}
}
