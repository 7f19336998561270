/*
 * Empty subclass of JTest that adds no fields or behaviour.
 */
package com.belraren.gen.classes.drawSheet.hskWordsSheet;

import com.belraren.api.statisic.JTest;

public class HskWordsSheetInvestigation extends JTest {

}
