/*
 * Empty annotated subclass of ReadingScreen that inherits all of its behavior.
 */
package com.belraren.screen.test;

import com.belraren.screen.ReadingScreen;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingTestScreen extends ReadingScreen {
}
