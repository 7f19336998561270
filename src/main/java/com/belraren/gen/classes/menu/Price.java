/*
 * Shows a ResourcesValue cost as an image for its type next to its linked value amount. It also
 * implements TextSetter, so callers can put any text into the element named setText.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class Price extends LinkModelGroup<ResourcesValue> implements IFieldNames.IPrice, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		image("type.image", model.image());
		link("value", model.value);
	}

	@Override
	public void setText(CharSequence text) {
		// External text goes to the setText child without touching the model, so it is independent
		// of the linked price.
		text("setText", text);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
