/*
 * Abstract ScreenPopup subclass tagged with NameToClass that adds no members.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import common.gdx.api.screen.ScreenPopup;
import common.util.annotation.NameToClass;

@NameToClass
abstract public class Popup<T> extends ScreenPopup<T> {
}
