package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import common.util.lang.LangHelper;

/**
 * Texture with no GL object. Binding, disposal and the parameter setters do nothing, and only the
 * size queries reach the data.
 */
public class MockTexture extends Texture {

	public FileHandle file;

	public MockTexture(FileHandle file) {
		super(0, 0, new MockTextureData(file));
		this.file = file;
	}

	public MockTexture(TextureData data) {
		super(0, 0, data);
	}

	@Override
	public void U(TextureData data) {
		g = data;
	}

	@Override
	public void i(int unit) {}
	
	@Override
	public void dispose() {}

	@Override
	public void W() {};

	/**
	 * A zero size is rejected with the file in the message. file is null when this texture was
	 * built from TextureData.
	 */
	@Override
	public int L() {
		int width = g.getWidth();
		LangHelper.validate(width != 0, "getWidth = 0, " + file);
		return width;
	}

	@Override
	public int A() {
		int height =  g.getHeight();
		LangHelper.validate(height != 0, "getHeight = 0, " + file);
		return height;
	}

	@Override
	public void m(TextureFilter minFilter, TextureFilter magFilter) {}

	@Override
	public void n(TextureWrap u, TextureWrap v) {
	}

	@Override
	public void r() {
	}
}
