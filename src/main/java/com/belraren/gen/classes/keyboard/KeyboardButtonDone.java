/*
 * A string-modelled done key that links its upper-cased model into "buttonName" before attaching
 * the button state adapter, the reverse of the other keys' order. Setup runs
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class KeyboardButtonDone extends LinkModelGroup<String> implements IFieldNames.IKeyboardButtonDone
,SetupListener
{

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        link("buttonName", model.toUpperCase());      
        ButtonUiStateAadpterModule.obtain(this);
    }    

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }    
}
