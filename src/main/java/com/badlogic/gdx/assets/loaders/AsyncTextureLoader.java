/*
 * Loads a Texture in two stages that share the single loaderInfo object. loadAsync reads or takes
 * the TextureData and prepares it, then loadSync turns that data into a Texture and applies filter
 * and wrap settings. The state lives in one field rather than per file, so each loadSync uses
 * whatever the latest loadAsync left there. The two stages must therefore run in order, for one
 * file at a time. No dependencies are declared.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

import common.util.time.TimeLog;

public class AsyncTextureLoader extends AsynchronousAssetLoader<Texture,AsyncTextureLoader.TextureParameter> {

	public static class TextureLoaderInfo {
		public String filename;
		public TextureData data;
		public Texture texture;
	}

	public TextureLoaderInfo loaderInfo = new TextureLoaderInfo();

	public AsyncTextureLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	public void loadAsync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		loadTextureData(fileName, file, parameter);
	}

	public Texture loadSync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		return createTexture(parameter);
	}

	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, TextureParameter parameter) {
		return noDependencies();
	}

	@SuppressWarnings("all")
	public void loadTextureData (String fileName, FileHandle file, TextureParameter parameter) {
		loaderInfo.filename = fileName;
		TextureData data = null;
		// Supplied TextureData is used instead of loading from the file. The parameter's texture
		// is still carried over so that createTexture can load into it.
		if (parameter != null && parameter.textureData != null) {
			data = parameter.textureData;
			loaderInfo.texture = parameter.texture;
			loaderInfo.data = data;
		} else {
			loaderInfo.texture = null;
			Pixmap.Format format = null;
			boolean useMipMaps = false;
			if (parameter != null) {
				format = parameter.format;
				useMipMaps = parameter.genMipMaps;
				loaderInfo.texture = parameter.texture;
			}
			TimeLog.Event e = TimeLog.begin("loadAsync",file.name());
			loaderInfo.data = TextureData.Factory.loadFromFile(file, format, useMipMaps);
			TimeLog.end(e);
		}
		// Data that did not arrive prepared is prepared here in the async stage, so createTexture
		// only has to build or fill the Texture.
		if (!loaderInfo.data.isPrepared()) loaderInfo.data.prepare();
	}

	@SuppressWarnings("deprecation")
	public Texture createTexture (TextureParameter parameter) {
		TextureLoaderInfo info = loaderInfo;
		if (info == null) {
			return null;
		}
		Texture texture;
		// When the parameter names a target texture, the data is loaded into that existing object
		// instead of creating a new one.
		if (info.texture != null) {
			texture = info.texture;
			texture.load(info.data);
		} else {
			texture = new Texture(info.data);
		}
		// Filters and wrap are set only when a parameter is given; the TextureParameter defaults
		// are Nearest and ClampToEdge.
		if (parameter != null) {
			texture.setFilter(parameter.minFilter, parameter.magFilter);
			texture.setWrap(parameter.uWrap, parameter.vWrap);
		}
		return texture;
	}

	static public class TextureParameter extends AssetLoaderParameters<Texture> {
		/** the format of the final Texture, optional **/
		public Pixmap.Format format = null;
		/** whether to generate mipmaps **/
		public boolean genMipMaps = false;
		/** the texture to put the TextureData in, optional **/
		public Texture texture = null;
		/** TextureData to use, optional. When set, format and genMipMaps are ignored **/
		public TextureData textureData = null;
		public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureWrap uWrap = Texture.TextureWrap.ClampToEdge;
		public Texture.TextureWrap vWrap = Texture.TextureWrap.ClampToEdge;
	}

	/**
	 * null stands for no dependencies.
	 */
	public Array<AssetDescriptor> noDependencies () {
		return null;
	}

}
