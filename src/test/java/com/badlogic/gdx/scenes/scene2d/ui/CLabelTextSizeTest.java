/*
 * Builds one label style around a font that knows only the glyph 'a', then checks CLabel sizing
 * against widths measured by GlyphLayout with the same font at scale 1. Expected values come from
 * unscaledWidth rather than literal numbers, so the tests do not depend on how GlyphLayout adds up
 * advances and glyph widths.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.MockTexture;
import com.badlogic.gdx.graphics.SizeResolvedTextureData;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.utils.PoolLv2;

/** How a label sizes itself to its text and fits its text to its size, as screens use it. */
public class CLabelTextSizeTest {

	/**
	 * Shared by all tests and built once in font().
	 */
	private static Label.LabelStyle style;

	/** A font of one glyph, 'a': 10 wide, lines 10 apart, on a texture that needs no GL. */
	@BeforeClass
	public static void font() {
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
		BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData();
		data.lineHeight = 10;
		// down is negative, as BitmapFont expects for lines that advance downward.
		data.down = -10;
		data.capHeight = 8;
		data.spaceXadvance = 5;
		BitmapFont.Glyph a = new BitmapFont.Glyph();
		a.id = 'a';
		a.width = 8;
		a.height = 8;
		// The pen moves 10 per 'a' while the glyph itself is 8 wide.
		a.xadvance = 10;
		data.setGlyph('a', a);
		SizeResolvedTextureData size = new SizeResolvedTextureData();
		size.width = 64;
		size.height = 64;
		style = new Label.LabelStyle(new BitmapFont(data, new TextureRegion(new MockTexture(size)), false), null);
	}

	/**
	 * Width of the text laid out at font scale 1, the reference for every expected size here.
	 */
	private static float unscaledWidth(String text) {
		return new GlyphLayout(style.font, text).width;
	}

	@Test
	public void sizeListenerFollowsTheText() {
		CLabel label = new CLabel("", style);
		// setupTextSize makes the label resize to its text on each setText.
		label.addListener(CLabel.setupTextSize);
		label.setText("aaa");
		assertEquals(unscaledWidth("aaa"), label.getWidth(), 0.01f);
		label.setText("a");
		assertEquals(unscaledWidth("a"), label.getWidth(), 0.01f);
		label.setWrap(true);
		// With wrap on, the width set here is kept and only the height follows the text, which
		// "aa\naa" lays out as two lines.
		label.setWidth(100);
		label.setText("aa\naa");
		assertEquals(100, label.getWidth(), 0.01f);
		assertEquals(new GlyphLayout(style.font, "aa\naa").height, label.getHeight(), 0.01f);
	}

	@Test
	public void fitScalesTheTextToTheLabel() {
		CLabel label = new CLabel("aa", style);
		label.setSize(100, 100);
		label.setFit(CLabel.FitFontScaleType.width);
		// A width fit sets the scale to the label width divided by the text's width at scale 1.
		assertEquals(100 / unscaledWidth("aa"), label.getFontScaleX(), 0.001f);
		// the fit is kept as the text changes
		label.setText("aaaa");
		assertEquals(100 / unscaledWidth("aaaa"), label.getFontScaleX(), 0.001f);
		label.setFit(CLabel.FitFontScaleType.both);
		// With both, the width scale still applies, since four glyphs across are far wider than
		// one line is tall.
		assertEquals(100 / unscaledWidth("aaaa"), label.getFontScaleX(), 0.001f);
		// the N types shrink a text that does not fit but never grow one that does
		label.setFit(CLabel.FitFontScaleType.widthN);
		// Four glyphs already fit in 100, so widthN leaves the scale at 1.
		assertEquals(1, label.getFontScaleX(), 0.001f);
		label.setWidth(10);
		// At 10 wide the text no longer fits, so it is shrunk by 10 over its unscaled width.
		assertEquals(10 / unscaledWidth("aaaa"), label.getFontScaleX(), 0.001f);
	}

	@Test
	public void trimKeepsAtMostMaxLines() {
		CLabel label = new CLabel("aa\naa\naa", style);
		label.setSize(500, 500);
		// Trimming shrinks the 500 by 500 label to the widest line and to the height of all three
		// lines.
		label.trimLabelSizeByTextDimensionSize();
		assertEquals(unscaledWidth("aa"), label.getWidth(), 0.01f);
		assertEquals(new GlyphLayout(style.font, "aa\naa\naa").height, label.getHeight(), 0.01f);
		label.setMaxLinesCount(2);
		label.trimLabelSizeByTextDimensionSize();
		// Limited to two lines, the height is two line heights, 2 × 10 = 20 for this font.
		assertEquals(2 * style.font.getLineHeight(), label.getHeight(), 0.01f);
	}

	@Test
	public void listenersHearTextAndSizeChangesUntilRemoved() {
		final List<Prop.PropertyType> heard = new ArrayList<>();
		ActorPropertyChange listener = new ActorPropertyChange() {
			@Override
			public void changeFor(Actor actor, Prop.PropertyType type, Object obj) {
				super.changeFor(actor, type, obj);
				heard.add(type);
			}
		};
		CLabel label = new CLabel("", style);
		label.addListener(listener);
		// The second add of the same listener has no effect: only one ThisListenerAdd is heard.
		label.addListener(listener);
		label.setText("a");
		label.setSize(20, 20);
		label.removeListener(listener);
		label.setText("aa");
		// After removal the listener still hears its own ThisListenerRemove, but not the later
		// text change.
		assertEquals(List.of(Prop.PropertyType.ThisListenerAdd, Prop.PropertyType.TextSet, Prop.PropertyType.Size,
				Prop.PropertyType.ThisListenerRemove), heard);
	}

	@Test
	public void missingGlyphsAreListedOnce() {
		CLabel label = new CLabel("", style);
		// 'a' is in the font. Each missing symbol is listed once, in the order first seen, and the
		// space is not reported.
		assertEquals("b好", label.getMissingFontSymbols("ab a好b"));
	}
}
