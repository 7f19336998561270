/*
 * A purchase confirmation for a LectionSettings model. linkUIComponents reads the model's price
 * and links it to the getPrice element. setText forwards text under the name setText.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.ResourcesValue;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ConfirmLectionReadPurchasePopup extends Popup<LectionSettings> implements IFieldNames.IConfirmLectionReadPurchasePopup, SetupListener, TextSetter{
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        ResourcesValue price = model.getPrice();
        // The fixed price of 123 hardCash is used only when all three conditions hold: a desktop
        // build, debug mode on, and no price on the model. On any other platform, or outside debug
        // mode, a null price is linked unchanged.
        if (GdxHelper.isDesktop() && PlayerApi.settings.isDebugMode() && price == null) {
            // put mocked price
            price = new ResourcesValue(Resources.hardCash, 123);
        }
        link("getPrice", price);
    }
    @Override
    public void setText(CharSequence text) {
        text("setText", text);
    }
    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

}
