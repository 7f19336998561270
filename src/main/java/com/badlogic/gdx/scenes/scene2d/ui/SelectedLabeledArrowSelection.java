/*
 * Generic class with type parameter T and no members.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class SelectedLabeledArrowSelection<T> {
}
