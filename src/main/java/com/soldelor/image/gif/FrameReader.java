/*
 * Supplies pooled GIFReader instances for frame-by-frame decoding. The static initializer builds
 * an ObjPool whose reset clears every piece of decode state and frees the lists of frames and
 * pixmaps. It then registers that pool in PoolLv1.pools under this class and keeps it in
 * framePool. Callers obtain a reader from framePool and hand it back through release(), which
 * offers it to the pool.
 */
package com.soldelor.image.gif;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.soldelor.image.ImageParam;
import com.soldelor.image.reader.GIFReader;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

public class FrameReader extends GIFReader {

	public static ObjPool<FrameReader> framePool;

	static
	{
		ObjPool<FrameReader> pool = new ObjPool<FrameReader>()
		{

			@Override
			public FrameReader create()
			{
				return new FrameReader();
			}

			@Override
			public void resetObject(FrameReader reader)
			{
				reader.screenWidth = 0;
				reader.screenHeight = 0;
				reader.backgroundColorIndex = 0;
				reader.globalColorTable = null;
				ImageParam defaultParam = ImageParam.DEFAULT;
				reader.colorTable = null;
				reader.colorIndices = null;
				reader.frameCount = 0;
				reader.disposalMethod = 0;
				// -1 rather than 0 means "no transparent index" and "nothing drawn yet", since 0
				// is a valid color and frame index.
				reader.transparentIndex = -1;
				reader.delay = 0;
				reader.lastDrawnIndex = -1;
				reader.userInputFlag = 0;
				reader.pixelAspectRatio = 0;
				reader.loopCount = 0;
				reader.format = Pixmap.Format.RGBA8888;
				ArrayList<GIFFrame> frames = reader.frames;
				if (frames != null) {
					// The GIFFrame objects go back to their own pool before the list that holds
					// them is released and dropped.
					PoolLv1.releaseAll(frames);
					LangHelper.releaseList(reader.frames);
					reader.frames = null;
				}
				ArrayList<Pixmap> pixmaps = reader.pixmaps;
				if (pixmaps != null) {
					// Pixmaps hold native memory, so they are disposed rather than merely
					// dereferenced.
					UiHelper.disposeAll(pixmaps);
					LangHelper.releaseList(reader.pixmaps);
					reader.pixmaps = null;
				}
				// Runs last, after the fields and lists above have been cleared.
				reader.dispose();
			}
		};
		PoolLv1.pools.put(FrameReader.class, pool);
		framePool = pool;
	}

	/**
	 * Returns this reader to the pool, always returns null so the caller can clear its reference
	 */
	public FrameReader release() {
		framePool.offer(this);
		return null;
	}

}
