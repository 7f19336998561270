/*
 * A popup for a DictionaryWord model. linkUIComponents links the whole word to the element named
 * model and formats the word's Key into centerText. setText passes text on under the name setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CollectSymbolFreePricePopup extends Popup<DictionaryWord> implements  IFieldNames.ICollectSymbolFreePricePopup, SetupListener, TextSetter{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        link("model", model);
        // Key is read straight from the model, so a null model throws here.
        format("centerText", model.Key);
    }
    @Override
    public void setText(CharSequence text) {
        text("setText", text);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
