/*
 * Sizes the bottom buffer of the blackboard shop from the screen height left after the symbols
 * panel, a fixed 39 and a 332 reserve.
 */
package com.belraren.screen;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class BlackboardShopScreen extends GenericScreen<Object> implements IFieldNames.IBlackboardShopScreen.Names {


    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        float bottomAdjust = 332;
        // For example, height 1000 with a 400 panel leaves 229, so the half is 114.5 and the
        // buffer becomes 332 + min(55, 114.5) = 387. When the half is not positive, the buffer
        // height is left untouched.
        float availableSpace = getHeight() - 39 - getHeight("BlackboardSymbolsPanel") - bottomAdjust;

        float neededHalfSpace = availableSpace / 2;

        System.out.println("BlackboardShopScreen.linkUIComponents() " + neededHalfSpace);
        if (neededHalfSpace > 0) {

            heightAbs("bottomBuffer", bottomAdjust + Math.min(55, neededHalfSpace));

        }
    }
}
