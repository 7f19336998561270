/*
 * Binds one SymbolTextLineUiModel text line. The bounds child gets the absolute height
 * boundsHeight, leftOffset gets the absolute width leftOffsetWidth in front of the text, and the
 * text child gets textStyle and then the text string. setup passes the instance to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.SymbolTextLineUiModel;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SymbolTextLineUi extends LinkModelGroup<SymbolTextLineUiModel> implements IFieldNames.ISymbolTextLineUi, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		heightAbs("bounds", model.boundsHeight );

		widthAbs("leftOffset", model.leftOffsetWidth);

		style("text", model.textStyle);
		
		text("text", model.text);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
