/*
 * A keyboard key whose model is a string: linking its UI components attaches the button state
 * adapter to it and shows the model text upper-cased in its "buttonName" child, while setup
 * initializes it through Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@EmptyArrayCreate @InstanceCreate @NameToClass
public class KeyboardButton extends LinkModelGroup<String> implements IFieldNames.IKeyboardButton
,SetupListener
{

    public KeyboardButton() 
    {
    }    
    

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        
        ButtonUiStateAadpterModule.obtain(this);

        // The model must be non-null here, or toUpperCase throws; a model of "q" shows "Q".
        link("buttonName", model.toUpperCase());
    }    

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }    


}
