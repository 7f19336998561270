/*
 * Shop item on ButterflyShopItemBase whose setup builds its link-model structure via
 * Create.initLinkModelGroup; UI linking is left to the superclass, and the entrance override has
 * no statements, so no entrance animation runs from here.
 */
package com.belraren.gen.classes;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.shop.ButterflyShopItemBase;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButterflyLectionFinishedVideoAds extends ButterflyShopItemBase implements IFieldNames.IButterflyLectionFinishedVideoAds, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

    @Override
    public void animateButterflyEntrance(float startX, float startY, float endX, float endY) {

    }
}
