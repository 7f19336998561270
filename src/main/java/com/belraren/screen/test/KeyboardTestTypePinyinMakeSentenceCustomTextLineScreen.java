/*
 * AbstractReadingScreen subclass whose setup only calls the parent. Unlike its sibling, it has no
 * @InstanceCreate annotation.
 */
package com.belraren.screen.test;

import com.belraren.screen.AbstractReadingScreen;

public class KeyboardTestTypePinyinMakeSentenceCustomTextLineScreen extends AbstractReadingScreen {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

}
