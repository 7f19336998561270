/*
 * Shows the target sentence as a row of per-symbol models and checks each word typed on the
 * keyboard against the symbol at the cursor. linkUIComponents splits the sentence into single
 * symbols, marks which of them must be typed, puts the cursor on the first, and lays the list out
 * with full or medium-size symbol views. The action model passes each typed word to
 * typedWordHandler, which moves the cursor and reports completion once every symbol is correct.
 * Symbol models come from PoolLv2 and go back in removePoolableUI, and the align adapter is
 * released in reset and before each new layout.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.combine.EnterWordTypingPinyinApi;
import com.belraren.gen.classes.keyboard.actionModel.KeyboardTypePinyinActionModel;
import com.belraren.gen.classes.topReading.ScrollSymbolsAlignAdapter;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

@InstanceCreate
public class UsingPinyinEnteredText extends LinkModelGroup<KeyboardTypePinyinActionModel>
		implements IFieldNames.IUsingPinyinEnteredText, SetupListener
{
	/**
	 * One pooled model per sentence symbol, with ids 0 to n−1 matching the symbol indexes; null
	 * before linking and after removal.
	 */
	public ArrayList<EnteredSymbolModel> enteredSymbols;
	public ScrollSymbolsAlignAdapter alignAdapter;
	
	/**
	 * Row count above which the list switches to medium-size symbols; TypePinyinMakeSentenceFrame
	 * sets it.
	 */
	public int mediumSizeRowLimit;

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		EnterWordTypingPinyinApi payload = EnterWordTypingPinyinApi.getInstance();
		KeyboardTypePinyinActionModel model = this.model;
		WordsDatabaseApi wordsApi = payload.wordsDatabaseApi;
		ArrayList<DictionaryWord> singleSymbols = LangHelper.newEmptyArrayList();
		wordsApi.splitToSingleSymbols(model.getValue(), singleSymbols);
		ArrayList<EnteredSymbolModel> symbols = ArrayUtils.mapToList(singleSymbols, symbolFactory);
		IdSetter.Methods.setIds(0, symbols);
		PoolLv1.release(singleSymbols);
		String chineseExercise = model.getValue().chineseExercise;
		boolean completed = model.isCompletedMode();
		int count = IArrayUtils.sizeOf(symbols);
		boolean cursorFree = true;
		for(int index = 0; index < count; index++)
		{
			// '#' in the exercise marks a symbol the user has to type
			boolean toType = '#' == ArrayUtils.charAtOr(index, chineseExercise, '#');
			// Symbols beyond the end of chineseExercise fall back to '#', so they count as symbols
			// to type.
			EnteredSymbolModel.EnteredWordState state = EnteredSymbolModel.EnteredWordState.correct;
			DictionaryWord value = symbols.get(index).word.getValue();
			// Punctuation and non-Asian text are never typed and are shown as correct.
			if(value.isPunctuation() || !value.isAsiaString(false))
			{
				toType = false;
			}
			if(toType && !completed)
			{
				state = EnteredSymbolModel.EnteredWordState.noSymbol;
				// Only the first symbol still to type gets the cursor, becomes the model's next
				// symbol and is highlighted in the top reading; the others wait as noSymbol. In
				// completed mode every symbol is shown as correct.
				if(cursorFree)
				{
					model.setNextSymbol(value);
					WordsDatabaseApi.getInstance().topReadingCharacterHighlite(model.getValue(), value, index);
					state = EnteredSymbolModel.EnteredWordState.cursorNoSymbol;
					cursorFree = false;
				}
			}
			symbols.get(index).state.setValue(state);
		}
		this.enteredSymbols = symbols;

		// The action model hands each typed word to typedWordHandler.
		this.model.wordSelectedListener = typedWordHandler;

		ModelItemList list = (ModelItemList) find("enteredTextList");
		alignSymbolList(list, EnteredCorrectSymbol.class);
		// The list is laid out first with full-size symbols; if that wraps past the limit, e.g. 3
		// rows against a limit of 2, it is laid out again at medium size.
		if(list.alignData.tableCurrentRow > mediumSizeRowLimit )
		{
			// too many rows: use the medium size symbols
			alignSymbolList(list, EnteredCorrectSymbolMediumSize.class);
		}
	}

	public Callable.CP<DictionaryWord> typedWordHandler = new Callable.CP<DictionaryWord>()
	{

		@Override
		public void call(DictionaryWord p1)
		{
			DictionaryWord word = p1;

			// Words typed correctly on the previous call become correctEnteredBefore, so only the
			// newest one shows as just typed.
			for(EnteredSymbolModel symbol : enteredSymbols)
			{
				if(symbol.state.is(EnteredSymbolModel.EnteredWordState.correctJustTyped))
				{
					symbol.state.setValue(EnteredSymbolModel.EnteredWordState.correctEnteredBefore);
				}
			}

			// put the typed word at the cursor
			boolean typedCorrect = false;
			for(EnteredSymbolModel symbol : enteredSymbols)
			{
				if(!symbol.state.isAnyOf(new EnteredSymbolModel.EnteredWordState[]{
						EnteredSymbolModel.EnteredWordState.cursorNoSymbol,
						EnteredSymbolModel.EnteredWordState.incorrectJustTyped}))
				{
					continue;
				}
				symbol.wordKey.setText(word.Key);
				// The typed key is shown at the cursor whether it is right or wrong; a wrong entry
				// stays at incorrectJustTyped, so the next typed word replaces it in the same
				// place.
				typedCorrect = word.Key.equals(symbol.word.getValue().Key);
				EnteredSymbolModel.EnteredWordState state = typedCorrect
						? EnteredSymbolModel.EnteredWordState.correctJustTyped
						: EnteredSymbolModel.EnteredWordState.incorrectJustTyped;
				symbol.state.setValue(state);
				break;
			}

			if(typedCorrect)
			{
				// move the cursor to the next symbol still to type
				EnteredSymbolModel correct = null;
				// Takes the first symbol in sentence order that is incorrect or not yet typed.
				for(EnteredSymbolModel symbol : enteredSymbols)
				{
					if(symbol.state.isAnyOf(new EnteredSymbolModel.EnteredWordState[]{
							EnteredSymbolModel.EnteredWordState.incorrectJustTyped,
							EnteredSymbolModel.EnteredWordState.noSymbol}))
					{
						symbol.state.setValue(EnteredSymbolModel.EnteredWordState.cursorNoSymbol);
						correct = symbol;
						break;
					}
				}

				if(correct != null)
				{
					KeyboardTypePinyinActionModel model = UsingPinyinEnteredText.this.model;
					int id = correct.id;
					DictionaryWord w = correct.word.getValue();
					model.setNextSymbol(w);
					WordsDatabaseApi.getInstance().topReadingCharacterHighlite(model.getValue(), w,
							id);
				}
			}

			// Completion is reported only when every symbol is in one of the three correct states.
			boolean allCorrect = true;
			for(EnteredSymbolModel symbol : enteredSymbols)
			{
				if(!symbol.state.isAnyOf(new EnteredSymbolModel.EnteredWordState[]{
						EnteredSymbolModel.EnteredWordState.correct,
						EnteredSymbolModel.EnteredWordState.correctJustTyped,
						EnteredSymbolModel.EnteredWordState.correctEnteredBefore}))
				{
					allCorrect = false;
					break;
				}
			}
			if(allCorrect)
			{
				getModel().updateCompletion(true);
			}

		}
	};

	/**
	 * Releases any previous adapter before creating one for the given symbol view class, then
	 * links the list to enteredSymbols with that class, so calling it twice still leaves a single
	 * adapter.
	 */
	public final void alignSymbolList(ModelItemList list, Class s2)
	{
		list.settings().withOffsetX(5).withOffsetY(10);
		ScrollSymbolsAlignAdapter.release(this.alignAdapter);
		this.alignAdapter = null ; 
		this.alignAdapter = ScrollSymbolsAlignAdapter
				.create(s2, model.getValue(), list);

		list.link(s2, enteredSymbols);
	}

	public static Callable.CRP<EnteredSymbolModel, DictionaryWord> symbolFactory = new Callable.CRP<EnteredSymbolModel, DictionaryWord>()
	{
		@Override
		public EnteredSymbolModel call(DictionaryWord p1)
		{
			// Models are taken from PoolLv2 and returned in removePoolableUI through freeAll.
			EnteredSymbolModel model = PoolLv2.get(EnteredSymbolModel.class);
			model.word.setValue(p1);
			model.wordKey.setText(p1.Key);
			model.state.setNotifyOnSameStateSet();
			return model;
		}
	};

	@Override
	public void removePoolableUI()
	{
		super.removePoolableUI();
		if(enteredSymbols != null)
		{
			PoolLv2.freeAll(enteredSymbols);
			LangHelper.releaseList(enteredSymbols);
			enteredSymbols = null;
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		// The adapter is released here, separately from the symbol models, which removePoolableUI
		// frees.
		ScrollSymbolsAlignAdapter.release(this.alignAdapter);
		this.alignAdapter = null ; 
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
