/*
 * Holds eight named boolean flags and uses them to decide whether a dictionary word passes a
 * filter. Six of the flags are HSK level toggles, and two select favorite words and known words.
 * `run` accepts a word in three cases: the flag for its HSK level is on, the favorites flag is on
 * and the word's star is yellow, or the known flag is on and the word's star is red. `_values`
 * keeps all eight flags in one fixed order, so listener registration, copying and the emptiness
 * check treat them all the same way.
 */
package com.belraren.api.statisic;

import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.ValueHolder;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi.StarState;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;

import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;

public class HSKFilterHolder implements EachElementAction<DictionaryWord> {

	public final Hboolean HSK1;
	public final Hboolean HSK2;
	public final Hboolean HSK3;
	public final Hboolean HSK4;
	public final Hboolean HSK5;
	public final Hboolean HSK6;
	
	public final Hboolean isFavoritesWords;
	public final Hboolean isKnownWords;
	
	/**
	 * The order is the six level flags, then favorites, then known. `set` copies between two
	 * holders by index, so it relies on both holders using this same order.
	 */
	public Hboolean[] _values;
	
	public Object[] levelMapping;
	
	public HSKFilterHolder() {
		Hboolean hsk1 = Hboolean.obtain();
		hsk1.name = "HSK1";
		HSK1 = hsk1;
		Hboolean hsk2 = Hboolean.obtain();
		hsk2.name = "HSK2";
		HSK2 = hsk2;
		Hboolean hsk3 = Hboolean.obtain();
		hsk3.name = "HSK3";
		HSK3 = hsk3;
		Hboolean hsk4 = Hboolean.obtain();
		hsk4.name = "HSK4";
		HSK4 = hsk4;
		Hboolean hsk5 = Hboolean.obtain();
		hsk5.name = "HSK5";
		HSK5 = hsk5;
		Hboolean hsk6 = Hboolean.obtain();
		hsk6.name = "HSK6";
		HSK6 = hsk6;
		
		Hboolean favorites = Hboolean.obtain();
		favorites.name = "isFavoritesWords";
		isFavoritesWords = favorites;
		Hboolean known = Hboolean.obtain();
		known.name = "isKnownWords";
		isKnownWords = known;
		
		_values = new Hboolean[]{
				HSK1, HSK2, HSK3, HSK4, HSK5, HSK6, isFavoritesWords, isKnownWords
		};
		
		// Each level is placed directly before its flag, and `run` relies on that pairing in its
		// lookup. Favorites and known are not in this array because they do not come from a word's
		// level.
		levelMapping = new Object[] {
			HSKLevel.HSK1, HSK1, 
			HSKLevel.HSK2, HSK2, 
			HSKLevel.HSK3, HSK3, 
			HSKLevel.HSK4, HSK4, 
			HSKLevel.HSK5, HSK5, 
			HSKLevel.HSK6, HSK6, 
		};
	}
	
	/**
	 * Registers the one listener on every flag, so toggling any of the eight notifies it.
	 */
	public <H extends ValueHolder>void addListener(ValueChange listener) {
		int length = ArrayUtils.lengthOfArray(_values);

		for (int i = 0; i < length; i++) {
			_values[i].addListener(listener);
		}
	}

	/**
	 * Returns true only when all eight flags are off. A holder with only the favorites flag on is
	 * not empty.
	 */
	public boolean isEmpty() {
		for (Hboolean hboolean : _values) {
			if (hboolean.isTrue())
				return false;
		}
		
		return true;
	}
	
	/**
	 * The results are combined with OR and the loop never stops early. Every flag is asked to drop
	 * the listener, and the method returns true if at least one did.
	 */
	public boolean removeListener(ValueChange listener) {
		int length = ArrayUtils.lengthOfArray(_values);
		boolean result = false;
		for (int i = 0; i < length; i++) {
			result |= _values[i].removeListener(listener);
		}
		return result ;
	}
	
	/**
	 * Copies each flag's value from `sh` into the flag at the same position. Two holders built by
	 * this constructor both have eight flags, so the indexes line up.
	 */
	public void set(HSKFilterHolder sh) {
		int length = ArrayUtils.lengthOfArray(_values);

		for (int i = 0; i < length; i++) {
			_values[i].setValue(sh._values[i].getValue());
		}
	}
	
	/**
	 * @return true if the word matches the filters, false otherwise.
	 */
	@Override
	public boolean run(DictionaryWord element, int index) {
		
		// The level check comes first. A word whose level flag is on returns before its star state
		// is ever queried.
		HSKLevel level = element.getHSKLevel();
		if(level != null) {
			Hboolean value = (Hboolean) ArrayUtils.getAfter(level, levelMapping);

			if(value != null && value.isTrue())
				return true ;
			
		}
		
		// Reads both flags once. The star state is fetched only when at least one of them is on.
		boolean isKnownWordsALive = isKnownWords.isTrue() ;
		boolean isFavoritesWordsIsAlive = isFavoritesWords.isTrue();
		
		if(isFavoritesWordsIsAlive || isKnownWordsALive) {
			StarState stateOfFavoriteWord = DictionaryWordFavoritesStateApi.getInstance().getStateOfFavoriteWord(element) ;
			
			// Example: favorites on, known off, and the word's star is red. Neither branch
			// returns, so the result is false unless the level check already matched.
			if(isFavoritesWordsIsAlive) {
				if(stateOfFavoriteWord == StarState.starFavoritesYellow)
					return true;
			}
			
			if(isKnownWordsALive) {
				if(stateOfFavoriteWord == StarState.starFavoritesRed)
					return true;	
			}
		}

		return false;
	}
	
}
