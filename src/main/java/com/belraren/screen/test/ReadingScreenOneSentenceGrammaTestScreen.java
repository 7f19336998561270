/*
 * Empty GenericScreen subclass with an Object model and no annotations, so everything it does is
 * inherited.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;

public class ReadingScreenOneSentenceGrammaTestScreen extends GenericScreen<Object> implements IFieldNames.IReadingScreenOneSentenceGrammaTestScreen.Names {

}
