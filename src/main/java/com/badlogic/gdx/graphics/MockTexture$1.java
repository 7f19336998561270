package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsyncTextureLoader;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loader that builds MockTexture instances, so assets resolve without creating GL textures.
 */
public final class MockTexture$1 extends AsynchronousAssetLoader {

		public Texture texture;

		protected MockTexture$1() {
			super(null);
		}

		@Override
		public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameters) {
			AsyncTextureLoader.TextureParameter parameter = (AsyncTextureLoader.TextureParameter) parameters;
			// Supplied texture data takes precedence over the file. Otherwise the size is read
			// from the file header.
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
			AsyncTextureLoader.TextureParameter parameter = (AsyncTextureLoader.TextureParameter) parameters;
			// Filter and wrap are passed on only when parameters were given; on MockTexture both
			// setters do nothing.
			if (parameter != null) {
				texture.setFilter(parameter.minFilter, parameter.magFilter);
				texture.setWrap(parameter.uWrap, parameter.vWrap);
			}
			return texture;
		}

}
