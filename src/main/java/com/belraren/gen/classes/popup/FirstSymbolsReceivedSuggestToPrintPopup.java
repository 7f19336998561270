/*
 * A popup with no model data whose only behaviour is to run Create.initLinkModelGroup on itself in
 * setup. Unlike its siblings, it has no setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FirstSymbolsReceivedSuggestToPrintPopup extends Popup<Object> implements  IFieldNames.IFirstSymbolsReceivedSuggestToPrintPopup, SetupListener{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
