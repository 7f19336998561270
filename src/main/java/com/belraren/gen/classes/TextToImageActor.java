/*
 * Renders text through an FBOGroup on a white background without power-of-two fitting. The String
 * model is written into the "setText" child during linking, and setText replaces it later. While
 * saveToFile is true, drawContent renders into fileToSave at full alpha instead of drawing the
 * content normally.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.FBOGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.lang.LangHelper;

public class TextToImageActor
	extends FBOGroup<String>
	implements IFieldNames.ITextToImageActor, SetupListener ,TextSetter {

	public FileHandle fileToSave;

	/**
	 * Checked on every draw, so drawing keeps going to the file until this is set back to false.
	 */
	public boolean saveToFile = false;

	@Override
	public void drawContent(Batch batch, float parentAlpha) {
		if (saveToFile) {
			// Fails with the given message if saving is requested before a target file is
			// assigned.
			LangHelper.validateWithMessage(fileToSave != null , "Set file to save into.");
			drawToFile(batch, 1, fileToSave);
		}else {
			super.drawContent(batch, parentAlpha);
		}
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		text("setText", model);
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup() {
		fitToPowerOfTwo = false;
		backgroundColor.set(Color.WHITE);
		Create.initLinkModelGroup(this);
	}
}
