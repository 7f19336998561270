/*
 * Saves one part of a dictionary word list: `run` keeps only the words whose part index equals
 * `index`, writes that subset under `root` through `WordsDatabaseApi`, then returns the temporary
 * list to its pool.
 */
package com.belraren.api;

import com.belraren.model.DictionaryWord;

import common.gdx.api.localization.XLSApi;
import common.util.array.ArrayUtils;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;

/**
 * Saves the part of the dictionary selected by the given index
 */
public final class SaveDictionaryPartTask implements Runnable
{
	public final ArrayList dict;
	public final int index;
	public final File root;
	public final boolean packBinaries;
	public final XLSApi.SerializeConfig config;

	public SaveDictionaryPartTask(ArrayList dict, int index, File root, boolean packBinaries, XLSApi.SerializeConfig config)
	{
		this.dict = dict;
		this.index = index;
		this.root = root;
		this.packBinaries = packBinaries;
		this.config = config;
	}

	@Override
	public void run()
	{
		// The selection is a new list taken from `PoolLv1`, so `dict` itself is left unchanged and
		// can be shared by several tasks that use different indexes.
		ArrayList wordPart = ArrayUtils.selectByKey(dict, DictionaryWord.partIndexKey, index);

		WordsDatabaseApi.saveDictionaryToFile(root, wordPart, false, packBinaries, config);

		// The subset goes back to the pool after the save, so it must not be kept or used once
		// `run` returns.
		PoolLv1.release(wordPart);
	}
}
