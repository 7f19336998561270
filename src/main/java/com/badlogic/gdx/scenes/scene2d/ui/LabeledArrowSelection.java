package com.badlogic.gdx.scenes.scene2d.ui;

/**
 * Declares an empty class with no fields or methods.
 */
public class LabeledArrowSelection {
}
