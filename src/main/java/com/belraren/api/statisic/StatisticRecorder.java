package com.belraren.api.statisic;

import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;

import model.ZhGrammaGroup;

/**
 * Each method bounds the statistic E to GenericEmun<V> with the same V as the storage. So the
 * compiler rejects a StatisticOfSentence constant paired with a DictionaryWord.
 */
public interface StatisticRecorder {

	<V, E extends Enum & GenericEmun<V> & ClassProvider> boolean action(E statistic,
			V storage);

	void collect(Sentence sentence, DictionaryWord word);

	void collect(Sentence sentence, ZhGrammaGroup gramma);

	void stop();

	/**
	 * Stores a long value (e.g. a date) for the given statistic of the storage.
	 */
	<V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E statistic,
			V storage, long timeEpochMilis);

	/**
	 * Stores an enum value for the given statistic of the storage.
	 */
	<V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E statistic,
			V storage, Enum aim);


}
