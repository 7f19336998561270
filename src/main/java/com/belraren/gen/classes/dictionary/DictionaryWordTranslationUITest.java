/*
 * Declares an empty subclass of JTest with no members of its own.
 */
package com.belraren.gen.classes.dictionary;

import com.belraren.api.statisic.JTest;

public class DictionaryWordTranslationUITest extends JTest {
}
