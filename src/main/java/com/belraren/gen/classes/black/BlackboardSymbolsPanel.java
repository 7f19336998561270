/*
 * Fills the five child holders BlackBoardShopSymbol01 to BlackBoardShopSymbol05 with the shop
 * symbol models kept on the PurchasePresentsObtainSymbolsApi singleton, so each holder displays
 * one symbol. The linking happens in linkUIComponents, after the base class has done its own, and
 * setup runs Create's shared initialisation.
 */
package com.belraren.gen.classes.black;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.PurchasePresentsObtainSymbolsApi;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class BlackboardSymbolsPanel extends LinkModelGroup<String> implements IFieldNames.IBlackboardSymbolsPanel, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        PurchasePresentsObtainSymbolsApi inst = PurchasePresentsObtainSymbolsApi.getInstance();
        this.linkHolder("BlackBoardShopSymbol01", inst.shopSymbol01);
        this.linkHolder("BlackBoardShopSymbol02", inst.shopSymbol02);
        this.linkHolder("BlackBoardShopSymbol03", inst.shopSymbol03);
        this.linkHolder("BlackBoardShopSymbol04", inst.shopSymbol04);
        this.linkHolder("BlackBoardShopSymbol05", inst.shopSymbol05);
        // On a 4:3 screen only the first three holders stay visible. The fourth and fifth are
        // still linked but are hidden.
        if (ScreenHelper.ScreenRatio.SCREEN_RATIO_4x3.is()) {
            hide("BlackBoardShopSymbol04");
            hide("BlackBoardShopSymbol05");
        }

    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }


}
