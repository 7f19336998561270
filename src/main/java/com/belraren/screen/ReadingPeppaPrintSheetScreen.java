/*
 * Variant of the reading print sheet job that takes its sentences from the "PeiQi5" debug menu
 * folder instead of beginner HSK lections. Its files use a "readingPeppa" prefix, and each sheet's
 * labels are re-sorted by pinyin after linking and before saving.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.components.lectionSettings.ParentFolderMenuModel;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class ReadingPeppaPrintSheetScreen extends ReadingPrintSheetScreen implements IFieldNames.IReadingPeppaPrintSheetScreen.Names {
	@Override
	public void loadSentences(ArrayList<Sentence> modelSentences) {

		// The folder is found by name via nameMatcher among the parent debug menu items.
		ParentFolderMenuModel peiQi = ArrayUtils.findFirstIn(LectionsSentencesMenuDataApi.getInstance().getParentDebugMenuItems(), "PeiQi5",
				ParentFolderMenuModel.nameMatcher);
		addLectionSentences(peiQi.lections, modelSentences);
	}

	@Override
	public void onSheetCreated() {
		UiHelper.sortLabels(listItems("sheet"), "getPinyin", 3, 2);
	}

	@Override
	public void linkUIComponents() {
		// This must be set before super.linkUIComponents(), because the base loop builds each PNG
		// name from it as it saves.
		sheetFilePrefix = "readingPeppa";
		super.linkUIComponents();
	}
}
