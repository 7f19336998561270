/*
 * Holds the data for one context menu entry: the label text and an optional action that runs on
 * click.
 */
package com.badlogic.gdx.scenes.scene2d.control;

public class MenuDescriptor {
	public Runnable action;
	public String text;
}
