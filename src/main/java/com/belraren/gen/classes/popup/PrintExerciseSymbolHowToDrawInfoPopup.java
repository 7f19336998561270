/*
 * Info popup for one DictionaryWord that shows the animated how-to-draw image of its symbol and
 * the word's favourites star. During linking it resolves the symbol file through WordsDatabaseApi,
 * loads it into the gifImage child, and sets the animation mode, opacity and tint. Then it binds
 * the star to the same word. setup builds the UI through Create.createUi, and setText writes to
 * the child named setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.GifImage300;
import com.belraren.gen.classes.drawSheet.GifImageBase;
import com.belraren.model.DictionaryWord;

import common.gdx.ColorHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

@InstanceCreate
@NameToClass
public class PrintExerciseSymbolHowToDrawInfoPopup extends Popup<DictionaryWord> implements IFieldNames.IPrintExerciseSymbolHowToDrawInfoPopup, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// Any exception from the lookup or the linking goes to LangHelper.failWithCause, with a
		// message that names the model.
		try {
			// The instance is fetched before the static lookup below and is not stored.
			WordsDatabaseApi.getInstance();

			FileHandle file = WordsDatabaseApi.getSymbolFileForWord(model);

			GifImage300 gifImage = find("gifImage");

			gifImage.link(file);
			// Loops the animation, pausing once each run ends. Alpha 1 makes the image fully
			// opaque.
			gifImage.setAnimationType(GifImageBase.AnimationType.ForeverAndPauseWhenDone);
			gifImage.setAlpha(1f);

			// Tints the image child found as setImage with a packed colour value through
			// ColorHelper.setActorRgba.
			ColorHelper.setActorRgba(gifImage.find("setImage"), -270883841);

			link("favoritesStar", model);
		} catch (Exception e) {
			LangHelper.failWithCause("Symbol not found " + model, e);
		}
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
