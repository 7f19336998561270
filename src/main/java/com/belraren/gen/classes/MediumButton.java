/*
 * Selectable button without a typed model whose text is set through TextSetter: setText writes
 * into the "setText" element. Linking adds nothing to the base class, and setup() runs Create.init
 * on the instance.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MediumButton extends SelectionLinkModelGroup<Object>
		implements IFieldNames.IMediumButton, SetupListener, TextSetter {

	public MediumButton() {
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
