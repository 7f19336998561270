/*
 * A keyboard enter key with an untyped model and no text binding: linking only adds the button
 * state adapter after the parent's linking, and setup runs Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class KeyboardEnterButton extends LinkModelGroup<Object> implements IFieldNames.IKeyboardEnterButton
,SetupListener
{

    public KeyboardEnterButton() {
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        ButtonUiStateAadpterModule.obtain(this);
    }    

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }    
}
