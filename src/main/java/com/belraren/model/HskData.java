/*
 * Holds HSK text; clearing drops the text and split sentence, then queues a tagged no-op task.
 */
package com.belraren.model;

import common.util.lang.LangHelper;

import java.util.List;

public class HskData {

	public String hskData;

	public void clearHskData() {
		this.hskData = null;

		this.splitSentence = null;
		LangHelper.fallbackLoadExecutor.executeTagged("HskData.collectHskData",
				new HskDataNoOpTask(this));
	}

	@Deprecated
	public List<DictionaryWord> splitSentence;
}
