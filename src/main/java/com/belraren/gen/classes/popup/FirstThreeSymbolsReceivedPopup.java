/*
 * A popup for a PrintData model that links only the model's price to getPrice after the base
 * linking. setText forwards any text under the name setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.PrintData;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FirstThreeSymbolsReceivedPopup extends Popup<PrintData> implements  IFieldNames.IFirstThreeSymbolsReceivedPopup, SetupListener, TextSetter{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // getPrice is called directly on the model, so the model must be non-null here.
        link("getPrice", model.getPrice());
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
