/*
 * Shows the date of a PrintRowDate model. Its generatedDate is read as epoch milliseconds,
 * formatted with StringHelper.DATE_FORMAT and written into the "dateText" label.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintRowDate;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

import java.util.Date;

@InstanceCreate public class PrintRowCreationDateUiX16 extends LinkModelGroup<PrintRowDate> implements IFieldNames.IPrintRowCreationDateUiX16, SetupListener{

	@Override public void linkUIComponents () {
		super.linkUIComponents();
		super.linkUIComponents();
		CLabel dateText = (CLabel)find("dateText");
		// Requires a linked model and a "dateText" child; both are cast and used with no null
		// check.
		dateText.setText(StringHelper.DATE_FORMAT.format(new Date(model.generatedDate)));
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}

}
