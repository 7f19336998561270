/*
 * Declares an empty generic class with no fields or methods.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class ArrowSelection<T> {
}
