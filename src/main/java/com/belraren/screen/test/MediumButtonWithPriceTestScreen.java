/*
 * Declares a bare AbstractReadingScreen subclass tied to the MediumButtonWithPriceTestScreen field
 * names, adding no behaviour.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;
import com.belraren.screen.AbstractReadingScreen;

public class MediumButtonWithPriceTestScreen extends AbstractReadingScreen
		implements IFieldNames.IMediumButtonWithPriceTestScreen.Names {}
