package com.belraren.gen;

import org.junit.Assert;
import org.junit.Test;

/** WordsDatabaseApi looks up the constant of every screen that is shown. */
public class ClassesTest {
	@Test
	public void everyScreenOfScreenNamesHasItsConstant() {
		for (ScreenNames screen : ScreenNames.values())
			Assert.assertNotNull(screen.name(), Classes.getEnum(screen.getScreenClass));
	}
}
