/*
 * Subclasses BitmapFontLoader with a null resolver behind a protected constructor. Both
 * getDependencies and loadSync end by throwing NullPointerException, so this loader returns
 * neither dependencies nor a font.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;

public class RestorableBitmapFontLoader extends BitmapFontLoader{

    protected RestorableBitmapFontLoader() {
        super(null);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file,
                                                  BitmapFontParameter parameter) {
        new Array<AssetDescriptor>();
        throw new NullPointerException();
    }

    @Override
    public BitmapFont loadSync(AssetManager manager, String fileName, FileHandle file, BitmapFontParameter parameter) {
        throw new NullPointerException();
    }
}
