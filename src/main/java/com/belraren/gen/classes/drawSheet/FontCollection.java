/*
 * UI group with an untyped Object model and no behaviour beyond LinkModelGroup's own; setup builds
 * its children through Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate public class FontCollection extends LinkModelGroup<Object> implements IFieldNames.IFontCollection, SetupListener{

	@Override public void linkUIComponents () {
		super.linkUIComponents();
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}

}
