/*
 * Small group for a String model that copies the model into its "model" text element each time UI
 * components are linked; a null model is passed to text() unchanged.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@EmptyArrayCreate
@NameToClass
public class SheetCornerSymbol extends LinkModelGroup<String> implements IFieldNames.ISheetCornerSymbol, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        text("model", model);
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }
}
