/*
 * A help popup that has no model data. setup passes the popup to Create.initLinkModelGroup, and
 * linkUIComponents does no more than the base class. setText does not store the text; it hands it
 * to text() under the name setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class AboutReprintPrintSheetHelpPopup extends Popup<Object> implements  IFieldNames.IAboutReprintPrintSheetHelpPopup, SetupListener, TextSetter{
            public AboutReprintPrintSheetHelpPopup() {
            super();
        }
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
    @Override
    public void setText(CharSequence text) {
        // The text is passed on as given, so a null argument goes through unchanged.
        text("setText", text);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
