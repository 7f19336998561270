/*
 * An empty JTest subclass that declares no members of its own.
 */
package com.belraren.gen.classes.combine;

import com.belraren.api.statisic.JTest;

public class CombineSentenceFromWords2TestScreenTest extends JTest
{
}
