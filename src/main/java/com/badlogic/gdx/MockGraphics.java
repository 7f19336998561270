/*
 * Reports a fixed-size display that has no OpenGL context. Width and height are plain public
 * fields, returned by getWidth, getHeight and both back-buffer getters; density is 1, and every
 * other query answers 0, false or null. Setters and mode changes do nothing, so the reported size
 * changes only when code writes the fields directly.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

public class MockGraphics implements Graphics{

	/**
	 * Defaults to 480 by 800; any write to these public fields shows up at once in getWidth,
	 * getHeight and the back-buffer getters.
	 */
	public int width=480;
	public int height=800;

    /**
     * No GL context exists: both GL getters return null and the GL setters discard their argument,
     * so code that dereferences the GL object throws a NullPointerException.
     */
    @Override
    public boolean isGL30Available() {
        return false;
    }

    @Override
    public GL20 getGL20() {
        return null;
    }

    @Override
    public GL30 getGL30() {
        return null;
    }

    @Override
    public void setGL20(GL20 p0) {
    }

    @Override
    public void setGL30(GL30 p0) {
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * The back buffer equals the logical size, so a scale such as getBackBufferWidth() /
     * getWidth() works out to 480 / 480 = 1.
     */
    @Override
    public int getBackBufferWidth() {
        return width;
    }

    @Override
    public int getBackBufferHeight() {
        return height;
    }

    @Override
    public int getSafeInsetLeft() {
        return 0;
    }

    @Override
    public int getSafeInsetTop() {
        return 0;
    }

    @Override
    public int getSafeInsetBottom() {
        return 0;
    }

    @Override
    public int getSafeInsetRight() {
        return 0;
    }

    @Override
    public long getFrameId() {
        return 0;
    }

    /**
     * Frame timing is frozen: delta, raw delta, frame id and frames per second are all 0, apart
     * from MockApplication's own deltaSeconds.
     */
    @Override
    public float getDeltaTime() {
        return 0;
    }

    @Override
    public float getRawDeltaTime() {
        return 0;
    }

    @Override
    public int getFramesPerSecond() {
        return 0;
    }

    /**
     * Returns null rather than a GraphicsType constant.
     */
    @Override
    public GraphicsType getType() {
        return null;
    }

    @Override
    public GLVersion getGLVersion() {
        return null;
    }

    @Override
    public float getPpiX() {
        return 0;
    }

    @Override
    public float getPpiY() {
        return 0;
    }

    @Override
    public float getPpcX() {
        return 0;
    }

    @Override
    public float getPpcY() {
        return 0;
    }

    /**
     * A density of 1 leaves sizes scaled by density unchanged, for example 24 * 1 = 24.
     */
    @Override
    public float getDensity() {
        return 1;
    }

    @Override
    public boolean supportsDisplayModeChange() {
        return false;
    }

    @Override
    public Monitor getPrimaryMonitor() {
        return null;
    }

    @Override
    public Monitor getMonitor() {
        return null;
    }

    /**
     * The monitor and display-mode getters return null, not empty arrays, so callers must check
     * for null before iterating.
     */
    @Override
    public Monitor[] getMonitors() {
        return null;
    }

    @Override
    public DisplayMode[] getDisplayModes() {
        return null;
    }

    @Override
    public DisplayMode[] getDisplayModes(Monitor p0) {
        return null;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return null;
    }

    @Override
    public DisplayMode getDisplayMode(Monitor p0) {
        return null;
    }

    /**
     * Both mode changes report false and leave width and height as they were.
     */
    @Override
    public boolean setFullscreenMode(DisplayMode p0) {
        return false;
    }

    @Override
    public boolean setWindowedMode(int p0, int p1) {
        return false;
    }

    @Override
    public void setTitle(String p0) {
    }

    @Override
    public void setUndecorated(boolean p0) {
    }

    @Override
    public void setResizable(boolean p0) {
    }

    @Override
    public void setVSync(boolean p0) {
    }

    @Override
    public BufferFormat getBufferFormat() {
        return null;
    }

    @Override
    public boolean supportsExtension(String p0) {
        return false;
    }

    @Override
    public void setContinuousRendering(boolean p0) {
    }

    @Override
    public boolean isContinuousRendering() {
        return false;
    }

    @Override
    public void requestRendering() {
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public Cursor newCursor(Pixmap p0, int p1, int p2) {
        return null;
    }

    @Override
    public void setCursor(Cursor p0) {
    }

    @Override
    public void setSystemCursor(Cursor.SystemCursor p0) {
    }
}
