/*
 * Shows the star of a favorite-star group when its enclosing BottomChineseWordTranslationItemView
 * is selected or the word is a favorite. The favorites holder comes from
 * DictionaryWordFavoritesStateApi during linking and goes back to it when the poolable UI is
 * removed.
 */
package com.belraren.gen.classes.bottom;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.gen.classes.DictionaryFavoriteStar;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.Operation;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadingBottomDictionaryFavoriteStar extends DictionaryFavoriteStar implements SetupListener
{
	public Hboolean favoritesHolder3;

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		BottomChineseWordTranslationItemView parent = UiHelper.getParentOfClass(
				BottomChineseWordTranslationItemView.class, this);
		// Outside a BottomChineseWordTranslationItemView no holder is obtained and the star's
		// visibility is not bound here.
		if (parent != null)
		{
			favoritesHolder3 = DictionaryWordFavoritesStateApi.getInstance().obtainFavoritesHolder(model);
			Holder[] holders = {parent.selectedState, favoritesHolder3};
			// OR of both holders: for example, an unselected row whose word is a favorite still
			// shows the star.
			HBooleanSum sum = new HBooleanSum(Operation.OR);
			sum.addHolders(holders);
			visible("star", sum);
		}
	}

	@Override
	public void removePoolableUI()
	{
		super.removePoolableUI();
		// Only a holder obtained during linking is released.
		if (favoritesHolder3 != null)
		{
			favoritesHolder3 = DictionaryWordFavoritesStateApi.getInstance().releaseFavoritesHolder(model,
					favoritesHolder3);
		}
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
