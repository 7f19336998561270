/*
 * Test subclass that captures moved batches instead of posting them. postMovedItems appends each
 * batch to collectedWords, releases the batch and returns false, so the mover schedules its own
 * next pass.
 */
package com.belraren.model.common;

import com.belraren.api.statisic.JTest;
import com.belraren.model.DictionaryWord;

import common.util.IArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;

public class DictionaryCollectWordsRunnableTest extends JTest {
	public int wordsSize = 500;

	public static class CapturingCollectWordsRunnable extends DictionaryCollectWordsRunnable {
		public DictionaryCollectWordsRunnableTest outer;

		@Override
		public boolean postMovedItems(ArrayList<DictionaryWord> movedItems) {
			System.out.println("Dictionary " + movedItems);
			IArrayUtils.addAllList(collectedWords, movedItems);
			LangHelper.releaseList(movedItems);
			return false;
		}

		protected CapturingCollectWordsRunnable() {
			super(null, null, null, null, null, null, null);
		}

		/**
		 * The constructor leaves this null.
		 */
		public ArrayList collectedWords;
	}
}
