/*
 * Empty subclass of AbstractReadingScreen; all its behavior is inherited, and only its annotations
 * set it apart.
 */
package com.belraren.screen.test;

import com.belraren.screen.AbstractReadingScreen;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrameTestScreen extends AbstractReadingScreen {
}
