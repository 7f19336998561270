/*
 * Fills a UI word list from the dictionary in two stages that share the synchronized list
 * collectInto. run() collects: it requeues itself until pinyin data is loaded, appends matches for
 * enteredText by pinyin or by symbol, and sets isCollected in finally. moveToUiRunnable, submitted
 * on moveExecutor, takes one word at a time, applies filter and posts the word to the UI thread,
 * which adds it and resubmits the mover. collectExecutor, collectInto and isCollected are never
 * assigned here, so they must be set before run().
 */
package com.belraren.model.common;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.ValueChange;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.model.DictionaryWord;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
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

public class AsyncBindDataToUiList extends NamedRunnable {

	/**
	 * Switching to any other screen makes the listener remove itself and cancel this collector.
	 * The mover has its own cancel flag and stops when the list leaves the stage or runs dry.
	 */
	public AsyncBindDataToUiList(boolean collectByPinyin, String enteredText,
			final GenericScreen genericScreen, TaskExecutor moveExecutor, ModelItemList list) {
		super("AsyncBindDataToUiList:" + enteredText);
		this.currentScreen=genericScreen;
		this.collectByPinyin = collectByPinyin;
		this.moveExecutor=moveExecutor;
		this.uiModelItemList=list;
		
		this.enteredText = enteredText;
		// Subscribe screen change.
		genericScreen.addListener(ScreenApi.getInstance().currentScreen, new ValueChange() {
			@Override
			public void onChange(Object oldValue, Object newValue) {
				onScreenChanged((GenericScreen) newValue);
			}

			public void onScreenChanged(final GenericScreen genericScreen2) {
				if (genericScreen2 != AsyncBindDataToUiList.this.currentScreen) {
					ScreenApi.getInstance().currentScreen.removeListener(this);
					setCancel(true);
				}
			}
		});
	}

	/**
	 * When set, this bounds the empty-text copy, lifts the pinyin variant cap to
	 * Integer.MAX_VALUE, and makes the mover drop words that fail it.
	 */
	public EachElementAction<DictionaryWord> filter;
	// text to search for
	public String enteredText;
	public GenericScreen currentScreen;
	public boolean collectByPinyin;

	public TaskExecutor collectExecutor;
	public HBooleanSum isAllDone;
	// set once collecting into collectInto is finished
	public Hboolean isCollected;
	/**
	 * The collector writes to this list and the mover drains it on another executor.
	 */
	public SynchronizedList<DictionaryWord> collectInto;
	public OnTrueValueRun releaseCollectInto = new OnTrueValueRun() {
		/** The value this runnable is hooked to. */
		Hboolean on;

		{
			on = isCollected;
		}

		@Override
		public void run() {
			if (collectInto != null) {
				LangHelper.releaseSyncList(collectInto);
				collectInto = null;
			}
		}
	};

	/**
	 * Stays true until the first word reaches uiModelItemList.add; only the UI-thread runnable
	 * clears it.
	 */
	public boolean initial = true;

	@Override
	public void run() {
		// Marks the requeue exit, so finally does not report collection as finished while the task
		// is still queued.
		boolean requeued = false;
		try {
			PinyinTextInputData pinyin = PinyinTextInputData.getInstance();
			// Pinyin data is not loaded yet, so this task requeues itself instead of blocking. The
			// finally block leaves isCollected unset on this path.
			if (pinyin.isLoaded.isFalse()) {
				requeued = true;
				this.collectExecutor.executeNamed(this);
				return;
			}
			if (isCancel())
				return;
			HashMap<String, ArrayList<DictionaryWord>> map = pinyin.pinyinToSentenceMapWithLength1;
			System.out.println("CollectWordsRunnable.run() collectByPinyin " + this.collectByPinyin + " " + this.enteredText);
			WordsDatabaseApi db = WordsDatabaseApi.getInstance();
			// With no text, words are copied from the full dictionary through filter, bounded by
			// the arguments 0 and 2000.
			if (StringHelper.isEmpty(this.enteredText)) {
				// if enteredText ""

				ArrayUtils.copyLimited(db.wordsDictionaryAll, collectInto, filter, 0, 2000);
			} else {
				// if enteredText "x"
				if (this.collectByPinyin) {

					if (isCancel())
						return;
					{// map, text typed by user, variants collected result into

						// The variant limit is 8 * 25 = 200 without a filter and unbounded with
						// one.
						pinyin.getKeyboardEnterTextDataByTypedText(map, null, this.enteredText, this.collectInto, Operation.STARTS_WITH,
								this.filter != null ? Integer.MAX_VALUE : (8 * 25));

						if (isCancel())
							return;

						// Matches are appended in call order, after the map lookup above, and that
						// order is the order in which the mover takes them.
						db.findWords2LByPlainPinyin(this.enteredText, Operation.STARTS_WITH, this.collectInto);

						if (isCancel())
							return;

						db.findWords3LByPlainPinyin(this.enteredText, Operation.STARTS_WITH, this.collectInto);

						if (isCancel())
							return;

						db.findWords4XByPlainPinyin(this.enteredText, Operation.STARTS_WITH, this.collectInto);

						if (isCancel())
							return;
					}
				} else {
					// Multi-character text gathers exact matches first, then words that start with
					// it, then words that only contain it.
					if (this.enteredText.length() > 1) {
						if (isCancel())
							return;
						db.find2xLenWordsWithSymbol(this.enteredText, Operation.EQUALS_TO, this.collectInto);

						if (isCancel())
							return;
						db.find2xLenWordsWithSymbol(this.enteredText, Operation.STARTS_WITH_NOT_EQUALS, this.collectInto);

						if (isCancel())
							return;
						db.find2xLenWordsWithSymbol(this.enteredText, Operation.CONTAINS_NOT_STARTS_WITH_NOT_EQUALS, this.collectInto);
					} else {// 1 symbol
						// A single symbol uses the one-length exact lookup first, then the same
						// two passes over longer words.
						if (isCancel())
							return;
						db.find1LenWordsWithSymbol(this.enteredText, Operation.EQUALS_TO, this.collectInto);

						if (isCancel())
							return;
						db.find2xLenWordsWithSymbol(this.enteredText, Operation.STARTS_WITH_NOT_EQUALS, this.collectInto);

						if (isCancel())
							return;
						db.find2xLenWordsWithSymbol(this.enteredText, Operation.CONTAINS_NOT_STARTS_WITH_NOT_EQUALS, this.collectInto);
					}
				}
			}

		} finally {
			// This runs on every exit except requeue, including cancel, so the mover and
			// releaseCollectInto see collecting as ended.
			if (!requeued)
				isCollected.setValue(Boolean.TRUE);
		}

	}

	@Override
	public void setCancel(boolean cancel) {
		super.setCancel(cancel);
	}

	public NamedRunnable moveToUiRunnable;
	public TaskExecutor moveExecutor;
	public ModelItemList uiModelItemList;
	public ArrayList<NamedRunnable> toCancel;
	
	public boolean isBindable() {
		return true;
	}

	public Hboolean isBinded
	=new Hboolean();

	public void submitMoveToUi() {
		this.moveExecutor.executeNamed(this.moveToUiRunnable);
		
	};
	{
		// move data from collectInto to ui and then release it, cuz is colectinto used only once
		this.moveToUiRunnable = new NamedRunnable("AsyncBindDataToUiList.moveToUi") {

			// Takes one word per pass. With a filter, rejected words are discarded until one
			// passes or collectInto is empty: with [a, b] and a rejected, [a] is emptied and
			// released, then [b] is returned. An empty or null result means nothing is waiting.
			public ArrayList<DictionaryWord> nextBatch() {

				ArrayList<DictionaryWord> nextBatch = null;
				do {
					// dont check cancel here!!
					if (ArrayUtils.isNullOrEmptyCollection(nextBatch)) {
						// new batch here, otherwise take from last iteration
						ArrayList<DictionaryWord> take = ArrayUtils.takeAndRemove(collectInto, 1);

						if (ArrayUtils.isNullOrEmptyCollection(take))
							return take;
						nextBatch = take;
					}

					if (filter != null) {
						ArrayUtils.keepIf(nextBatch, filter);
						if (ArrayUtils.isNullOrEmptyCollection(nextBatch))
							PoolLv1.release(nextBatch);
					}

				} while (ArrayUtils.isNullOrEmptyCollection(nextBatch));

				return nextBatch;
			}

			@Override
			public void run() {
				boolean isBind = false;
				try {
					// A list detached from its stage ends the mover for good.
					if (uiModelItemList != null && uiModelItemList.getStage() == null) {
						this.cancel();
						return;
					}
					if (isCancel())
						return;
					ArrayList<DictionaryWord> nextBatch = nextBatch();
					
					// A word may have been added between the first take and isCollected being set,
					// so one more take runs. The mover cancels itself only if that take is empty
					// too.
					if (isCollected.isTrue() && ArrayUtils.isNullOrEmptyCollection(nextBatch)) {
						LangHelper.releaseList(nextBatch);
						nextBatch = nextBatch();
						if (ArrayUtils.isNullOrEmptyCollection(nextBatch)) {
							PoolLv1.release(nextBatch);
							this.cancel();
							return;
						}
					}

					if (isCancel())
						return;
					
					if (!ArrayUtils.isNullOrEmptyCollection(nextBatch)) {

						isBind = isBindable();
						if (isBind) {
							final ArrayList<DictionaryWord> batch = nextBatch;
							// Shown on the UI thread, which then resubmits the mover for the next word.
							GdxHelper.postRunnable(new Runnable() {
								@Override
								public void run() {
									if (uiModelItemList != null && uiModelItemList.getStage() != null)
										uiModelItemList.add(batch, initial);
									initial = false;
									LangHelper.releaseList(batch);
									submitMoveToUi();
								}
							});
						}
					} else {
						// Nothing is available while collection is still running; isBind stays
						// false, so finally polls again.
						if (nextBatch!=null)
							LangHelper.releaseList(nextBatch);
						isBind = false;
					}
				} finally {
					// A posted batch resubmits the mover from the UI runnable, so it is
					// resubmitted here only when nothing was posted. This keeps passes running one
					// after another.
					if (isCancel())
						AsyncBindDataToUiList.this.isBinded.setValue(Boolean.TRUE);
					// resubmit unless the batch was bound
					if (!isCancel() && !isBind)
						submitMoveToUi();
				}
			}
		};
	}
}
