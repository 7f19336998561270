/*
 * Empty JTest subclass that declares no members.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.api.statisic.JTest;

public class PrintSheetFor5CharsAndWordsTest extends JTest {
}
