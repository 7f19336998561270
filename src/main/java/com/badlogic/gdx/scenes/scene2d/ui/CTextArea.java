package com.badlogic.gdx.scenes.scene2d.ui;

import common.util.annotation.InstanceCreate;

/**
 * Text field for the editable text of the keyboards, edited by the keyboard's keys rather than by
 * a cursor the user places.
 */
@InstanceCreate
public class CTextArea extends CTextField {

	public void setCursorPositionToEnd() {
		String text = getText();
		setCursorPosition(text == null ? 0 : text.length());
	}

	/**
	 * Removes the last character, if any, and leaves the cursor at the end.
	 */
	public void deleteLastSymbol() {
		String text = getText();
		if (text != null && !text.isEmpty())
			setText(text.substring(0, text.length() - 1));
		setCursorPositionToEnd();
	}
}
