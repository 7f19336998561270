/*
 * Declares an empty AbstractReadingScreen subclass, marked with @InstanceCreate, that adds no
 * behaviour of its own.
 */
package com.belraren.screen.test;

import com.belraren.screen.AbstractReadingScreen;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class KeyboardTestTypePinyinMakeSentence3LinesScreen extends AbstractReadingScreen {
}
