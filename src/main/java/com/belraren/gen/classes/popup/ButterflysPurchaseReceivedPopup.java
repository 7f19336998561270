package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

/**
 * Shows the resources received from a purchase. The ResourcesValue model is bound to the "model"
 * child.
 */
@InstanceCreate
public class ButterflysPurchaseReceivedPopup extends Popup<ResourcesValue> implements  IFieldNames.IButterflysPurchaseReceivedPopup, SetupListener{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // model is passed as is, so a null model reaches the child as null.
        link("model", model);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
