/*
 * Declares an empty generic class with a type parameter T.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class ItemsMenu<T> {
}
