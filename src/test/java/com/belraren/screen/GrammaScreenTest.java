/*
 * Opens the grammar screen over a new player with two grammar points, 吗 and 了, each built from
 * seven ZhGrammaItem rows. The list is hit-tested where the folded keyboard lies. The second point
 * is clicked open and played, and its rows' heights and explanation are checked. One example is
 * clicked to open the popup of its words. A second test filters with text that no point matches
 * and waits for the list to empty.
 */
package com.belraren.screen;

import static com.belraren.api.HeadlessAppLogic.word;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.belraren.api.HeadlessAppLogic;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.gen.classes.grammaZh.GrammaPanelAnimZh;
import com.belraren.gen.classes.grammaZh.GrammaTextSentenceZh;
import com.belraren.gen.classes.grammaZh.GrammaZhSentenceZh;
import com.belraren.gen.classes.popup.GrammaSentenceFullInfoPopup;
import com.belraren.model.DictionaryWord;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;

import java.util.ArrayList;
import java.util.Arrays;

import model.ZhGrammaGroup;
import model.ZhGrammaGroup.GrammaType;
import model.ZhGrammaItem;

import org.junit.Assert;
import org.junit.Test;

/**
 * The grammar screen from its shipped layouts: the folded keyboard takes no touch over the list,
 * a grammar point opens to the height of all its rows, its explanation shown, and an example
 * opens the popup of its words.
 */
public class GrammaScreenTest {

	/**
	 * One item of a grammar point. data, data2 and data3 are set as given, and the tests pass null
	 * where a type does not use one.
	 */
	static ZhGrammaItem item(GrammaType type, String data, String data2, String data3) {
		ZhGrammaItem item = new ZhGrammaItem();
		item.type = type;
		item.data = data;
		item.data2 = data2;
		item.data3 = data3;
		return item;
	}

	/**
	 * A point of seven items for the symbol: its symbol, two topic names, a structure, an
	 * explanation text whose data3 is "<symbol> explained", and two examples whose characters end
	 * in the symbol.
	 */
	static ZhGrammaGroup group(String symbol) {
		ZhGrammaGroup group = new ZhGrammaGroup();
		group.items.addAll(Arrays.asList(item(GrammaType.GrammaSymbol, symbol, null, null),
				item(GrammaType.FileTopicName, "With " + symbol, null, null), item(GrammaType.TopicName, "With " + symbol, null, null),
				item(GrammaType.Structure, "Subj. + " + symbol, null, null), item(GrammaType.GrammaText, "", null, symbol + " explained"),
				item(GrammaType.Example, "你好" + symbol, "ni hao", "Hello."), item(GrammaType.Example, "好" + symbol, "hao", "Good.")));
		return group;
	}

	@Test
	public void foldedKeyboardLeavesTheListToTouchAndAnOpenedPointShowsAllItsRowsAndItsExampleWords() {
		GrammaScreen screen = openWithTwoPoints(word("你", "ni", "3", 1), word("好", "hao", "3", 1), word("吗", "ma", "5", 1),
				word("了", "le", "5", 1));
		ModelItemList list = screen.list("grammaList");

		// over the list's lower part, where the keyboard lies folded
		Actor touched = ScreenApi.getInstance().stage.hit(240, 200, true);
		// The hit at (240, 200) must land on the list or inside it, not on the folded keyboard.
		Assert.assertTrue(String.valueOf(touched), list.isAscendantOf(touched));

		// The second item is the point for 了, the second group given to the list.
		GrammaPanelAnimZh second = (GrammaPanelAnimZh) list.getItems().get(1);
		Click.invokeClicks(second.find("unselectedSize"));
		// The click opens the point, and 30 steps of 0.1 s (3 s) let it open fully.
		for (int i = 0; i < 30; i++) second.act(0.1f);
		ModelItemList rows = second.list("getGrammaContent");
		// The opened point shows five rows from its seven items.
		Assert.assertEquals(5, rows.getItems().size());
		float rowsHeight = 0;
		String explanation = null;
		Actor example = null;
		// Sums the rows' heights, keeps the first example sentence row, and reads the explanation
		// from the data3 label of the text row.
		for (Actor row : rows.getItems()) {
			rowsHeight += row.getHeight();
			if (row instanceof GrammaZhSentenceZh && example == null) example = row;
			if (row instanceof GrammaTextSentenceZh) explanation = String.valueOf(((CLabel) ((GrammaTextSentenceZh) row).find("data3")).getText());
		}
		// The row list is exactly as tall as its rows (within half a pixel), and the panel reaches
		// the list's top (its y plus its height). No row is cut off.
		Assert.assertEquals(rowsHeight, rows.getHeight(), 0.5f);
		Assert.assertEquals(rows.getHeight() + rows.getY(), second.getHeight(), 0.5f);
		Assert.assertEquals("了 explained", explanation);

		// an example opens its words in the sentence popup, each word as wide as the popup at most
		Click.invokeClicks(example);
		// The sentence popup opened by the click is the top of the popup stack.
		GrammaSentenceFullInfoPopup popup = (GrammaSentenceFullInfoPopup) ScreenApi.getInstance().popups.peek();
		ArrayList<String> words = new ArrayList<>();
		for (Actor word : popup.list("dictionaryList").getItems()) {
			words.add(((DictionaryWord) ((LinkModelGroup<?>) word).getModel()).Key);
			Assert.assertTrue(word.getWidth() <= popup.getWidth());
		}
		// The example's words must include 你, 好 and 了. containsAll lets the list hold other
		// entries as well.
		Assert.assertTrue(words.toString(), words.containsAll(Arrays.asList("你", "好", "了")));
	}

	@Test
	public void aFilterMatchingNoPointEmptiesTheList() {
		GrammaScreen screen = openWithTwoPoints(word("你", "ni", "3", 1));
		ModelItemList list = screen.list("grammaList");

		// "xyz" matches neither point, so the list is waited on until it is empty.
		screen.filterGrammaList("xyz");
		HeadlessAppLogic.frameUntil(() -> list.getItems().isEmpty());
	}

	/** A new player on the grammar screen, with the points 吗 and 了 listed, over the given dictionary. */
	private static GrammaScreen openWithTwoPoints(DictionaryWord... words) {
		// startPlayer gives the App, whose screen API needs a stage before a screen can be shown.
		App app = HeadlessAppLogic.startPlayer();
		// the shipped layouts
		Gdx.files = new JavaFiles();
		// The stage is set up after Gdx.files is replaced, so the layouts are read from the
		// shipped files.
		app.screenApi.initStage();
		WordsDatabaseApi db = HeadlessAppLogic.dictionary(words);
		PinyinTextInputData pinyin = new PinyinTextInputData();
		App.addApi(pinyin);
		pinyin.setupData(db);
		// The grammar content is set before the screen is shown, so the screen lists both points.
		// The frames below wait until both are in the list.
		db.DictionaryRes.grammaZhList.setContent(new ZhGrammaGroup[] {group("吗"), group("了")});
		ScreenApi.getInstance().showScreen(true, true, GrammaScreen.class, null);
		GrammaScreen screen = ScreenApi.getInstance().getCurrentScreen();
		ModelItemList list = screen.list("grammaList");
		HeadlessAppLogic.frameUntil(() -> list.getItems().size() == 2);
		return screen;
	}
}
