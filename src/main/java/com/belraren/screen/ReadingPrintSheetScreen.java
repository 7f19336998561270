/*
 * Renders sentences, each followed by its single-character words, into a series of PNG reading
 * sheets on the desktop. Subclasses override loadSentences to choose the sentences and
 * onSheetCreated to adjust each linked sheet, and sheetFilePrefix names the files. The flat item
 * list is paged into sheets of up to 1600 items; each page is linked into the "sheet" list,
 * numbered and saved. A row-alignment adapter ends a row at the newline marker word or when the
 * row nearly fills the width.
 */
package com.belraren.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.FBOGroupDrawToFile;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.gdx.api.screen.GenericScreen;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;

import java.io.File;
import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class ReadingPrintSheetScreen extends GenericScreen<Object> implements IFieldNames.IReadingPrintSheetScreen.Names {

	/**
	 * Marker item matched by reference in the row-alignment adapter; its Key is set to "\n" in
	 * linkUIComponents.
	 */
	public DictionaryWord newlineWord = new DictionaryWord();
	public String sheetFilePrefix = "readingSheet";

	public void loadSentences(ArrayList<Sentence> modelSentences) {

		ArrayList<LectionSettings> lections = LectionsSentencesMenuDataApi.getInstance().getHSKLections().lections;
		ArrayList<LectionSettings> begginer = ArrayUtils.collectMatches(lections, LectionSettings.levelTypeMatcher,
				LectionMenuType.Begginer);
		addLectionSentences(begginer, modelSentences);
		// Returns the filtered list to the pool; the lections list it was filtered from is not
		// released.
		PoolLv1.release(begginer);
	}

	public void addLectionSentences(ArrayList<LectionSettings> lections, ArrayList<Sentence> modelSentences) {
		for (int i = 0; i < IArrayUtils.sizeOf(lections); i++) {
			LectionSettings modelItem = lections.get(i);
			ArrayList<Sentence> sentences = LectionsSentencesMenuDataApi.getInstance()
					._loadLectionSentences(modelItem, true);
			IArrayUtils.addAllList(modelSentences, sentences);
		}
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		ArrayList<Object> items = LangHelper.newEmptyArrayList();

		newlineWord.Key = "\n";
		ArrayList<Sentence> modelSentences = LangHelper.newEmptyArrayList();
		loadSentences(modelSentences);

		ArrayList<DictionaryWord> tmpWords = LangHelper.newEmptyArrayList();
		for (int i = 0; i < IArrayUtils.sizeOf(modelSentences); i++) {
			Sentence sentence1 = modelSentences.get(i);
			// tmpWords is reused for each sentence, so it is cleared first to stop earlier
			// sentences' words carrying over.
			tmpWords.clear();
			WordsDatabaseApi.getInstance().splitToSingleSymbols(sentence1, tmpWords);
			// Each sentence is added before its own words, so a sheet reads sentence, then its
			// characters.
			items.add(sentence1);
			IArrayUtils.addAllList(items, tmpWords);
		}
		link("ReadingPrintSheetComponent", "");
		ModelItemList sheet = list("ReadingPrintSheetComponent", "sheet");

		sheet.disableScroll(true);
		sheet.settings().setTableAlingAdapter(new Callable.CPRBoolean<ItemsList>() {
			@Override
			public boolean call(ItemsList param) {
				ItemsList listItems = param;
				// Uses reference equality, so only the newlineWord instance forces a row break,
				// not another word whose Key is "\n".
				boolean needToAlign = LinkHelper.getModel2(listItems.alignData.current) == newlineWord;
				if (!needToAlign) {
					// Otherwise the row breaks once its width comes within 30 of the list width;
					// for a width of 900, that happens at 870.
					needToAlign = listItems.alignData.lastRowWidthSum >= listItems.getWidth() - 30f;
				}
				return needToAlign;
			}
		});

		File imageDir = new File(ToolsAndSettings.desktopFolder, "readingSheets");

		// Clears earlier output so stale sheets with higher numbers do not remain.
		FileUtils.deleteRecursive(imageDir);

		int n = 1;

		while (!items.isEmpty()) {
			// 40 × 40 = 1600 items per sheet, with sentences and words counted alike; the last
			// sheet gets whatever remains.
			ArrayList<Object> copy = ArrayUtils.takeAndRemove(items, 40 * 40);

			System.out.println("ReadingPrintSheetScreen.linkUIComponents() sheet ");
			link("ReadingPrintSheetComponent", "sheet", copy);
			// Runs after link and before saving, so a subclass's changes to the sheet show in the
			// image.
			onSheetCreated();
			Actor reading = find("ReadingPrintSheetComponent");

			text("sheetId", n);

			File file = new File(imageDir, sheetFilePrefix + n + ".png");

			FBOGroupDrawToFile.saveAsImage(reading, new FileHandle(file));
			n++;
			// The page copy is returned to the pool once its image is saved.
			PoolLv1.release(copy);
		}
	}

	public void onSheetCreated() {

	}
}
