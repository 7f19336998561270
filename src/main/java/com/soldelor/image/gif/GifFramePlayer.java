/*
 * Plays a GIF one frame at a time by streaming it through a pooled FrameReader. seekFrame lazily
 * opens the stream and obtains a reader, then asks the reader to draw the requested frame into the
 * shared frame pixmap and records that frame's delay. Once the frame at lastIndex is drawn, the
 * stream is closed and the reader is returned to its pool, so the next seek starts over. nextFrame
 * wraps back to 0 after the last frame, and dispose returns every field to its empty state.
 */
package com.soldelor.image.gif;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.util.io.IOHelper;
import common.util.lang.LangHelper;

import java.io.InputStream;

public class GifFramePlayer implements IGifPlayer {
	//Cached reference, directly attempt getting most recent drawn frame
	public int 								currentIndex = -1;
	public Pixmap								frame;
	
	//Read state
	public int defaultDelay;
	public int delay;
	public int lastIndex;
	public InputStream stream;
	public FrameReader reader;

	@Override
	public int getFrameCount() {
		return lastIndex + 1;
	}

	@Override
	public Pixmap getFrame() {
		return frame;
	}
	
	@Override
	public int getDelay() {
		// A zero delay falls back to the most recent positive delay; frames with delays 10 then 0
		// both report 10.
		return delay == 0 ? defaultDelay : delay;
	}

	@Override
	public boolean isLastFrame() {
		if (currentIndex >= 0) {
			LangHelper.validate(currentIndex <= lastIndex);
		}
		// Returns false before any frame is drawn, because currentIndex is then -1.
		return currentIndex >= 0 && currentIndex == lastIndex;
	}
	
	@Override
	public void dispose() {
		UiHelper.disposeOne(frame);
		frame = null;
		
		IOHelper.closeQuietly(stream);
		stream = null;
		
		delay = 0;
		defaultDelay = 0;
		
		if (reader != null) {
			reader = reader.release();
		}
		
		// -1 marks "nothing drawn" and "last index unknown"; getFrameCount then reports 0.
		currentIndex = -1;
		lastIndex = -1;
	}
	
	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}
	
	public final InputStream openStream() {
		try {
			return this.getFile().read();
		} catch (Exception ex) {
			// Any failure to open the file, including a null handle from getFile, surfaces as a
			// NullPointerException.
			throw new NullPointerException();
		}
	}

	@Override
	public Pixmap nextFrame() {
		// Wraps to frame 0 once the last frame is reached; with lastIndex 3, index 3 goes to 0,
		// and -1 also goes to 0.
		return this.seekFrame(this.currentIndex >= this.lastIndex ? 0 : (this.currentIndex + 1));
	}

	@Override
	public Pixmap seekFrame(int id) {
		if (this.lastIndex >= 0) {
			LangHelper.validate(id <= this.lastIndex);
		}
		// Asking again for the frame already shown returns the cached pixmap without reading the
		// stream.
		if (id == this.currentIndex) {
			LangHelper.validate(this.frame != null);
			return frame;
		}
		
		if (this.reader == null) {
			this.stream = this.openStream();
			this.reader = FrameReader.framePool.obtain();
		}
		
		try {
			this.reader.drawFrame(this.stream, frame, id);
			this.delay = this.reader.delay;
			if (delay > 0) {
				// Remembers only positive delays, so getDelay has a value to fall back on.
				this.defaultDelay = this.delay;
			}
		} finally {
			// Runs in finally, so the stream is closed and the reader released after the last
			// frame even if drawFrame throws.
			if (id >= 0 && id == this.lastIndex) {
				IOHelper.closeQuietly(this.stream);
				this.stream = null;
				if (this.reader != null) {
					this.reader = this.reader.release();
				}
			}
		}
		
		this.currentIndex = id;
		return frame;
	}

	@Override
	public void setup() {
		// No file is bound to this player
		throw new NullPointerException();
	}
	
	public String toString() {
		return "GifFramePlayer[" + currentIndex + "/" + lastIndex + "]";
	}

	@Override
	public FileHandle getFile() {
		return null;
	}

}
