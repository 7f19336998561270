package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.files.FileHandle;

import common.gdx.utils.StringBuildHelper;

/**
 * Resolves audio files inside a fixed folder, appending the ogg-file extension.
 */
public class AudioFileHandleResolver extends LocalInternalWebGlFileHandleResolver {
	public final String folder;
	public AudioFileHandleResolver(final String folder) {
		super();
		this.folder = folder;
	}

	@Override
	public FileHandle resolve(final String fileName) {
		// Folder, name and ".ogg" are joined as given, e.g. "sfx/" and "hit" give "sfx/hit.ogg",
		// so the folder must end with its own separator.
		return super.resolve(StringBuildHelper.acquire().formatThree(folder, fileName, ".ogg"));
	}
}
