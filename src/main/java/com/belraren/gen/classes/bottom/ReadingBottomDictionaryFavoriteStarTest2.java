/*
 * An empty subclass of JTest that declares no members of its own.
 */
package com.belraren.gen.classes.bottom;

import com.belraren.api.statisic.JTest;

public class ReadingBottomDictionaryFavoriteStarTest2 extends JTest
{
}
