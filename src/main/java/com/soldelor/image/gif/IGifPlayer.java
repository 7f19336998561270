package com.soldelor.image.gif;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Disposable;

import common.gdx.app.SetupListener;

/**
 * GifPlayer
 */
public interface IGifPlayer extends Disposable, SetupListener {
	public FileHandle getFile();
	@Override
	public void dispose();

	/**
	 * Get total frame of this gif
	 */
	public int getFrameCount();

	/**
	 * Get this frame delay
	 */
	public int getDelay();

	/**
	 * Is current frame is last frame
	 */
	public boolean isLastFrame();

	/**
	 * Get index of most recent drawn frame
	 */
	public int getCurrentIndex();

	/**
	 * Get most recent drawed frame
	 */
	public Pixmap getFrame();

	/**
	 * Draw next frame
	 */
	public Pixmap nextFrame();

	/**
	 * Draw frame specified
	 */
	public Pixmap seekFrame(int index);
}
