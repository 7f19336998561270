package com.belraren.model.common;

import com.belraren.model.DictionaryWord;

import common.util.IArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;

/**
 * Captures batches into collectedWords instead of posting them to the UI thread.
 */
public class DictionaryCollectWordsRunnableTest$1 extends DictionaryCollectWordsRunnable {
	public DictionaryCollectWordsRunnableTest outer;

	@Override
	public boolean postMovedItems(ArrayList<DictionaryWord> movedItems) {
		System.out.println("Dictionary " + movedItems);
		IArrayUtils.addAllList(collectedWords, movedItems);
		LangHelper.releaseList(movedItems);
		// Returning false makes the mover's finally schedule the next move itself.
		return false;
	}

	protected DictionaryCollectWordsRunnableTest$1() {
		super(null, null, null, null, null, null, null);
	}

	/**
	 * Must be set before the first batch arrives.
	 */
	public ArrayList collectedWords;
}
