/*
 * Link-model group bound to the IButtonQuickSelectToPrint field names; setup builds its structure
 * through Create.initLinkModelGroup, and each visibility change is applied by the superclass first
 * and then printed to standard output.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButtonQuickSelectToPrint extends LinkModelGroup<Object> implements IFieldNames.IButtonQuickSelectToPrint, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        System.out.println("ButtonQuickSelectToPrint.setVisible() " + visible);
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
