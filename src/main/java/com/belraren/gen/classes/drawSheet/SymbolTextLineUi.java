package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.SymbolTextLineUiModel;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

/**
 * One text row whose height, left indent and text style all come from the model as absolute sizes.
 */
@InstanceCreate
public class SymbolTextLineUi extends LinkModelGroup<SymbolTextLineUiModel> implements IFieldNames.ISymbolTextLineUi, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		heightAbs("bounds", model_2.boundsHeight );

		widthAbs("leftOffset", model_2.leftOffsetWidth);

		style("text", model_2.textStyle);
		
		text("text", model_2.text);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
