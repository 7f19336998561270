/*
 * A popup that offers to collect a DictionaryWord for a price. linkUIComponents asks PlayerApi for
 * this word's price and links the word and the price to the elements model and
 * collectButtonForPrice. It also formats the Key into centerText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.PlayerApi;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CollectSymbolWithPricePopup extends Popup<DictionaryWord> implements  IFieldNames.ICollectSymbolWithPricePopup, SetupListener, TextSetter{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // The price is looked up again on each linkUIComponents call and is not cached in a field.
        ResourcesValue collectButtonForPrice = PlayerApi.getInstance().getCollectSymbolPrice(model);
        link("model", model);
        link("collectButtonForPrice", collectButtonForPrice);
        // Reading Key here, and passing the model to the price lookup, both need a non-null model.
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
