/*
 * Writes a two-frame stroke animation by hand and checks that GifPlayerPreloader turns it into a
 * player whose shared Pixmap holds each frame drawn over the ones before. The App built for the
 * preloader is undone after the test.
 */
package com.sydevo.packed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.soldelor.image.gif.IGifPlayer;

import common.gdx.app.App;
import common.serialize.SerializeDataOutput;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A packed stroke animation (symbb/&lt;char&gt;.gi: LZMA2 stream of palette, frame boxes, delays and
 * column-major palette indices) preloaded and played the way the loading screen does.
 */
public class GifPlayerPreloaderTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	final App instance = App.instance;

	@After
	public void restoreApp() {
		App.instance = instance;
	}

	@Test
	public void preloadedAnimationDrawsItsFramesOverEachOther() throws Exception {
		GdxNativesLoader.load();
		new App(null).put(GifPlayerPreloader.class, new GifPlayerPreloader());
		File file = temp.newFile("你.gi");
		SerializeDataOutput out = new SerializeDataOutput(new FileOutputStream(file));
		// This is a palette of 3 entries: the count 3, then the RGB of index 0 (black), violet and
		// green.
		out.write(new byte[] { 3, 0, 0, 0, (byte) 200, 30, (byte) 250, 10, (byte) 160, 20 });
		out.writeVarInt(2, true);
		// Boxes are x, y, width, height: frame 0 covers 2x2 at the origin and frame 1 covers 2x1
		// at (1,1), so together they give the 3x2 canvas.
		for (int v : new int[] { 0, 0, 2, 2, 1, 1, 2, 1 })
			out.writeVarInt(v, true);
		// Delays are 5 and 200, then come column-major indices: frame 0 gets 1, 1, 2, 0 and frame
		// 1 gets 2, 1.
		out.write(new byte[] { 5, (byte) 200, 1, 1, 2, 0, 2, 1 });
		out.close();
		int violet = 200 << 24 | 30 << 16 | 250 << 8 | 255, green = 10 << 24 | 160 << 16 | 20 << 8 | 255;

		// Preloading up to frame 1 leaves the player on the last frame.
		GifPlayerPreloader.getInstance().preload(new FileHandle(file), 1);
		IGifPlayer player = GifPlayerPreloader.players.get(GifPlayerPreloader.players.size() - 1);

		assertEquals(2, player.getFrameCount());
		assertTrue(player.isLastFrame());
		assertEquals(200, player.getDelay());
		Pixmap frame = player.getFrame();
		assertEquals(3, frame.getWidth());
		assertEquals(2, frame.getHeight());
		// (2,0) is covered by no box, and (1,1) is 0 in frame 0 but green from frame 1.
		int[] expected = { violet, green, 0, violet, green, violet };
		for (int i = 0; i < 6; i++)
			assertEquals("pixel " + i, expected[i], frame.getPixel(i % 3, i / 3));

		// Wrapping to frame 0 drops frame 1's pixels: (1,1) is frame 0's index 0, and (2,1) was
		// covered only by frame 1.
		player.nextFrame();
		assertEquals(5, player.getDelay());
		assertEquals(0, frame.getPixel(1, 1));
		assertEquals(0, frame.getPixel(2, 1));
		assertEquals(green, frame.getPixel(1, 0));
	}
}
