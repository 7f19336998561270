package com.belraren.model.common;

import com.belraren.api.statisic.JTest;

/**
 * Test fixture for DictionaryCollectWordsRunnable, with wordsSize set to 500.
 */
public class DictionaryCollectWordsRunnableTest extends JTest {
	public int wordsSize = 500;
}
