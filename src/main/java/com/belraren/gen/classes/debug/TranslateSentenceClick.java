/*
 * Click bound in the editor panel that gets the panel's selected sentence through the static
 * selectedSentenceOf entry point and reads its Chinese text. The hash code of that text is used to
 * name a temporary .xls file.
 */
package com.belraren.gen.classes.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.model.Sentence;

import common.util.lang.LangHelper;
import common.util.reflect.ReflectHelper;

public class TranslateSentenceClick extends Click {
	public final KeyboardShortcutsAndSentenceEditPanel panel;
	public TranslateSentenceClick(KeyboardShortcutsAndSentenceEditPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void click (InputEvent event) {
		Sentence selectedSentence = KeyboardShortcutsAndSentenceEditPanel.selectedSentenceOf(panel);
		String chinese = selectedSentence.chinese;
		
		
		LangHelper.createTempFile("translate_" + chinese.hashCode(), "xls");
		ReflectHelper.throwUnsupported(selectedSentence);
		throw null;
	}
}
