/*
 * Builds MenuLectionGroupParentGroup from a hand-written layout and links it to a quick-start list
 * holding one ExercisesSettings. Linking fills the header with the name QuickStart and the count 1
 * and sets the closed height of sizeBuffer, but leaves the item list empty. Only after itemsLoaded
 * is set does a click on clickArea select the group, grow sizeBuffer and fill itemsScroll with an
 * ExercisesMenuItem for the settings. Layouts are cleared after each test.
 */
package com.belraren.gen.classes.editor;

import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.PlayerApi.LectionMode;
import com.belraren.gen.classes.menu.ExercisesMenuItem;
import com.belraren.model.ExercisesSettings;

import common.gdx.creation.HeadlessUi;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/** The menu's collapsible lection group binds its named layout children. */
public class MenuLectionGroupParentGroupTest {
	@After
	public void tearDown() {
		HeadlessUi.clearLayouts();
	}

	@Test
	public void quickStartGroupBindsItsNamedChildrenAndOpensOnClick() {
		HeadlessUi.layout(MenuLectionGroupParentGroup.class,
				actor(0, -1, "MenuLectionGroupParentGroup", "MenuLectionGroupParentGroup", null),
				actor(1, -1, "clickArea", "CGroup", null),
				actor(2, -1, "parentName", "CLabel", null),
				actor(3, -1, "groupLectionsCount", "CLabel", null),
				actor(4, -1, "animOpenClose", "CImage", null),
				actor(5, -1, "sizeBuffer", "CGroup", null),
				actor(6, -1, "itemsScroll", "ModelItemList",
						"uiClass=com.belraren.gen.classes.menu.LectionMenuItem,com.belraren.gen.classes.menu.ExercisesMenuItem"));
		// ExercisesMenuItem needs its own layout, because opening the group builds one.
		HeadlessUi.layout(ExercisesMenuItem.class, actor(0, -1, "ExercisesMenuItem", "ExercisesMenuItem", null));
		ExercisesSettings flashCards = new ExercisesSettings(LectionMode.ExercisesFlashCards, "flashCards");
		ArrayList<Object> quickStart = new ArrayList<>();
		quickStart.add(flashCards);

		MenuLectionGroupParentGroup group = PoolLv2.get(MenuLectionGroupParentGroup.class);
		group.link((ArrayList) quickStart);
		Assert.assertEquals("QuickStart", String.valueOf(group.getText("parentName")));
		Assert.assertEquals("1", String.valueOf(group.getText("groupLectionsCount")));
		// sizeBuffer is 5 high while the group is closed and 13 once it is open.
		Assert.assertEquals(5f, group.find("sizeBuffer").getHeight(), 0f);
		ModelItemList<?> items = group.find("itemsScroll");
		// Linking alone builds no items; they appear only when the group is opened.
		Assert.assertTrue(items.getItems().isEmpty());

		// as the menu screen does for its first group: items are ready, a click opens it
		group.itemsLoaded = true;
		Click.invokeClicks(group.find("clickArea"));
		Assert.assertTrue(group.isSelected());
		Assert.assertEquals(13f, group.find("sizeBuffer").getHeight(), 0f);
		Assert.assertEquals(1, items.getItems().size());
		// The single item built is linked to the very ExercisesSettings from the list.
		Assert.assertSame(flashCards, ((ExercisesMenuItem) items.getItems().get(0)).getModel());
	}
}
