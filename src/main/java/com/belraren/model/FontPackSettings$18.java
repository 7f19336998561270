package com.belraren.model;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.load.FontPacked;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.stream.Stream;

/**
 * Selects settings needing generation whose output file is absent from outDir. outDir must be set
 * before run is called.
 */
public final class FontPackSettings$18 implements EachElementAction {

	public File outDir;

	@Override
	public boolean run(Object element, int index) {
		FontPackSettings o = (FontPackSettings) element;
		if (o.needGenerate) {
			// Refreshes the cached hashed name first, so a bad outputName throws before any file
			// check.
			o.getHashedOutputName();
			if (StringHelper.isEmpty(o.charset) || StringHelper.isEmpty(o.actorNames)) {
				return false;
			}
			File finalOutFile = new File(outDir, o.getHashedOutputName());
			if (finalOutFile.exists()) {
				return false;
			}
			try {
				if (finalOutFile.exists()) {
					BitmapFont.BitmapFontData f = FontPacked.deserializeFont(new FileHandle(finalOutFile), false);

					if (Stream.of(f.getImagePaths()).allMatch(path -> new File(path).exists())) {
						return false;
					}
				}
			} catch (Exception e1) {
				// Read failures are only printed, and the element is still selected.
				e1.printStackTrace();
			}

			return true;
		}
		return false;
	}

}
