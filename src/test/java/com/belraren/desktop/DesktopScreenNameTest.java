/*
 * Checks that DesktopLauncher.screenClass resolves a simple class name from any package under
 * com.belraren.screen. Unknown names, and classes there that are not screens, fall back to
 * ReadingScreenDesktop and are reported through Gdx.app.error. To see those reports, the test
 * swaps Gdx.app for a proxy that records each error message. It puts the previous application back
 * in a finally block, so later tests still get it even when an assertion fails.
 */
package com.belraren.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingScreenDesktop;
import com.belraren.screen.debug.TestGifSymbolsPreviewScreen;
import com.belraren.screen.editor.FlashCardsEditorScreen;
import com.belraren.screen.test.TriStarsTestScreen;
import com.belraren.screen.test.popup.popup.AddButterflysPopupTestScreen;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

/** -Dscreen=Name of the desktop start: a simple name in each package under com.belraren.screen; a name of none is reported. */
public class DesktopScreenNameTest {

	@Test
	public void simpleNamesResolveInEveryScreenPackageAndAnUnknownNameIsReported() {
		assertEquals(MenuLectionsListScreen.class, DesktopLauncher.screenClass("MenuLectionsListScreen"));
		assertEquals(TriStarsTestScreen.class, DesktopLauncher.screenClass("TriStarsTestScreen"));
		assertEquals(AddButterflysPopupTestScreen.class, DesktopLauncher.screenClass("AddButterflysPopupTestScreen"));
		assertEquals(FlashCardsEditorScreen.class, DesktopLauncher.screenClass("FlashCardsEditorScreen"));
		assertEquals(TestGifSymbolsPreviewScreen.class, DesktopLauncher.screenClass("TestGifSymbolsPreviewScreen"));

		ArrayList<String> errors = new ArrayList<>();
		Application app = Gdx.app;
		// The proxy returns null for every Application method and records only calls to error. It
		// takes args[1], the message after the tag.
		Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Application.class},
				(proxy, method, args) -> {
					if (method.getName().equals("error")) errors.add((String) args[1]);
					return null;
				});
		try {
			// a class under com.belraren.screen that is no screen names none either
			assertEquals(ReadingScreenDesktop.class, DesktopLauncher.screenClass("NoSuchScreen"));
			assertEquals(ReadingScreenDesktop.class, DesktopLauncher.screenClass("HSKStat"));
		} finally {
			Gdx.app = app;
		}
		// Each failed name gives one report, so two bad names give two errors, and the first one
		// mentions the name that was asked for.
		assertEquals(2, errors.size());
		assertTrue(errors.get(0).contains("NoSuchScreen"));
	}
}
