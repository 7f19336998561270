/*
 * Shows a Sentence's English translation in the "translation" label. It starts with the largest
 * font and steps to smaller ones while the panel is taller than maxHeight. An empty translation
 * sets the panel height to 0. On desktop, clicking the label opens a text input that reads
 * model.english and writes the edited text back through EnglishSetter.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LabelStyleEx;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

@InstanceCreate
public class TranslationPanel
	extends LinkModelGroup<Sentence>
	implements IFieldNames.ITranslationPanel, SetupListener {

	/**
	 * Ordered smallest to largest; linking starts at the last entry and the fit loop moves toward
	 * index 0.
	 */
	public static  String fontNames[]  =  {                 "AdobeHeitiStd-Regular.otf_16", "AdobeHeitiStd-Regular.otf_18", "AdobeHeitiStd-Regular.otf_20","AdobeHeitiStd-Regular.otf_24"};

	/**
	 * A value of 0 or below disables the shrink loop.
	 */
	public int maxHeight = 120;

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// The model must be set before linking; a null model throws NullPointerException here.
		String iteny = model.english;

		CLabel translation = find("translation");
		translation.setStyle(ArrayUtils.lastOf(fontNames));
		translation.setText(iteny);

		if (StringHelper.isEmpty(iteny)) {
			setHeight(0);
		}

		float height = getHeight();

		// step down to the next smaller font until the panel fits into maxHeight
		while(maxHeight > 0 && getHeight() > maxHeight) {
			// Each pass looks up the label's current font key in fontNames and switches to the
			// entry one index lower. The loop stops when the panel fits or no smaller font
			// remains. For example, from _24 it tries _20, _18 and _16.
			LabelStyleEx  iStyle = (LabelStyleEx) translation.getStyle();
			int fontNamesLength = ArrayUtils.lengthOfArray(fontNames);
			String currentFontKey = LabelStyleEx.toTransformToStringFontName.call(iStyle);
			// If the current key is not in fontNames, this stays -1, the lookup below asks for
			// index -2, and the loop stops at the null check.
			int fontIdx = -1;
			for (int i = 0; i < fontNamesLength; i++) {
				if (currentFontKey.equals(fontNames[i])) {
					fontIdx = i;
					break;
				}
			}
			String         newFontKey = ArrayUtils.getOrNullInArray(fontNames, fontIdx - 1);
			// Reached at index 0, where the next index is -1, so the smallest font stays even if
			// the panel is still taller than maxHeight.
			if(newFontKey==null) {
				break;
			}

			translation.setStyle(newFontKey);
		}

		// The getter and setter hold this panel rather than the Sentence, so they act on whatever
		// model the panel has when the label is clicked.
		if (GdxHelper.isDesktop()) {
			click(("translation"), Click.getTextInputClick("Edit text", new EnglishGetter(this), new EnglishSetter(this)));

		}
	}

	@Override
	public void setHeight(float height) {
		System.out.println("TranslationPanel.setHeight() " + height);
		super.setHeight(height);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}

	public static class EnglishGetter
		implements Callable.CR {

		public final TranslationPanel panel;

		public EnglishGetter(TranslationPanel translationPanel) {
			panel = translationPanel;
		}

		@Override
		public Object call() {
			return panel.model.english;
		}
	}

	public static class EnglishSetter
		implements Callable.CP {

		public final TranslationPanel panel;

		public EnglishSetter(TranslationPanel translationPanel) {
			panel = translationPanel;
		}

		@Override
		public void call(Object p) {
			// Assumes the text input delivers a String; the edit is saved at once by passing the
			// updated Sentence to saveCurrentDocument.
			String s = (String)p;
			panel.model.english = s;
			LectionsStudyProgressApi.getInstance().saveCurrentDocument(panel.model);
		}
	}
}
