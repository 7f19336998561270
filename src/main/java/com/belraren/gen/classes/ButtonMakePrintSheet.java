/*
 * Plain link-model group bound to the IButtonMakePrintSheet field names; setup builds its
 * structure through Create.initLinkModelGroup, and UI linking is left entirely to the superclass.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButtonMakePrintSheet extends LinkModelGroup<Object> implements IFieldNames.IButtonMakePrintSheet, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
