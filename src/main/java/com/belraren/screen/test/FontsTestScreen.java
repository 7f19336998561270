/*
 * Shows one list row per font settings row read from a spreadsheet. Each row uses a bitmap font
 * and shows sample text made from dictionary keys. The word list is cut to the number of settings
 * rows, mapped to keys and linked to "list". Each qualifying settings row is then paired with the
 * next list item and given its font, name, line-height comparison and sample text.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.FontTestComponent;
import com.belraren.model.DictionaryWord;
import com.belraren.model.FontPackSettings;

import common.gdx.api.graphics.GfxApi;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.creation.Create;
import common.gdx.creation.FontAssetData;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class FontsTestScreen extends GenericScreen<Object> implements IFieldNames.IFontsTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The dictionary list is cloned before truncateTo, so the database's own list is not the
		// one being cut.
		ArrayList<DictionaryWord> wordsDictionary = LangHelper.cloneArrayList(WordsDatabaseApi.getInstance().wordsDictionary1);

		FontPackSettings[] fontPackSettingsList = XLSApi.readFromHandle(FontPackSettings.class,
				Gdx.files.internal("908024881.xls"));

		for (FontPackSettings p : fontPackSettingsList) {
			p.getHashedOutputName();
		}
		// The list holds at most as many entries as there are settings rows.
		ArrayUtils.truncateTo(wordsDictionary, fontPackSettingsList.length);
		ArrayList<String> list = ArrayUtils.mapToList(wordsDictionary, DictionaryWord.keySelector);
		link("list", list);

		List<?> items = listItems("list");
		// i advances only for rows that pass the check. For rows A (no bitmap), B and C, B styles
		// item 0 and C item 1.
		int i = 0;
		for (FontPackSettings fontPackSettings : fontPackSettingsList) {
			if (StringHelper.isEmpty(fontPackSettings.getDisplayName()) || !fontPackSettings.useBitmapFont) {
				continue;
			}
			FontTestComponent fontTestComponent = (FontTestComponent) items.get(i);

			String displayName = fontPackSettings.getDisplayName();
			FontAssetData fontAsset = Create.getFontAssetFromName(displayName);

			Label.LabelStyle style = GfxApi.getInstance().loadLabelStyle(fontAsset);
			fontTestComponent.style("setText", fontAsset);

			// A random key is repeated 20 times and cut to 300 characters: a 20-character key
			// gives 400, which is cut to 300, while keys of 15 characters or fewer stay whole.
			String shCharacters = StringHelper.repeat(ArrayUtils.randomElement(list), 20);
			if (shCharacters.length() > 300) {
				shCharacters = shCharacters.substring(0, 300);
			}
			fontTestComponent.text("setFontName", fontPackSettings.font + " " + fontPackSettings.fontSize);
			// Shows the configured line height beside the loaded font's line height and its data's
			// down value, for comparison.
			fontTestComponent.text("setLineH", "LH " + fontPackSettings.lineHeight + " vs "
					+ style.font.getLineHeight() + " vs " + style.font.getData().down);
			fontTestComponent
					.text("setText", fontPackSettings.font + " " + fontPackSettings.fontSize + "  lineH "
							+ fontPackSettings.lineHeight + " " + shCharacters);

			i++;
		}

	}

}
