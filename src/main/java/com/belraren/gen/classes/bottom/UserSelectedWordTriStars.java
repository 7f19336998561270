/*
 * Fills three star progress components with the word's read, typing and print-collected progress
 * from StatisticsWordsApi, reading fresh values on each linking.
 */
package com.belraren.gen.classes.bottom;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class UserSelectedWordTriStars extends LinkModelGroup<DictionaryWord> implements
		IFieldNames.IUserSelectedWordTriStars, SetupListener
{

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		StatisticsWordsApi statisticsWordsApi = StatisticsWordsApi.getInstance();
		float readProgress = statisticsWordsApi.getReadProgress(model);
		float writeProgress = statisticsWordsApi.getTypingProgress(model);
		float speakProgress = statisticsWordsApi.getPrintCollectedProgress(model);

		progress("starFavorites1", readProgress);
		// starFavorites3 takes typing progress and starFavorites2 the print-collected one, so the
		// suffixes do not follow the call order.
		progress("starFavorites3", writeProgress);
		progress("starFavorites2", speakProgress);

		// The whole group hides unless read progress is above zero, whatever the other two; read 0
		// with typing 0.5 still hides it.
		setVisible(readProgress > 0);

	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
