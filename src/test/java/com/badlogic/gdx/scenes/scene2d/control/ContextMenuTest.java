/*
 * Runs a context menu in a headless UI whose default skin is replaced for this class. Setup
 * registers an in-memory Skin loader for the .memoryskin suffix and points GfxApi.DEFAULT_SKIN at
 * a name with that suffix, saving the previous name. Teardown unloads that skin and restores the
 * name, so later test classes see the usual default. The test links one descriptor, clicks its
 * line and checks that the menu is hidden.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import static org.junit.Assert.assertFalse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.MockTexture;
import com.badlogic.gdx.graphics.SizeResolvedTextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Array;

import common.gdx.api.graphics.GfxApi;
import common.gdx.creation.HeadlessUi;

/** A context menu shows one line per descriptor and hides itself when a line is clicked. */
public class ContextMenuTest {

	/**
	 * Default skin name seen before setup; it is put back after all tests.
	 */
	private static String defaultSkin;

	/** The lines take their label style from the default skin; here it is one made in memory. */
	@BeforeClass
	public static void app() {
		HeadlessUi.start();
		GfxApi gfx = GfxApi.getInstance();
		// Any asset name ending in .memoryskin is built by this loader instead of being read from
		// a file.
		gfx.manager.getManager().setLoader(Skin.class, ".memoryskin",
				new SynchronousAssetLoader<Skin, AssetLoaderParameters<Skin>>(gfx.manager.getManager().getFileHandleResolver()) {
					@Override
					public Skin load(AssetManager manager, String name, FileHandle file, AssetLoaderParameters<Skin> p) {
						SizeResolvedTextureData size = new SizeResolvedTextureData();
						size.width = size.height = 64;
						Skin skin = new Skin();
						skin.add("default", new Label.LabelStyle(new BitmapFont(new BitmapFont.BitmapFontData(),
								new TextureRegion(new MockTexture(size)), false), null));
						return skin;
					}

					@Override
					public Array<AssetDescriptor> getDependencies(String name, FileHandle file, AssetLoaderParameters<Skin> p) {
						// Returning null declares no dependencies, so the asset manager loads
						// nothing before this skin.
						return null;
					}
				});
		defaultSkin = gfx.DEFAULT_SKIN;
		gfx.DEFAULT_SKIN = "menu.memoryskin";
	}

	@AfterClass
	public static void skin() {
		GfxApi gfx = GfxApi.getInstance();
		// The in-memory skin is unloaded under the replaced name before the old name is restored;
		// swapping these two steps would unload the wrong asset.
		gfx.manager.unload(gfx.DEFAULT_SKIN);
		gfx.DEFAULT_SKIN = defaultSkin;
	}

	@Test
	public void clickingALineHidesTheMenu() {
		MenuDescriptor copy = new MenuDescriptor();
		copy.text = "Copy";
		ContextMenu menu = new ContextMenu();
		menu.link(new MenuDescriptor[] {copy});
		// The first child is the line for the only descriptor, and its click area receives the
		// clicks.
		Click.invokeClicks(((ContextMenuLine) menu.getChildren().first()).clickArea);
		assertFalse(menu.isVisible());
	}
}
