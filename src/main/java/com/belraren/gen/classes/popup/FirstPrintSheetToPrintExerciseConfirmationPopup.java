/*
 * A confirmation popup for a PrintData model. It links the model's price to getPrice and writes
 * the model's symbol names through the child PopupBg. setText forwards text under the name
 * setText.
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
public class FirstPrintSheetToPrintExerciseConfirmationPopup extends Popup<PrintData> implements  IFieldNames.IFirstPrintSheetToPrintExerciseConfirmationPopup, SetupListener, TextSetter{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        link("getPrice", model.getPrice());
        String symbolNames = model.getSymbolNames();
        // This goes through the child PopupBg, unlike the setText method, which addresses setText
        // directly.
        formatChild("PopupBg", "setText", symbolNames);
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
