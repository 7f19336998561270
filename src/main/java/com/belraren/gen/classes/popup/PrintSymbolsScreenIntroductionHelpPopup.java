/*
 * Help popup for the symbols screen that puts a fixed introduction text into its background child
 * during linking. setup builds the UI through Create.createUi.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PrintSymbolsScreenIntroductionHelpPopup extends Popup<Object> implements IFieldNames.IPrintSymbolsScreenIntroductionHelpPopup, SetupListener {

	/**
	 * The newline characters set the line breaks. The final sentence has none, so how it wraps is
	 * left to the text widget. The field is public and non-final, so a value assigned before
	 * linking is the one that gets shown.
	 */
	public String introductionText = 
			"This screen is to show your\n"
					+ "symbols collection.\n"
					+ "Enlarge your symbols collection\n"
					+ "while reading texts.\n"
					+ "Here you can generate your\n"
					+ "printed exerises.\n"
					+ "The printed exercises will greatly improve your Chinese language skills, because writing by hand improves ability to remember things."
			;


	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// Sets the text on the setText child of popupBg rather than on the popup itself.
		text("popupBg" , "setText" , introductionText);
	}

	@Override
	public void setup() {
		Create.createUi(this);
	}
}
