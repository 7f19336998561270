/*
 * Shows, as plain text, the symbol a lection still offers for collection, taken from a
 * SentenceCollectibleSymbolInfo. LectionMenuItem shows either this view or
 * LectionAlreadyCollectedSymbol for the same info object, depending on its collected flag.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LectionPickupSymbol2 extends LinkModelGroup<SentenceCollectibleSymbolInfo> implements IFieldNames.ILectionPickupSymbol2, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		text("symbolToCollect", model.symbolToCollect);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
