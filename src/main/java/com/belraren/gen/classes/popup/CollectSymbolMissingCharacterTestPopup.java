/*
 * A popup for a DictionaryWord model that only formats the word's Key into centerText after the
 * base linking. Unlike the price variants, it links no element to the model.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CollectSymbolMissingCharacterTestPopup extends Popup<DictionaryWord> implements  IFieldNames.ICollectSymbolMissingCharacterTestPopup, SetupListener{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // model.Key is dereferenced directly, so the model must be non-null when the components
        // are linked.
        format("centerText", model.Key);

    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
