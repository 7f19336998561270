package com.belraren.screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.SettingsAndFlashCardChoicesTest;

import common.gdx.api.screen.ScreenApi;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The butterfly shop at 480x800, built from the shipped layouts, once its tiles have come in. */
public class ButterflysShopScreenTest {

	@Before
	public void start() {
		new SettingsAndFlashCardChoicesTest().startWithShippedLayouts();
	}

	static Rectangle onScreen(Actor a) {
		float x = 0, y = 0;
		for (Actor p = a; p != null; p = p.getParent()) {
			x += p.getX();
			y += p.getY();
		}
		return new Rectangle(x, y, a.getWidth(), a.getHeight());
	}

	@Test
	public void everyPackAndTheNoVideoTileShowInsideTheScreen() {
		ButterflysShopScreen screen = PoolLv2.get(ButterflysShopScreen.class);
		ScreenApi.getInstance().stage.addActor(screen);
		screen.link("");
		CGroup group = screen.find("ShopButterflysGroup");
		for (int i = 0; i < 100; i++) group.act(0.1f);
		Rectangle screenArea = new Rectangle(0, 0, 480, 800);

		ArrayList<Rectangle> packs = new ArrayList<>();
		for (String name : IFieldNames.IShopButterflysGroup.Names.butterflyShopItemNames) {
			Rectangle tile = onScreen(group.find(name));
			Assert.assertTrue(name + " " + tile, screenArea.contains(tile));
			for (Rectangle other : packs) Assert.assertFalse(name + " " + tile + " over " + other, tile.overlaps(other));
			packs.add(tile);
		}
		// the ads stand-in has no video: its tile is the one shown, below the packs
		Actor noVideo = group.find("ButterflyShopItemVideoAdsNotAvailable");
		Assert.assertTrue(noVideo.isVisible());
		Assert.assertFalse(group.find("ButterflyShopItemWithVideoAds").isVisible());
		Rectangle video = onScreen(noVideo);
		Assert.assertTrue(video.toString(), screenArea.contains(video));
		for (Rectangle pack : packs) Assert.assertFalse(video.overlaps(pack));
	}
}
