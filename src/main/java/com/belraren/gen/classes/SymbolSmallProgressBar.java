/*
 * A group with an untyped Object model whose setup passes itself to Create.initLinkModelGroup;
 * linking is left to LinkModelGroup unchanged.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class SymbolSmallProgressBar
	extends LinkModelGroup<Object>
	implements IFieldNames.ISymbolSmallProgressBar, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
