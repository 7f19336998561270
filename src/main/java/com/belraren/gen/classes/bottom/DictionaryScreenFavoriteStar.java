/*
 * Extends DictionaryFavoriteStar so that the "star" child's visibility follows a favorites holder
 * obtained from DictionaryWordFavoritesStateApi for the current model word.
 */
package com.belraren.gen.classes.bottom;

import com.belraren.Hboolean;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.gen.classes.DictionaryFavoriteStar;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryScreenFavoriteStar extends DictionaryFavoriteStar implements SetupListener {

    public Hboolean favoritesHolder2;

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        DictionaryWordFavoritesStateApi inst = DictionaryWordFavoritesStateApi.getInstance();
        favoritesHolder2 = inst.obtainFavoritesHolder(model);
        visible("star", favoritesHolder2);
    }

    @Override
    public void removePoolableUI() {
        super.removePoolableUI();
        // The holder is released only when a model is set, and the field then takes whatever
        // releaseFavoritesHolder returns.
        if (model != null) {
            favoritesHolder2 = DictionaryWordFavoritesStateApi.getInstance().releaseFavoritesHolder(model, favoritesHolder2);
        }
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);

    }


}
