/*
 * Link-model group with a String model, bound to the IButtonGroup field names; setup builds its
 * structure through Create.initLinkModelGroup, and the superclass does all UI linking.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButtonGroup extends LinkModelGroup<String> implements IFieldNames.IButtonGroup, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
