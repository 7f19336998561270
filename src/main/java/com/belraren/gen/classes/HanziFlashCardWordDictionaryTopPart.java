/*
 * Group typed to a Sentence model whose only behaviour of its own is the TextSetter hook, which
 * sends text to the "setText" element. Linking adds nothing to the base class, and setup() runs
 * Create.init.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HanziFlashCardWordDictionaryTopPart extends LinkModelGroup<Sentence>
		implements IFieldNames.IHanziFlashCardWordDictionaryTopPart, SetupListener, TextSetter {

	public HanziFlashCardWordDictionaryTopPart() {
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
