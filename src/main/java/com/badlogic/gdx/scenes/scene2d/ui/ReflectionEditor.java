/*
 * Empty class with no fields or methods.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class ReflectionEditor {
	
}
