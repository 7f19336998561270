package com.badlogic.gdx;

import com.badlogic.gdx.graphics.glutils.GLVersion;

/**
 * Fixed 480 by 800 surface unless width or height is reassigned. Other queries report false, zero
 * or null.
 */
public class MockGraphics implements Graphics{

	public int width=480;
	public int height=800;

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int l() {
		return width;
	}

	@Override
	public int q() {
		return height;
	}

	@Override
	public long g() {
		return 0;
	}

	@Override
	public boolean h() {
		return false;
	}

	@Override
	public boolean i(int width, int height) {
		return false;
	}

	@Override
	public boolean j() {
		return false;
	}

	@Override
	public GLVersion k() {
		return null;
	}

	@Override
	public int m() {
		return 0;
	}

	@Override
	public boolean n(String extension) {
		return false;
	}

	@Override
	public float o() {
		return 1;
	}

	@Override
	public boolean p() {
		return false;
	}

	@Override
	public void r() {
	}

	@Override
	public DisplayMode s() {
		return null;
	}

	@Override
	public boolean t() {
		return false;
	}

	@Override
	public boolean u(DisplayMode mode) {
		return false;
	}
	
}
