/*
 * Runnable that, three seconds after run, reads the first Sentence row of file through XLSApi,
 * copies its English into sentence and marks it edited. It then relinks that sentence's row in the
 * click's panel and saves through saveSentence. The file, sentence and click fields must be set
 * before run is called.
 */
package com.belraren.gen.classes.debug;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.util.IArrayUtils;

import java.io.File;

public class TranslatedEnglishReader implements Runnable {
	public File file; public Sentence sentence;
	public TranslateSentenceClick click;
	@Override
	public void run () {
		GdxHelper.postDelayed(3000L, new Runnable() {
			@Override
			public void run () {
				String english = IArrayUtils.firstOfArray(XLSApi.readFromFile(Sentence.class, file)).english;
				
				sentence.english = english;
				sentence.editedByMe = true;
				System.out.println("   ");
				System.out.println("   TRANSLATED " + english);
				System.out.println("   TRANSLATED " + sentence);
				System.out.println("   ");
				
				((LinkModelGroup) click.panel.model.getUiByModel(sentence)).relink();
				KeyboardShortcutsAndSentenceEditPanel.saveSentence(click.panel, sentence);
			}
		});
	}
}
