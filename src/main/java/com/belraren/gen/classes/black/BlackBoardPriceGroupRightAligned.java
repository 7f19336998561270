/*
 * Binds the price value of a BlackboardShopSymbol model to the child named "price.value" when UI
 * components are linked, after the base linking runs, and setup hands this group to Create's
 * shared link-model-group initialisation.
 */
package com.belraren.gen.classes.black;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.BlackboardShopSymbol;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class BlackBoardPriceGroupRightAligned extends LinkModelGroup<BlackboardShopSymbol> implements IFieldNames.IBlackBoardPriceGroupRightAligned, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        link("price.value", model.price.value);

    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }


}
