/*
 * Saves the words of one dictionary part: `run` keeps the words whose extra-part key equals 4,
 * writes them under `root` with the given packing and serialize settings, then releases the
 * selection.
 */
package com.belraren.api;

import com.belraren.model.DictionaryWord;

import common.gdx.api.localization.XLSApi;
import common.util.array.ArrayUtils;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;

public final class SaveDictionaryTask implements Runnable
{
	public final ArrayList dict;
	public final File root;
	public final boolean packBinaries;
	public final XLSApi.SerializeConfig config;

	public SaveDictionaryTask(ArrayList dict, File root, boolean packBinaries, XLSApi.SerializeConfig config)
	{
		this.dict = dict;
		this.root = root;
		this.packBinaries = packBinaries;
		this.config = config;
	}

	@Override
	public void run()
	{
		// The selection is a separate pooled list, so `dict` is not modified by this task.
		ArrayList wordPart = ArrayUtils.selectByKey(dict, DictionaryWord.extraPartKey, 4);

		WordsDatabaseApi.saveDictionaryToFile(root, wordPart, false, packBinaries, config);

		PoolLv1.release(wordPart);
	}
}
