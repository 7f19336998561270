/*
 * Generic background group that works with any model type. After the base linking it passes itself
 * to ButtonUiStateAadpterModule.obtain, so each link calls that module again. setup() runs
 * Create.init.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MediumButtonBackground<T>  extends LinkModelGroup<T>
		implements IFieldNames.IMediumButtonBackground,
		SetupListener {

	public MediumButtonBackground() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		ButtonUiStateAadpterModule.obtain(this);
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
