/*
 * Group with an Object model that adds no behaviour of its own; linking and setup go straight to
 * the base class and Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ScreenWaterMark extends LinkModelGroup<Object> implements IFieldNames.IScreenWaterMark, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }
}
