/*
 * Collects dictionary words that match the entered text into a pooled synchronized list on one
 * executor, while a second runnable on another executor takes that list apart batch by batch,
 * filters each batch and hands it to the UI thread through LinkToGdxUIRunnable. The collector sets
 * isCollected when it ends without requeueing itself, and the mover sets isBinded once it is
 * cancelled. isAllDone is built with createAnd from both flags, and its listener releases the
 * shared list. cancelCollection starts both runnables. The move loop keeps itself alive: each pass
 * either posts a batch, whose UI runnable schedules the next pass, or schedules the next pass
 * itself.
 */
package com.belraren.model.common;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.ValueChange;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.HSKFilterHolder;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.model.DictionaryWord;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.impl.SynchronizedList;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryCollectWordsRunnable extends NamedRunnable {
	public boolean collectByPinyin = false;
	public final Hboolean isCollected, isBinded;
	public HBooleanSum isAllDone;
	public boolean initial;
	public NamedRunnable moveToUiRunnable;
	public SynchronizedList<DictionaryWord> collectInto;
	public TaskExecutor collectExecutor, moveExecutor;
	public GenericScreen currentScreen;
	public ArrayList<NamedRunnable> toCancel;
	public EachElementAction<DictionaryWord> filter;
	public ModelItemList uiModelItemList;
	public final String enteredText;

	public OnTrueValueRun releaseCollectInto = new OnTrueValueRun() {
		@Override
		public void run() {
			DictionaryCollectWordsRunnable r = DictionaryCollectWordsRunnable.this;
			SynchronizedList<DictionaryWord> list = r.collectInto;
			if (list != null) {
				LangHelper.releaseSyncList(list);
				r.collectInto = null;
			}
		}
	};

	/**
	 * The constructor only prepares state and starts nothing; the work is queued by
	 * cancelCollection.
	 */
	public DictionaryCollectWordsRunnable(TaskExecutor executor, TaskExecutor moveExecutor,
			String enteredText, ArrayList<NamedRunnable> toCancel, EachElementAction<DictionaryWord> filter,
			GenericScreen currentScreen, ModelItemList uiModelItemList) {
		super("collectWordsForDictShow:" + enteredText);
		Hboolean collected = new Hboolean(false);
		collected.name = "DictionaryCollectWords.isCollected";
		isCollected = collected;
		Hboolean binded = new Hboolean(false);
		binded.name = "DictionaryCollectWords.isBinded";
		isBinded = binded;
		isAllDone = HBooleanSum.createAnd("DictionaryCollectWords.isAllDone", isCollected, isBinded);
		initial = true;
		// The list comes from SynchronizedList.pool and is given back by releaseCollectInto, which
		// also nulls the field so a second release is skipped.
		SynchronizedList<DictionaryWord> syncList = SynchronizedList.pool.obtain();
		syncList.list = LangHelper.newEmptyArrayList();
		collectInto = syncList;
		moveToUiRunnable = new NamedRunnable("LinkDictionary:") {
			@Override
			public void run() {
				boolean posted = false;
				try {
					ModelItemList uiList = DictionaryCollectWordsRunnable.this.uiModelItemList;
					// A UI list that has left the stage cancels the mover, so batches stop being
					// posted to a list that is no longer displayed.
					if (uiList != null && uiList.getStage() == null) {
						cancel();
						return;
					}
					if (isCancel()) {
						return;
					}
					ArrayList<DictionaryWord> moveTo = takeFilteredItems();
					{
						// The first take may have run before the collector finished, so after
						// isCollected turns true one more take picks up any words added in
						// between; only then is the result final.
						if (isCollected.isTrue() && ArrayUtils.isNullOrEmptyCollection(moveTo)) {
							LangHelper.releaseList(moveTo);
							moveTo = takeFilteredItems();
							if (ArrayUtils.isNullOrEmptyCollection(moveTo)) {
								// nothing found: the empty batch clears the words of the text before
								if (initial && moveTo != null) {
									// On the first pass an empty batch is still posted, so the UI
									// list gets its initial update even when nothing matched.
									posted = postMovedItems(moveTo);
									return;
								}
								PoolLv1.release(moveTo);
								cancel();
								return;
							}
						}
						if (isCancel()) {
							return;
						}
						// The collector is still running and nothing is ready yet; returning with
						// posted false makes the finally block queue another pass.
						if (ArrayUtils.isNullOrEmptyCollection(moveTo)) {
							if (moveTo != null) {
								LangHelper.releaseList(moveTo);
							}
							return;
						}
					}
					posted = postMovedItems(moveTo);
				} finally {
					// In the shown code isBinded is set true only here, so isAllDone can complete
					// only after the mover is cancelled.
					if (isCancel()) {
						isBinded.setValue(true);
					}
					// a posted batch schedules the next move itself after it is shown
					if (!isCancel() && !posted) {
						scheduleMove();
					}
				}
			}

			/** takes the next batch that is not empty after filtering, or an empty one when nothing is left */
			public ArrayList<DictionaryWord> takeFilteredItems() {
				// Example with a filter: the first batch is filtered down to empty and released,
				// the loop takes a second batch, the filter keeps a word, and continue leads to
				// the break that returns it. Without a filter the first batch taken is returned as
				// it is.
				ArrayList<DictionaryWord> moveTo = null;
				while (true) {
					if (ArrayUtils.isNullOrEmptyCollection(moveTo)) {
						moveTo = ArrayUtils.takeAndRemove(collectInto, 1);
						if (!ArrayUtils.isNullOrEmptyCollection(moveTo)) {
							EachElementAction<DictionaryWord> filter2 = DictionaryCollectWordsRunnable.this.filter;
							if (filter2 != null) {
								ArrayUtils.keepIf(moveTo, filter2);
								if (!ArrayUtils.isNullOrEmptyCollection(moveTo)) {
									continue;
								} else {
									PoolLv1.release(moveTo);
								}
							} else {
								break;
							}
						} else {
							break;
						}
					} else {
						break;
					}
				}
				return moveTo;
			}
		};
		// An HSKFilterHolder that reports empty is treated as no filter, which keeps the pinyin
		// limit at 200 and lets the mover skip filtering.
		if (filter instanceof HSKFilterHolder) {
			if (((HSKFilterHolder) filter).isEmpty()) {
				filter = null;
			}
		}
		this.moveExecutor = moveExecutor;
		isAllDone.addListener(releaseCollectInto);
		this.collectExecutor = executor;
		this.currentScreen = currentScreen;
		this.enteredText = enteredText;
		this.toCancel = toCancel;
		this.filter = filter;
		this.uiModelItemList = uiModelItemList;
		// Text with no Chinese characters is searched as pinyin; any other text is searched by its
		// characters.
		collectByPinyin = !StringHelper.containsChinese(enteredText);
		StringHelper.containsChinese(enteredText);
		isCollected.setValue(false);
		isBinded.setValue(false);
	}

	/**
	 * Returns true so the mover does not reschedule itself; the posted LinkToGdxUIRunnable calls
	 * scheduleMove once it has run on the UI thread.
	 */
	public boolean postMovedItems(ArrayList<DictionaryWord> movedItems) {
		LinkToGdxUIRunnable moveToOuterTread = LinkToGdxUIRunnable.pool
				.obtain();
		moveToOuterTread.parent = this;
		moveToOuterTread.movedItems = movedItems;
		GdxHelper.postRunnable(moveToOuterTread);
		return true;
	}

	public void scheduleMove() {
		moveExecutor.executeNamed(moveToUiRunnable);
	}

	/**
	 * Starts the collector and the mover and adds both to toCancel. A listener on the current
	 * screen cancels the collector as soon as the screen changes, and that listener is removed
	 * once isAllDone turns true.
	 */
	public void cancelCollection() {
		final ValueChange screenListener = new ValueChange() {
			@Override
			public void onChange(Object oldValue, Object newValue) {
				onScreenChanged((GenericScreen) newValue);
			}

			public void onScreenChanged(GenericScreen newValue) {
				if (newValue != DictionaryCollectWordsRunnable.this.currentScreen) {
					ScreenApi.getInstance().currentScreen.removeListener(this);
					DictionaryCollectWordsRunnable.this.setCancel(true);
				}
			}
		};
		ScreenApi.getInstance().currentScreen.addListener(screenListener);
		isAllDone.addListener(new OnTrueValueRun() {
			@Override
			public void run() {
				ScreenApi.getInstance().currentScreen.removeListener(screenListener);
			}
		});
		IArrayUtils.addSynchronized(toCancel, this);
		collectExecutor.executeNamed(this);
		IArrayUtils.addSynchronized(toCancel, moveToUiRunnable);
		moveExecutor.executeNamed(moveToUiRunnable);
	}

	@Override
	public void run() {
		boolean requeued = false;
		try {
			PinyinTextInputData data = PinyinTextInputData.getInstance();
			// Until the pinyin data is loaded, the runnable queues itself again and leaves
			// isCollected false, so the mover keeps waiting.
			if (data.isLoaded.isFalse()) {
				requeued = true;
				collectExecutor.executeNamed(this);
				return;
			}
			if (isCancel()) {
				return;
			}
			HashMap<String, ArrayList<DictionaryWord>> pinyinToSentenceMapWithLength1 = data.pinyinToSentenceMapWithLength1;
			{
				System.out.println("CollectWordsRunnable.run() collectByPinyin " + collectByPinyin + " " + enteredText);
				WordsDatabaseApi api = WordsDatabaseApi.getInstance();
				// Empty text copies at most 2000 entries from the whole dictionary, passing the
				// filter to the copy.
				if (StringHelper.isEmpty(enteredText)) {
					int max = 2000;
					ArrayUtils.copyLimited(api.wordsDictionaryAll, collectInto, filter, 0, max);
				} else if (collectByPinyin) {
					if (isCancel()) {
						return;
					}
					// Single-character pinyin matches are capped at 200, and the cap is lifted
					// when a filter is set. Matches are added in order of length: one character,
					// then 2, 3 and 4 or more, so the list order follows that sequence.
					int lim = 200;
					if (filter != null) {
						lim = Integer.MAX_VALUE;
					}
					data.getKeyboardEnterTextDataByTypedText(pinyinToSentenceMapWithLength1,
							null, enteredText,
							collectInto, Operation.STARTS_WITH, lim);
					if (isCancel()) {
						return;
					}
					api.findWords2LByPlainPinyin(enteredText, Operation.STARTS_WITH, collectInto);
					if (isCancel()) {
						return;
					}
					api.findWords3LByPlainPinyin(enteredText, Operation.STARTS_WITH, collectInto);
					if (isCancel()) {
						return;
					}
					api.findWords4XByPlainPinyin(enteredText, Operation.STARTS_WITH, collectInto);
					if (isCancel()) {
						return;
					}
				} else {
					// For Chinese text, exact matches are added first, then words that start with
					// the text, then words that only contain it, and the UI receives them in that
					// order. A single character is matched exactly against one-character words.
					if (enteredText.length() > 1) {
						if (isCancel()) {
							return;
						}
						api.find2xLenWordsWithSymbol(enteredText, Operation.EQUALS_TO, collectInto);
						if (isCancel()) {
							return;
						}
						api.find2xLenWordsWithSymbol(enteredText, Operation.STARTS_WITH_NOT_EQUALS, collectInto);
						if (isCancel()) {
							return;
						}
						api.find2xLenWordsWithSymbol(enteredText, Operation.CONTAINS_NOT_STARTS_WITH_NOT_EQUALS, collectInto);
					} else {
						if (isCancel()) {
							return;
						}
						api.find1LenWordsWithSymbol(enteredText, Operation.EQUALS_TO, collectInto);
						if (isCancel()) {
							return;
						}
						api.find2xLenWordsWithSymbol(enteredText, Operation.STARTS_WITH_NOT_EQUALS, collectInto);
						if (isCancel()) {
							return;
						}
						api.find2xLenWordsWithSymbol(enteredText, Operation.CONTAINS_NOT_STARTS_WITH_NOT_EQUALS, collectInto);
					}
				}
				if (isCancel()) {
					return;
				}
			}
		} finally {
			// isCollected is set even after a cancel or an early return, so only a requeue leaves
			// it false.
			if (!requeued) {
				isCollected.setValue(true);
			}
		}
	}

	@Override
	public void setCancel(boolean isCancel) {
		super.setCancel(isCancel);
	}

}
