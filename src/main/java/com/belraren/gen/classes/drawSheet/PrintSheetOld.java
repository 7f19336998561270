/*
 * Plain link-model group with an Object model and no printing logic; both overrides only delegate
 * to the base class or Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class PrintSheetOld extends LinkModelGroup<Object> implements IFieldNames.IPrintSheetOld, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }
}
