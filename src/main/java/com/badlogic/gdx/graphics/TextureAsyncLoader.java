package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsyncTextureLoader;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import common.util.lang.LangHelper;

//Texture loader that decodes textures on a background thread.
public class TextureAsyncLoader extends AsynchronousAssetLoader {
    /**
     * Holds the texture between the asynchronous and synchronous steps. Because the field is
     * shared, one loader handles one load at a time.
     */
    public Texture texture;

    public TextureAsyncLoader(FileHandleResolver resolver) {
        super(resolver);
    }

	/**
	 * null stands for no dependencies.
	 */
	public Array emptyDependencies() {
		return null;
	}
    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameters) {
        prepareTexture(file, (AsyncTextureLoader.TextureParameter) parameters);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameters) {
        return emptyDependencies();
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameters) {
        return loadSync((AsyncTextureLoader.TextureParameter) parameters);
    }

    //asynchronous part of the loading
    public void prepareTexture (FileHandle file, AsyncTextureLoader.TextureParameter parameter) {
        // The texture field is cleared at the end of each load, so supplied data is used later in
        // loadSync.
        TextureData data = parameter == null ? null : parameter.textureData;
        if (data != null) {
            if (this.texture != null) {
                this.texture.load(data);
            }
        } else {
            // parameter may be null here. b and c are passed as the format and mip-map flag,
            // and decoding uses the heavy executor.
            texture = TextureAsync.create(LangHelper.pickHeavyExecutor(), file,
                    parameter == null ? null : parameter.format, parameter != null && parameter.genMipMaps);
        }
    }

    //synchronous part of the loading
    public Texture loadSync(AsyncTextureLoader.TextureParameter parameter) {
        // A plain Texture is built from supplied data only when prepareTexture produced none.
        if (texture == null && parameter != null && parameter.textureData != null) {
            texture = new Texture(parameter.textureData);
        }

        if (parameter != null) {
            // Filter and wrap are applied on every load; on TextureAsync they take effect through
            // applyGl.
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.uWrap, parameter.vWrap);
        }
        Texture result = texture;
        texture = null;
        return result;
    }
}
