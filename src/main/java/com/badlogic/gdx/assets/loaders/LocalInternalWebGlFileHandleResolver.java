/*
 * Uses the same local-first lookup as LocalInternalFileHandleResolver. On WebGL it also requires a
 * registered WebGlFileStorageApi and accepts names that already include the asset folder.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import common.gdx.GdxHelper;
import common.gdx.api.common.WebGlFileStorageApi;
import common.gdx.app.App;

/** {@link FileHandleResolver} that looks in the ext_assets/ folder first and falls back to internal files. */
public class LocalInternalWebGlFileHandleResolver extends InternalFileHandleResolver {
    public final String assetFolder;

    public LocalInternalWebGlFileHandleResolver() {
        super();
        assetFolder = "ext_assets/";
    }

    public FileHandle resolve(final String fileName) {
        StringBuilder builder = new StringBuilder();
        builder.append(assetFolder);
        builder.append(fileName);
        String path = builder.toString();
        WebGlFileStorageApi api = App.findApi(WebGlFileStorageApi.class);
        final FileHandle result;
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            // A name that already contains ext_assets/ is used as is, so the folder is not
            // prefixed twice. For example, ext_assets/a.png stays ext_assets/a.png instead of
            // becoming ext_assets/ext_assets/a.png.
            if (fileName.contains(assetFolder)) path = fileName;
            // On WebGL, if no WebGlFileStorageApi is registered, resolution ends with a
            // NullPointerException.
            if (api == null)
                throw new NullPointerException();
            result = Gdx.files.local(path);
        } else {
            if (api != null){
				result = Gdx.files.local(path);
            }else {
                result = Gdx.files.local(path);
            }
        }
        return !GdxHelper.closeFile(result) ? super.resolve(fileName) : result;
    }
}
