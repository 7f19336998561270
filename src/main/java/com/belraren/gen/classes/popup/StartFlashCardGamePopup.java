/*
 * Popup for starting a flash card game that binds its controls to the FlashCardGame model during
 * linking. The bound controls are the two HSK level rows, the words-count row, and the favourites
 * and known-words toggles. setup builds the UI through Create.createUi, and setText writes to the
 * child named setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.HSKLevel;
import com.belraren.model.flashCards.FlashCardGame;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

import java.util.ArrayList;

@InstanceCreate
public class StartFlashCardGamePopup extends Popup<FlashCardGame> implements IFieldNames.IStartFlashCardGamePopup, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// model must be set before linking. Both HSK rows receive the same hskSelection list
		// object, so they work on one shared set of levels.
		ArrayList<HSKLevel> hskSelection = model.hskSelection;

		anySelection("HskFirstRow", hskSelection);
		anySelection("HskSecondRow" , hskSelection);

		// The words count is bound as a single choice, while the HSK rows are bound through
		// anySelection.
		radioSelection("WordsCountFirstRow", model.wordsCount);

		selection("useFavoritesWords", model.isFavoritesWords);
		selection("useKnownWords", model.isKnownWords);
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
