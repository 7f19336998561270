/*
 * Adds only a readable toString to the text field style, listing the inherited font, colours,
 * backgrounds, cursor, selection and message settings.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextFieldStyleEx extends TextField.TextFieldStyle {

	@Override
	public String toString() {
		return "TextFieldStyleEx [font=" + font + ", fontColor=" + fontColor
			 + ", focusedFontColor=" + focusedFontColor + ", disabledFontColor="
			 + disabledFontColor + ", background=" + background + ", focusedBackground="
			 + focusedBackground + ", disabledBackground=" + disabledBackground + ", cursor=" + cursor
			 + ", selection=" + selection + ", messageFont=" + messageFont + ", messageFontColor="
			 + messageFontColor + "]";
	}

}
