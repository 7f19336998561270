/*
 * Shows one letter of a print row. The model's printChar goes into "nameLetter", and the
 * "bottomBuffer" spacer is set to an absolute height of shiftUpCell.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintRowLetter;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate public class PrintRowLetterUi extends LinkModelGroup<PrintRowLetter> implements IFieldNames.IPrintRowLetterUi, SetupListener{

	@Override public void linkUIComponents () {
		super.linkUIComponents();
		text("nameLetter", model.printChar);
		heightAbs("bottomBuffer", model.shiftUpCell);
	}
	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
