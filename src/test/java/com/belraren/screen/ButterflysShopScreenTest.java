/*
 * Builds the butterfly shop screen from the shipped layouts and plays its tile group until the
 * tiles have come in. Tile positions are then summed up to the stage and checked inside the
 * 480x800 area, each pack tile against every earlier one for overlap. A second test adds a video
 * ad adapter, hit-tests each tile's centre on the stage, and fires a touch down and up at the
 * video tile. It expects that tap to start a video.
 */
package com.belraren.screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.VideoAdsAdapter;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.SettingsAndFlashCardChoicesTest;

import common.gdx.api.screen.ScreenApi;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The butterfly shop at 480x800, built from the shipped layouts, once its tiles have come in. */
public class ButterflysShopScreenTest {

	@Before
	public void start() {
		new SettingsAndFlashCardChoicesTest().startWithShippedLayouts();
	}

	/**
	 * The tile's stage position is the sum of the x and y offsets of the actor and each parent up
	 * to the root. Only offsets are added, with no scale or rotation.
	 */
	static Rectangle onScreen(Actor a) {
		float x = 0, y = 0;
		for (Actor p = a; p != null; p = p.getParent()) {
			x += p.getX();
			y += p.getY();
		}
		return new Rectangle(x, y, a.getWidth(), a.getHeight());
	}

	/**
	 * The pooled screen is added to the stage before link(""), so the tiles have a stage for hit
	 * tests. 100 steps of 0.1 s play 10 s of the group's actions, time enough for the tiles to
	 * arrive.
	 */
	static CGroup shownTiles() {
		ButterflysShopScreen screen = PoolLv2.get(ButterflysShopScreen.class);
		ScreenApi.getInstance().stage.addActor(screen);
		screen.link("");
		CGroup group = screen.find("ShopButterflysGroup");
		for (int i = 0; i < 100; i++) group.act(0.1f);
		return group;
	}

	@Test
	public void everyPackAndTheNoVideoTileShowInsideTheScreen() {
		CGroup group = shownTiles();
		Rectangle screenArea = new Rectangle(0, 0, 480, 800);

		ArrayList<Rectangle> packs = new ArrayList<>();
		// Each pack tile must lie inside the screen and clear of every tile checked before it, so
		// every pair is checked once.
		for (String name : IFieldNames.IShopButterflysGroup.Names.butterflyShopItemNames) {
			Rectangle tile = onScreen(group.find(name));
			Assert.assertTrue(name + " " + tile, screenArea.contains(tile));
			for (Rectangle other : packs) Assert.assertFalse(name + " " + tile + " over " + other, tile.overlaps(other));
			packs.add(tile);
		}
		// the ads stand-in has no video: its tile is the one shown, below the packs
		Actor noVideo = group.find("ButterflyShopItemVideoAdsNotAvailable");
		// With no adapter added, only the tile for no video is visible and the video tile is
		// hidden.
		Assert.assertTrue(noVideo.isVisible());
		Assert.assertFalse(group.find("ButterflyShopItemWithVideoAds").isVisible());
		Rectangle video = onScreen(noVideo);
		Assert.assertTrue(video.toString(), screenArea.contains(video));
		for (Rectangle pack : packs) Assert.assertFalse(video.overlaps(pack));
	}

	@Test
	public void aTapAtATileCentreReachesThatTileAndTheVideoTileStartsAVideo() {
		// an ad network with a video ready: the "Watch a video" tile shows
		AdsSourceApi ads = AdsSourceApi.getInstance();
		// The adapter is added and marked as having a video before shownTiles, so the screen
		// builds with the video tile shown.
		VideoAdsAdapter network = new VideoAdsAdapter();
		ads.addAdapter(network);
		network.isVideoAvailable.setValue(true);
		CGroup group = shownTiles();
		Stage stage = ScreenApi.getInstance().stage;

		// The video tile is added last, so after the loop touched and tile hold the video tile's
		// hit actor and bounds.
		ArrayList<String> names = new ArrayList<>(Arrays.asList(IFieldNames.IShopButterflysGroup.Names.butterflyShopItemNames));
		names.add("ButterflyShopItemWithVideoAds");
		Actor touched = null;
		Rectangle tile = null;
		for (String name : names) {
			tile = onScreen(group.find(name));
			// stage.hit with touchable true finds the deepest touchable actor at the tile's
			// centre. The assert needs that actor to be the tile or inside it, so no other actor
			// covers the centre.
			touched = stage.hit(tile.x + tile.width / 2, tile.y + tile.height / 2, true);
			Assert.assertTrue(name + " " + touched, group.find(name).isAscendantOf(touched));
		}
		// the tap at the video tile's centre, as the stage passes it on
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			// A new event is made for touchDown and then for touchUp. fire() passes each one up
			// through the hit actor's parents, which lets the tile's click listener see a full
			// tap.
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(stage);
			event.setStageX(tile.x + tile.width / 2);
			event.setStageY(tile.y + tile.height / 2);
			touched.fire(event);
		}
		Assert.assertTrue(ads.videoStarted.isTrue());
	}
}
