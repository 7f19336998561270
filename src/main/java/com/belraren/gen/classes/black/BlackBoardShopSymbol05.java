/*
 * Displays the BlackboardShopSymbol model's symbol Key as text in the "symbol.Key" child once the
 * base class has linked its components, with setup running Create's common link-model-group
 * initialisation on this group.
 */
package com.belraren.gen.classes.black;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.shop.BlackboardShopSymbol;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class BlackBoardShopSymbol05 extends LinkModelGroup<BlackboardShopSymbol> implements IFieldNames.IBlackBoardShopSymbol05, SetupListener {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        text("symbol.Key", model.symbol.Key);

    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }


}
