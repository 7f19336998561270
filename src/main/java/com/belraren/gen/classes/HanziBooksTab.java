/*
 * Tab group with no typed model whose linkUIComponents adds nothing to the inherited linking.
 * setup() passes the instance to Create.init, so all it does comes from the base class and that
 * call.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HanziBooksTab extends LinkModelGroup<Object>
		implements IFieldNames.IHanziBooksTab, SetupListener {

	public HanziBooksTab() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
