/*
 * A group that links its model to the child named "model" and forwards setText to the child named
 * "setText". setup passes it to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TwoText
	extends LinkModelGroup<Object>
	implements IFieldNames.ITwoText, SetupListener ,TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		link("model", model);
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
