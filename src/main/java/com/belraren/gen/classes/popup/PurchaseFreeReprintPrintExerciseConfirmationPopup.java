/*
 * Confirmation popup for a free reprint of a print exercise. During linking it fills the
 * background text with the symbol names from its PrintData model. setup builds the UI through
 * Create.createUi.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintData;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PurchaseFreeReprintPrintExerciseConfirmationPopup extends Popup<PrintData> implements IFieldNames.IPurchaseFreeReprintPrintExerciseConfirmationPopup, SetupListener, TextSetter  {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// model must already be set when linking runs. The symbol names are formatted into the
		// setText child of PopupBg.
		formatChild("PopupBg", "setText", model.getSymbolNames());
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup() {
		Create.createUi(this);
	}
}
