/*
 * A star for a DictionaryWord whose image and selection come from holders that
 * DictionaryWordFavoritesStateApi hands out. linkUIComponents obtains a star-state holder and a
 * favorites holder for the model, and removePoolableUI hands both back, storing whatever the
 * release calls return. Words whose Key is longer than three characters get the alignment limit's
 * maxX set to 50.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.EnumHolder;
import com.belraren.Hboolean;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryFavoriteStar extends SelectionLinkModelGroup<DictionaryWord>
        implements IFieldNames.IDictionaryFavoriteStar, SetupListener
{
    public EnumHolder<DictionaryWordFavoritesStateApi.StarState> starStateHolder;
    public Hboolean favoritesHolder;

    @Override
    public void linkUIComponents()
    {
        super.linkUIComponents();
        // Each obtain here is paired with the matching release in removePoolableUI for the same
        // model.
        starStateHolder = DictionaryWordFavoritesStateApi.getInstance().obtainStateHolder(model);
        image("star", starStateHolder);
        // Слова не помещающиеся в окошко.
        CreateHelper.LimitProperties limit = AlignByActor.getLimits(this);
        // Only keys longer than three characters change the limit; shorter keys keep what
        // AlignByActor.getLimits returns.
        if (model.Key.length() > 3) limit.maxX = 50;
        favoritesHolder = DictionaryWordFavoritesStateApi.getInstance().obtainFavoritesHolder(model);
        // The favorites holder drives this group's selected state.
        selection(favoritesHolder);
    }

    @Override
    public void removePoolableUI()
    {
        super.removePoolableUI();
        // Holders were obtained for a model, so with no model the release is skipped.
        if (model != null)
        {
            starStateHolder = DictionaryWordFavoritesStateApi.getInstance().releaseStateHolder(model, starStateHolder);
            favoritesHolder = DictionaryWordFavoritesStateApi.getInstance().releaseFavoritesHolder(model, favoritesHolder);
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
    }

    @Override
    public void setup()
    {
        Create.initLinkModelGroup(this);
    }
}
