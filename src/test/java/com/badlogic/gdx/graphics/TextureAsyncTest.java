package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.MockGL20;

import common.gdx.GdxHelper;

/** A texture whose data is ready off the main thread while it is still being built uploads on its first bind. */
public class TextureAsyncTest {

	@Test
	public void dataReadyDuringConstructionOffTheMainThreadUploadsOnFirstBind() throws Exception {
		boolean[] uploaded = new boolean[1];
		TextureData data = new TextureData() {
			public TextureDataType getType() { return TextureDataType.Custom; }
			public boolean isPrepared() { return false; }
			public void prepare() {}
			public Pixmap consumePixmap() { return null; }
			public boolean disposePixmap() { return false; }
			public void consumeCustomData(int target) { uploaded[0] = true; }
			public int getWidth() { return 1; }
			public int getHeight() { return 1; }
			public Pixmap.Format getFormat() { return Pixmap.Format.RGBA8888; }
			public boolean useMipMaps() { return false; }
			public boolean isManaged() { return false; }
		};
		Thread mainThread = GdxHelper.mainThread;
		GL20 gl = Gdx.gl;
		GdxHelper.mainThread = Thread.currentThread();
		Gdx.gl = new MockGL20();
		try {
			TextureAsync[] texture = new TextureAsync[1];
			// the loader thread: load() prepares the data and marks it ready inside the constructor
			Thread loader = new Thread(() -> texture[0] = new TextureAsync(data));
			loader.start();
			loader.join();
			texture[0].bind();
			assertTrue(uploaded[0]);
		} finally {
			GdxHelper.mainThread = mainThread;
			Gdx.gl = gl;
		}
	}
}
