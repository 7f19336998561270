/*
 * Shows one Character on a sheet with an animated image of it, its pinyin and its dictionary key.
 * The same symbol file from WordsDatabaseApi feeds both "gifImage1" and "gifImageFull". gifEnabled
 * decides whether they are linked, and scroll focus toggles it, so only focused glyphs keep their
 * images. Progress is read from and written to "gifImage1".
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.ProgressData;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.ScrollFocused;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

@InstanceCreate
@EmptyArrayCreate
@NameToClass
public class SheetGlyphCharacter extends LinkModelGroup<Character> implements IFieldNames.ISheetGlyphX13, SetupListener, ProgressData, ScrollFocused {
    /**
     * Starts true, so a newly linked glyph loads its images before any focus change.
     */
    public boolean gifEnabled = true;

    @Override
    public float getProgress() {
        return getProgress("gifImage1");
    }

    @Override
    public void setScrollFocus(boolean focus) {
        // Acts only on a change; with no model yet, only the flag is updated, and the next linking
        // applies it.
        if (gifEnabled != focus) {
            gifEnabled = focus;
            if (model != null) {
                if (focus) {
                    final WordsDatabaseApi api = WordsDatabaseApi.getInstance();
                    FileHandle file = api.getSymbolFile(model.charValue());
                    link("gifImage1", file);
                    link("gifImageFull", file);
                } else {
                    link("gifImage1", null);
                    link("gifImageFull", null);
                }
            }
        }
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        text("glyphText", "");

        final WordsDatabaseApi api = WordsDatabaseApi.getInstance();
        if (gifEnabled) {
            try {
                // Failures to read the file are rethrown through failWithCause with the model in
                // the message.
                FileHandle file = api.getSymbolFile(model.charValue());
                link("gifImage1", file);
                link("gifImageFull", file);
            } catch (Exception e) {
                LangHelper.failWithCause("Cannot read file for model " + model, e);
            }
        }
        // The character is looked up as a one-character string key, and the entry's pinyin and Key
        // fill the two corner texts.
        final DictionaryWord dictionaryWord = api.findInDictionary("" + model);
        link("topLeftHSKAdditionlText", dictionaryWord.getPinyin());
        link("bottomLeftAdditionlText", dictionaryWord.Key);
    }

    @Override
    public void removePoolableUI() {
        super.removePoolableUI();
    }

    @Override
    public void setProgress(float gifProgress) {
        progress("gifImage1", gifProgress);
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }
}
