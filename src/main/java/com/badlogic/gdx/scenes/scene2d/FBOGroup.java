package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ScreenUtils;

import common.util.CalcUtils;
import common.util.annotation.NameToClass;
import common.util.io.IOHelper;
import common.util.lang.LangHelper;

import java.io.IOException;
import java.io.OutputStream;

/** Group that keeps a frame buffer of its own size; {@link #drawToFile} renders the members into it */
@NameToClass
public class FBOGroup<T> extends LinkModelGroup<T> implements Disposable
{
	/**
	 * Clear colour used by drawToFile before the members are drawn.
	 */
	public final Color backgroundColor = new Color();
	
	public boolean fitToPowerOfTwo = true;
	public Pixmap.Format format = Pixmap.Format.RGBA8888;
	public FrameBuffer frameBuffer;
	public boolean scissorActive;

	static
	{
		BufferUtils.newIntBuffer(16);
	}
	
	/** Writes the pixmap as PNG into the stream, using the given deflate compression level */
	public static void writePng(OutputStream out, Pixmap pixmap, int compression, boolean flipY)
	{
		try
		{
			// This is only the writer's initial buffer size.
			PixmapIO.PNG writer = new PixmapIO.PNG((int) (pixmap.getWidth() * pixmap.getHeight() * 1.5f)); // Guess at deflated size.
			try
			{
				writer.setFlipY(flipY);
				writer.setCompression(compression);
				writer.write(out, pixmap);
			}
			finally
			{
				// The deflater is ended even when writing fails. The writer can't be reused after
				// this.
				writer.dispose();
			}
		}
		catch (IOException ex)
		{
			LangHelper.failCause(ex);
		}
	}

	/**
	 * Only one buffer is kept. A request for any other size disposes it and creates a new one of
	 * exactly w by h.
	 */
	public final void resizeBuffer(int w, int h)
	{
		if (frameBuffer != null && (w != frameBuffer.getWidth() || h != frameBuffer.getHeight()))
		{
			this.dispose();
		}
		if (frameBuffer == null)
		{
			frameBuffer = new FrameBuffer(format, w, h, false);
		}
	}
	
	/** Override to draw actually renderer content onto gl matrix */
	public void drawContent(Batch batch, float parentAlpha)
	{
		batch.begin();
		super.draw(batch, parentAlpha);
		batch.end();
	}
	
	/** Ends the batch, draws the content with the scissor test (3089) switched off, then begins the batch again */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (fitToPowerOfTwo)
		{
			// Sizes are truncated to int before rounding.
			int w = CalcUtils.nextPowerOfTwo((int) getWidth());
			int h = CalcUtils.nextPowerOfTwo((int) getHeight());
			resizeBuffer(w, h);
		}
		else
		{
			resizeBuffer((int) getWidth(), (int) getHeight());
		}
		// The caller's batch is ended because drawContent runs its own begin/end pass. It is begun
		// again at the end so the caller can keep drawing.
		batch.end();
		/*scissor*/
		scissorActive = Gdx.gl.glIsEnabled(3089);
		if (scissorActive)
		{
			Gdx.gl.glDisable(3089);
		}
		this.drawContent(batch, parentAlpha);
		if (scissorActive)
		{
			Gdx.gl.glEnable(3089);
			scissorActive = false;
		}
		Gdx.gl.glActiveTexture(33984); // GL_TEXTURE0
		/*recover batch*/
		batch.begin();
	}

	/** @param file
	 *            null to skip saving the frame buffer */
	public void drawToFile(Batch batch, float scale, FileHandle file)
	{
			// Requires frameBuffer to exist, which resizeBuffer in draw ensures. Also requires
			// that no batch pass is open.
			frameBuffer.begin();
			batch.begin();
			this.clearColor(backgroundColor);
			super.draw(batch, scale);
			batch.end();
			if (file != null)
			{
				Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
				try
				{
					OutputStream out = file.write(false);
					try
					{
						// 9 is the highest deflate compression level.
						writePng(out, pixmap, 9, false);
					}
					finally
					{
						IOHelper.closeQuietly(out);
					}
					Gdx.app.debug("DynamicGlyphsBitmapFont", "FBOGroup.saveFrameBuffer() " + file);
				}
				catch (Exception ex)
				{
					// A failed write is only printed. The pixmap is still disposed and the buffer
					// still ended.
					ex.printStackTrace();
				}
				pixmap.dispose();
			}
			frameBuffer.end();
	}
	
	@Override
	public void dispose()
	{
		// Nulling lets resizeBuffer create a fresh buffer. A repeated dispose then does nothing.
		if (frameBuffer != null)
		{
			frameBuffer.dispose();
			frameBuffer = null;
		}
	}
	

}
