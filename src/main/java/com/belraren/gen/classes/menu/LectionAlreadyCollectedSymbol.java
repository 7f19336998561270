/*
 * Shows the symbol of a SentenceCollectibleSymbolInfo for a lection entry. LectionMenuItem links
 * the same info object here and to LectionPickupSymbol2, then shows only one of the two. Unlike
 * that class, this one links the symbol to a child element instead of setting it as text.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LectionAlreadyCollectedSymbol extends LinkModelGroup<SentenceCollectibleSymbolInfo> implements IFieldNames.ILectionAlreadyCollectedSymbol, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		link("symbolToCollect", model.symbolToCollect);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
