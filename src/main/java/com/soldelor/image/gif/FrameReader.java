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
				reader.a_5 = 0;
				reader.b = 0;
				reader.c = 0;
				reader.d = null;
				ImageParam defaultParam = ImageParam.a;
				reader.f = null;
				reader.g = null;
				reader.h = 0;
				reader.i = 0;
				reader.j = -1;
				reader.k = 0;
				reader.l = -1;
				reader.m = 0;
				reader.n = 0;
				reader.o = 0;
				reader.p = Pixmap.Format.RGBA8888;
				ArrayList<GIFFrame> frames = reader.s;
				if (frames != null) {
					PoolLv1.releaseAll(frames);
					LangHelper.releaseList(reader.s);
					reader.s = null;
				}
				ArrayList<Pixmap> pixmaps = reader.w;
				if (pixmaps != null) {
					UiHelper.disposeAll(pixmaps);
					LangHelper.releaseList(reader.w);
					reader.w = null;
				}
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
