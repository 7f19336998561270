package com.belraren.gen.classes.topReading;

import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.Classes;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.link.LinkModel;

import java.util.ArrayList;

/**
 * Decides for each table element whether the symbols list ends its row there (true) or keeps
 * filling it (false). Pooled: get one through create and return it through release.
 */
@InstanceCreate
public class ScrollSymbolsAlignAdapter implements Callable.CPRBoolean, Pool.Poolable, LinkModel {
	public Class<ReadingSymbolAndPinyin> symbolClass;
	public ArrayList<DictionaryWord> words, bottomWords;
	public Sentence sentence;
	
	public static ScrollSymbolsAlignAdapter create(Class<ReadingSymbolAndPinyin> symbolClass,
	Sentence sentence, ModelItemList symbolsList) {
		// The pooled instance is linked and installed as the list's align adapter; reset returns
		// its lists to the pool.
		ScrollSymbolsAlignAdapter ret = PoolLv2.get(ScrollSymbolsAlignAdapter.class);
		ret.symbolClass = symbolClass; ret.link(sentence);
		symbolsList.settings().setTableAlingAdapter(ret);
		return ret;
	}
	
	public static ScrollSymbolsAlignAdapter release(
		ScrollSymbolsAlignAdapter ret) {
		if (null != ret) {
			PoolLv2.free(ret);			
		}
		// Always returns null, so a caller can clear its field in one step.
		return null;
	}
	/**
	 * Returns the first bottom word whose characters equal the first chars of consecutive words
	 * from index on. For example, a two-char key must match words[index] and words[index+1]. An
	 * empty list gives null.
	 */
	public static DictionaryWord findMatchingWord(ArrayList<DictionaryWord> words
		, ArrayList<DictionaryWord> dictionaryWords, int index) {
		boolean ret = false;
		if (dictionaryWords.isEmpty()) return null;
		for (DictionaryWord bottomSymb: dictionaryWords) {
			//extended check for phrases
			ret = true;
			String bShorStr = bottomSymb.Key;
			for (int bI = 0; bI < bShorStr.length(); bI++) {
				DictionaryWord word = ArrayUtils.getOrNull(words,
				index + bI);
				if (null != word && bShorStr.charAt(bI) ==
				word.Key.charAt(0)) {
					LangHelper.validate(word.isSingleCharWord());
					continue;
				} else {
					ret = false; break;
				}
			}
			if (ret) {
				return bottomSymb;
			}
		}
		return null;
	}
	@Override
	public boolean call(Object object) {
		ItemsList sList =
		(ItemsList) object;
		// A width of 0 means the list is not laid out yet; never end the row.
		if (0 >= sList.getWidth()) return false;
		int charTreshold = 0;
		switch (Classes.getEnum(symbolClass)) {
			case EnteredCorrectSymbol: charTreshold = 54; break;
			case EnteredCorrectSymbolMediumSize: charTreshold = 34; break;
			case ReadingSymbolAndPinyin: charTreshold = 54; break;
			case ReadingSymbolAndPinyinMediumSize: charTreshold = 34; break;
			case ReadingSymbolAndPinyinMediumSizeSetWord: charTreshold = 34; break;
			case ReadingSymbolAndPinyinSetWord: charTreshold = 54; break;
		}
		// Symbols that fit in a row: a width of 550 with 54 gives (550-10)/54 = 10.
		int lineThreshold = ((int) sList.getWidth() - 10) / charTreshold;
		int curIndex = sList.alignData.getTableCurrentElement();
		//check if symbol is end char in bottom shown word, check only symbols which generally
		//reaching right Edge.
		DictionaryWord matchedWord = findMatchingWord(words, bottomWords, curIndex);
		DictionaryWord after1Word = findMatchingWord(words, bottomWords, curIndex + 1);
		// Leave room on the row for the bottom word that starts at this element.
		if (null != matchedWord)
		lineThreshold -= matchedWord.Key.length();
		int currentSymbolNum =
		sList.alignData.getTableLastRowCurrentElement();
		DictionaryWord before1Word = ArrayUtils.getOrNull(words,
		curIndex - 1), current1Word = ArrayUtils.getOrNull(words, 
		curIndex);
		//finish on the rightEdge if not latin, then go for show pair
		if (null != current1Word && null != before1Word && 
		before1Word.isAnyAsiaChar() && !current1Word.isAnyAsiaChar() &&
		!current1Word.isPunctuation() 
		&& TopReadingPinyinFrame.countLatinWords(curIndex, words) 
		+ currentSymbolNum >= lineThreshold)
		return true;
		//check if a quote string and have only 1 element on line, so, 
		//next triple symbols should go
		else if (null != current1Word && current1Word.Key.equals("\"") 
		&& 1 < currentSymbolNum && (currentSymbolNum 
		>= lineThreshold - 1 - (null != after1Word ? after1Word.lenght()
		: 0)))
		return TopReadingPinyinFrame.hasOddKeyOccurrence("\"", words,
		curIndex + 1);			
		//second check by full line/ no have calculation of right edge
		else if (1 < currentSymbolNum 
		&& currentSymbolNum >= lineThreshold) {
			// '~' is used when there is no current word or its key is empty.
			char processingChar = '~';
			if (null != current1Word)
			processingChar = ArrayUtils.firstCharOr(current1Word.Key, '~');
			if (null != current1Word) {
				//active currentSymbol is last edge item
				if (ArrayUtils.getLast(words) == current1Word) 
				return false;
				//current symbol is space, go for scroll
				else if (current1Word.isSpace()) return true;
				//punctuation or particle check
				else if (current1Word.isPunctuation() || 
				(ArrayUtils.containsChar(processingChar, 
				WordsDatabaseApi.grammarParticles)
				&& null == after1Word)) {
					return false;
				}
				
				//previous and current symbols are both non-asian: don't scroll
				int prevIndex = curIndex - 1;
				DictionaryWord prevWord = (ArrayUtils
				.getOrNull(words, prevIndex));
				if (prevWord != null && 
				!current1Word.isAnyAsiaChar() && !prevWord.isAnyAsiaChar()) 
				return false;
			}
			int sentenceLeng = currentSymbolNum;
			// One over the threshold means the row has already overflowed; otherwise it is only
			// close to full.
			if (sentenceLeng >= lineThreshold + 1) {
				//previous element is the last one and is punctuation: don't scroll
				if (ArrayUtils.getLast(words) == before1Word
				&& before1Word.isPunctuation()) return false;
			} else {
				int nextIndex = curIndex + 1;
				DictionaryWord nextWord = ArrayUtils.getOrNull(words, nextIndex);
				//if next element is punctuation and almost full list, just
				//don't scroll
				if (null != nextWord && nextWord.isPunctuation())
				return false;
			}
			return true;
		} else return false;
	}
	public void link(Sentence sentence) {
		this.sentence = sentence;
		words = PoolLv2.list();
		bottomWords = PoolLv2.list();
		WordsDatabaseApi.getInstance().splitToSingleSymbols(sentence,
		words);
		WordsDatabaseApi.getInstance().replacePinyin(sentence,
		words);
		//now need to add the same splitted also to bottomScroll
		WordsDatabaseApi.getInstance().splitSentenceForBottomDictionary
		(sentence, bottomWords);
		//remove items enabled for word selection but
		//disabled for sentence selection
		ArrayUtils.removeWhere(bottomWords, DictionaryWord.sentenceDisabledPredicate);
		if (sentence.getType() ==
		SentenceQuestType.reading) 
		WordsDatabaseApi.getInstance().removeSentenceDisabledWords(sentence,
		bottomWords);
		// Sorted after filtering, so findMatchingWord returns the first match in wordComparator
		// order.
		ArrayUtils.sortWith(bottomWords, DictionaryWord.wordComparator);
	}
	@Override
	public Object getModel() { return sentence; }
	@Override
	public void link(Object model) { link((Sentence) model); }
	@Override
	public void reset() {
		// Frees both pooled lists taken in link.
		if (null != bottomWords) this.bottomWords = PoolLv2.free(bottomWords);
		if (null != words) this.words = PoolLv2.free(words);
		symbolClass = null;
	}
}
