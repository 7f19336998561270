/*
 * Links the butterfly group, scales it by the current screen-ratio ordinal, and gives the bottom
 * buffer half of the height the group leaves free.
 */
package com.belraren.screen;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenHelper;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ButterflysShopScreen extends GenericScreen<Object> implements IFieldNames.IButterflysShopScreen.Names {


    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        link("ShopButterflysGroup", "");

        // per-ratio scale of the butterflies group, keyed by ScreenRatio ordinal
        switch (ScreenHelper.ScreenRatio.getCurrent().ordinal()) {
            case 0:
                scale("ShopButterflysGroup", 0.97f);
                break;
            case 6:
                scale("ShopButterflysGroup", 0.75f);
                break;
            case 5:
                scale("ShopButterflysGroup", 0.56f);
                break;
            default:
                break;

        }
        // The group's height is read after the switch. The result is half of the height minus 39
        // and the group, floored at 10. For example, height 800 with a group of 500 gives 130,
        // while a group of 780 gives the floor of 10.
        heightAbs("bottomBuffer", Math.max(10, ((getHeight() - 39 - getHeight("ShopButterflysGroup")) / 2)));
    }
}
