/*
 * Resolves a name to a local file under assetFolder, and returns the superclass's internal handle
 * instead when GdxHelper.closeFile returns false for that local handle.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import common.gdx.GdxHelper;

/** {@link FileHandleResolver} that looks in the ext_assets/ folder first and falls back to internal files. */
public class LocalInternalFileHandleResolver extends InternalFileHandleResolver {
    public final String assetFolder;

    public LocalInternalFileHandleResolver() {
        super();
        assetFolder = "ext_assets/";
    }

    @Override
    public FileHandle resolve(final String fileName) {
        StringBuilder builder = new StringBuilder();
        builder.append(assetFolder);
        builder.append(fileName);
        final String path = builder.toString();
        final FileHandle result = Gdx.files.local(path);
        // Example: ui/skin.json is first tried as the local ext_assets/ui/skin.json; if closeFile
        // returns false, the internal ui/skin.json is returned.
        return !GdxHelper.closeFile(result) ? super.resolve(fileName) : result;
    }
}
