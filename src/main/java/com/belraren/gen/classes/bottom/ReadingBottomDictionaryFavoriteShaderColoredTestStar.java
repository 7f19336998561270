/*
 * Binds the star image of a favorite-star group to a per-word star-state holder from
 * DictionaryWordFavoritesStateApi. The holder is taken each time the group is linked and handed
 * back when its poolable UI is removed, so a pooled instance does not keep the previous word's
 * holder.
 */
package com.belraren.gen.classes.bottom;

import com.belraren.EnumHolder;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.gen.classes.DictionaryFavoriteStar;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadingBottomDictionaryFavoriteShaderColoredTestStar extends DictionaryFavoriteStar implements
		SetupListener
{

	public EnumHolder<DictionaryWordFavoritesStateApi.StarState> starStateHolder2;

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		// This holder is obtained for the current model and must go back through
		// releaseStateHolder, whose result replaces the field.
		starStateHolder2 = DictionaryWordFavoritesStateApi.getInstance().obtainStateHolder(model);
		this.image("star", starStateHolder2);
	}

	@Override
	public void removePoolableUI()
	{
		super.removePoolableUI();
		// Without a model there is nothing to release against, so the field is left as it was.
		if (model != null)
		{
			starStateHolder2 = DictionaryWordFavoritesStateApi.getInstance().releaseStateHolder(model, starStateHolder2);
		}
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
