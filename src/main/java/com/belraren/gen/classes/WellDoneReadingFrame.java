/*
 * A group with a Sentence model that adds nothing to LinkModelGroup. setup passes it to
 * Create.initLinkModelGroup, and linkUIComponents keeps the inherited linking unchanged.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class WellDoneReadingFrame
	extends LinkModelGroup<Sentence>
	implements IFieldNames.IWellDoneReadingFrame, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
