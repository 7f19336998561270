/*
 * Plays a GIF stored in a packed, palette-indexed form. setup must run first: it raises this
 * file's reference count in the shared GifPlayerPreloader, then reuses or reads that file's
 * PackedGifContent. It also allocates an RGBA8888 pixmap the size of the canvas. Frames are
 * layered: drawFrame paints one frame's rectangle over whatever the pixmap already holds.
 * seekFrame therefore replays forward frame by frame, and restarts from a cleared frame 0 when
 * seeking backward. dispose lowers the count and disposes the cached content once the last user is
 * gone.
 */
package com.soldelor.image.gif;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.PixmapUtils;
import com.sydevo.packed.GifPlayerPreloader;

import common.util.lang.LangHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * GifPlayer
 */
public class IPackedGifPlayer implements IGifPlayer {
	//GIF FileHandle
	public FileHandle	file;
	
	//Read state
	public PackedGifContent				content;
	
	//Cached reference, directly attempt getting most recent drawn frame
	public int 								currentIndex = -1;
	public Pixmap								framePixmap;

	public IPackedGifPlayer(FileHandle file) {
		this.file = file;
	}

	@Override
	public int getFrameCount() {
		return content.delays.length;
	}

	@Override
	public Pixmap getFrame() {
		// Draws frame 0 on demand if nothing has been drawn yet.
		if (currentIndex == -1) {
			seekFrame(0);
		}
		return framePixmap;
	}
	
	@Override
	public int getDelay() {
		// Delays are stored as signed bytes, so masking yields 0–255; for example, byte -56
		// becomes 200.
		return content.delays[currentIndex] & 0x000000FF;
	}

	@Override
	public boolean isLastFrame() {
		return currentIndex == content.delays.length - 1;
	}
	
	@Override
	public FileHandle getFile() {
		return file;
	}
	
	@Override
	public void dispose() {
		UiHelper.disposeOne(framePixmap);
		framePixmap = null;
		
		content = null;

		GifPlayerPreloader preloader = GifPlayerPreloader.getInstance();
		FileHandle fh = file;
		int count;
		synchronized (preloader.preloadCounts) {
			// Updated under the map's lock, so concurrent setup and dispose calls on the same file
			// keep the count consistent.
			count = preloader.preloadCounts.getAndIncrement(fh, 0, -1);
		}
		
		if (count == 1) {
			// The shared content is removed and disposed only when the returned count is 1; other
			// players of the file keep using it otherwise.
			UiHelper.disposeOne(preloader.contents.remove(fh));
		}
	}
	
	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}
	
	public void drawFrame(int id) {
		currentIndex = id;

		// Frame 0 starts from a fully transparent canvas, so pixels left by a previous loop do not
		// show through.
		if (id == 0) {
			//Clear memory if first frame
			PixmapUtils.fillRectrangle(framePixmap, Color.CLEAR);
		}
		
		final PackedGifContent content = this.content;
		final int id2 = currentIndex;
		final Pixmap pixmap = framePixmap;
		
		TimeLog.Event tlog = TimeLog.begin("writeFrame", id2 + "");
		LangHelper.validate(id2 <= content.delays.length);
		int maxX = 0;
		int maxY = 0;
		for (int idx = 0, size = content.delays.length * 4; idx < size; idx += 4) {
			short sx = content.rects[idx + 2];
			short sy = content.rects[idx + 3];
			maxX = Math.max(sx, maxX);
			maxY = Math.max(sy, maxY);
		}
		
		int rdOffset = 0;
		int idx = id2 * 4;
		int sx = content.rects[idx + 0];
		int sy = content.rects[idx + 1];
		int w = content.rects[idx + 2];
		int h = content.rects[idx + 3];
		
		//Pixel data of this frame starts after the pixels of all previous frames
		for (int prev = 0; prev < idx; prev += 4) {
			int prevW = content.rects[prev + 2];
			int prevH = content.rects[prev + 3];
			// Frame pixels are packed back to back. If frames 0 and 1 are 2x3 and 4x1, frame 2
			// starts at offset 6 + 4 = 10.
			rdOffset += prevW * prevH;
		}
		
		//Directly access
		int width = pixmap.getWidth();
		ByteBuffer pixels = pixmap.getPixels();
		// Writes below use absolute byte offsets, so the buffer position does not matter.
		pixels.rewind();
		pixmap.setBlending(Pixmap.Blending.SourceOver);
		
		// The outer loop is over x and the inner over y, so packed pixels are read column by
		// column. A 2x2 frame reads (x,y), (x,y+1), (x+1,y), (x+1,y+1).
		for (int dx = sx, mx = sx + w; dx < mx; dx += 1) {
			for (int dy = sy, my = sy + h; dy < my; dy += 1) {
				int gv = (int)content.pixels[rdOffset++] & 0x000000FF;
				// Index 0 is the palette's transparent entry, and indices past the palette have no
				// color. Both are skipped, leaving earlier frames visible underneath.
				if (gv != 0 && gv < content.palette.length) {
					int color = content.palette[gv];
					// RGBA8888 uses 4 bytes per pixel; with width 10, pixel (3,2) lands at byte
					// (2*10+3)*4 = 92.
					pixels.putInt((dy * width + dx) * 4, color);
				}
			}
		}

		TimeLog.end(tlog);
	}

	@Override
	public Pixmap nextFrame() {
		int index = currentIndex + 1;
		// Wraps to frame 0 after the last frame; drawing frame 0 clears the canvas first.
		drawFrame(index >= content.delays.length ? 0 : index);
		return framePixmap;
	}

	@Override
	public Pixmap seekFrame(int id) {
		TimeLog.Event etlog = TimeLog.begin("setupFrame", " id " + id + "/" + content.delays.length);
		try {
			// Returns the current frame as is, without redrawing it.
			if (currentIndex == id) {
				return framePixmap;
			} else if (currentIndex > id) {
				//Setup first frame if seek to prev frame
				drawFrame(0);
			}
			
			// Each intermediate frame must be painted because frames build on each other. From
			// frame 2, seeking 5 draws 3, 4 and 5; from frame 5, seeking 1 draws 0 and then 1.
			while (currentIndex < id) {
				drawFrame(currentIndex + 1);
			}
			return framePixmap;
		} finally {
			TimeLog.end(etlog);
		}
	}

	
	/**
	 * Load packed content first, then prepare default pixmap
	 */
	@Override
	public void setup() {
		final FileHandle fh = file;
		
		GifPlayerPreloader preloader = GifPlayerPreloader.getInstance();
		synchronized (preloader.preloadCounts) {
			preloader.preloadCounts.getAndIncrement(fh, 0, 1);
		}
		
		// Content is cached per file handle, so players of the same file share one parsed copy.
		PackedGifContent content = preloader.contents.get(fh);
		if (content == null) {
			TimeLog.Event tlog = TimeLog.begin("readPackedGif ", fh.name());
			content = new PackedGifContent();
			
			InputStream fis = fh.read();
			try {
				content.read(fis);
			} catch (IOException e) {
				e.printStackTrace();
				throw new GdxRuntimeException("Failed to read packed gif " + fh.name(), e);
			} finally {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
				TimeLog.end(tlog);
			}

			preloader.contents.put(fh, content);
		}
		this.content = content;

		// default pixmap
		framePixmap = new Pixmap(content.width, content.height, Pixmap.Format.RGBA8888);
		// Draws every frame from 0 upward, leaving the player on the last frame.
		seekFrame(getFrameCount() - 1);
	}

}
