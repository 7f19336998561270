/*
 * Test screen that links ResourcesValueButterflyUi to the fixed integer 22, and links
 * useFavoritesWords to the isFavoritesWords value of FlashCardGameApi's current flash card game.
 */
package com.belraren.screen.test;

import com.belraren.api.FlashCardGameApi;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ResourcesValueButterflyUiTestScreen extends GenericScreen<Object>
        implements IFieldNames.IResourcesValueButterflyUiTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        link("ResourcesValueButterflyUi", Integer.valueOf(22));
        link("useFavoritesWords", FlashCardGameApi.getInstance().flashCardGame.isFavoritesWords);
    }
}
