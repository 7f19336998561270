/*
 * Checks that MenuUiFactory maps a menu entry's model to the item class built for it: an
 * ExercisesSettings quick-start entry gets ExercisesMenuItem, and a plain LectionSettings gets
 * LectionMenuItem.
 */
package com.belraren.factories;

import com.belraren.api.PlayerApi.LectionMode;
import com.belraren.gen.classes.menu.ExercisesMenuItem;
import com.belraren.gen.classes.menu.LectionMenuItem;
import com.belraren.model.ExercisesSettings;
import com.belraren.model.LectionSettings;

import org.junit.Assert;
import org.junit.Test;

public class MenuUiFactoryTest {
	@Test
	public void quickStartEntriesGetExercisesItemsAndLectionsGetLectionItems() {
		Assert.assertEquals(ExercisesMenuItem.class,
				MenuUiFactory.instance.call(new ExercisesSettings(LectionMode.ExercisesFlashCards, "flashCards")));
		Assert.assertEquals(LectionMenuItem.class, MenuUiFactory.instance.call(new LectionSettings()));
	}
}
