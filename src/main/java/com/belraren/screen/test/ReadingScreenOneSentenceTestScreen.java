/*
 * Empty AbstractReadingScreen subclass with no annotations, so all its behavior comes from the
 * parent.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;
import com.belraren.screen.AbstractReadingScreen;

public class ReadingScreenOneSentenceTestScreen extends AbstractReadingScreen implements IFieldNames.IReadingScreenOneSentenceTestScreen.Names {

}
