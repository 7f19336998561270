/*
 * Texture that never touches GL: bind, filter, wrap, reload and dispose do nothing, and load only
 * stores the data. Its size comes from that data, normally a MockTextureData that reads the image
 * header. The nested loader builds such textures for an AssetManager.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsyncTextureLoader;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.utils.Array;

import common.util.lang.LangHelper;

public class MockTexture extends Texture {

	public FileHandle file;

	public MockTexture(FileHandle file) {
		// Target and handle are both 0, so no GL texture object exists for this instance.
		super(0, 0, new MockTextureData(file));
		this.file = file;
	}

	/**
	 * file stays null here, so a failed size check reports null in its message.
	 */
	public MockTexture(TextureData data) {
		super(0, 0, data);
	}

	@Override
	public void load(TextureData data) {
		this.data = data;
	}

	@Override
	public void bind(int unit) {}
	
	@Override
	public void dispose() {}

	@Override
	public void bind() {};

	@Override
	public int getWidth() {
		int width = data.getWidth();
		// Fails when the header could not be read and the width stayed 0.
		LangHelper.validateWithMessage(width != 0, "getWidth = 0, " + file);
		return width;
	}

	@Override
	public int getHeight() {
		int height =  data.getHeight();
		LangHelper.validateWithMessage(height != 0, "getHeight = 0, " + file);
		return height;
	}

	@Override
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {}

	@Override
	public void setWrap(TextureWrap u, TextureWrap v) {
	}

	@Override
	public void reload() {
	}

	public static final class MockTextureLoader extends AsynchronousAssetLoader {

			public Texture texture;

			protected MockTextureLoader() {
				super(null);
			}

			@Override
			public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameters) {
				// Supplied texture data wins; otherwise the size is read from the file header.
				AsyncTextureLoader.TextureParameter parameter = (AsyncTextureLoader.TextureParameter) parameters;
				if (parameter != null && parameter.textureData != null) {
					texture = new MockTexture(parameter.textureData);
				} else {
					texture= new MockTexture(file);
				}
			}

			@Override
			public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameters) {
				return null;
			}

			@Override
			public Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameters) {
				// Filter and wrap are no-ops on MockTexture, so this only keeps the same call
				// order as the real loader.
				AsyncTextureLoader.TextureParameter parameter = (AsyncTextureLoader.TextureParameter) parameters;
				if (parameter != null) {
					texture.setFilter(parameter.minFilter, parameter.magFilter);
					texture.setWrap(parameter.uWrap, parameter.vWrap);
				}
				return texture;
			}

	}
}
