/*
 * Copies words from a source list into a shared selection, spreading them across the user-picked
 * symbols. It repeatedly picks the symbol with the lowest count in maxCopyCount and moves up to
 * rated source words whose key contains that symbol's key. The caller's maxCopyCount is updated,
 * so counts persist across calls that share it. A symbol that matches nothing is dropped, and the
 * loop stops when the source, the symbols or the candidates run out.
 */
package com.belraren.api.support;

import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.model.DictionaryWord;

import common.gdx.utils.ArrayUtilsGDX;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class WordsCopier
{

	/**
	 * Sources that are a List are used in their current order. Any other collection is copied into
	 * a pooled ArrayList and sorted with comparator first.
	 */
	public static void copyMatching(Collection<DictionaryWord> selected, Collection<DictionaryWord> list, int rated,
			ArrayList<DictionaryWord> userPicked, ObjectIntMap<DictionaryWord> maxCopyCount, Comparator<? super DictionaryWord> comparator)
	{
		if (list instanceof List)
		{
			copyMatchingFromList(selected, (List<DictionaryWord>) list, rated, userPicked, maxCopyCount);
		} else
		{
			ArrayList<DictionaryWord> array = LangHelper.toArrayList(list);
			ArrayUtils.sortWith(array, comparator);
			copyMatchingFromList(selected, array, rated, userPicked, maxCopyCount);
			PoolLv1.release(array);
		}

	}

	public static void copyMatchingFromList(Collection<DictionaryWord> selected, List<DictionaryWord> list, int rated, ArrayList<DictionaryWord> userPicked,
			ObjectIntMap<DictionaryWord> maxCopyCount)
	{
		// Nothing is copied when the source or the picked symbols are empty.
		if (ArrayUtils.isNullOrEmptyCollection(list)) return;
		if (ArrayUtils.isNullOrEmptyCollection(userPicked)) return;
		ArrayList<DictionaryWord> moveList = LangHelper.newEmptyArrayList();

		ArrayList<DictionaryWord> toGive = LangHelper.<DictionaryWord>cloneArrayList(userPicked);
		for (DictionaryWord word : toGive)
		{
			// Adding 0 with default 0 registers each picked word without changing a count it
			// already has.
			maxCopyCount.getAndIncrement(word, 0, 0);
		}

		// Working copy of the counts. Symbols are struck from it when they match nothing, while
		// maxCopyCount keeps them.
		ObjectIntMap<DictionaryWord> toGiveRemains = PoolLv2.get(ObjectIntMap.class);
		toGiveRemains.putAll(maxCopyCount);

		DictionaryWord dwordMin = ArrayUtilsGDX.minKey(toGiveRemains);
		if(dwordMin == null)
		{
			dwordMin = ArrayUtils.getOrDefaultAt(userPicked, userPicked.indexOf(dwordMin)+1, IArrayUtils.firstElementOfList(userPicked));
		}

		while (ArrayUtils.isNullOrEmptyCollection(list) == false && dwordMin != null)
		{
			if (ArrayUtils.isNullOrEmptyCollection(toGive)) break;

			ArrayUtils.clearList(moveList);
			// Moves, not copies, so matched words leave the source and cannot be taken again for
			// another symbol.
			ArrayUtils.moveMatching(list, moveList, DictionaryWord.keyContainsMatcher, dwordMin.Key, 0, Integer.MAX_VALUE, rated);

			int movedSize = IArrayUtils.sizeOf(moveList);
			if (movedSize > 0)
			{
				if (moveList != null) selected.addAll(moveList);

				// Example with counts {A: 2, B: 0}: B is picked, and 3 matches raise it to 3, so
				// A, now lowest at 2, is picked next.
				maxCopyCount.getAndIncrement(dwordMin, 0, movedSize);
				toGiveRemains.getAndIncrement(dwordMin, 0, movedSize);
				dwordMin = ArrayUtilsGDX.minKey(toGiveRemains);
			} else
			{
				// No word in the source contains this symbol, so it is removed from both working
				// structures and the next lowest symbol is tried.
				toGive.remove(dwordMin);
				toGiveRemains.remove(dwordMin, 0);
				dwordMin = ArrayUtilsGDX.minKey(toGiveRemains);
			}
		}
		PoolLv2.free(toGiveRemains);

		LangHelper.releaseLists(moveList, toGive);
	}
}
