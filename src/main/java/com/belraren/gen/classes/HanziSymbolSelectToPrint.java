/*
 * Selectable slot on a print sheet that holds a Holder of DictionaryWord and redraws itself when
 * the held word changes. linkUIComponents registers this group as a listener on the holder, and
 * onChange passes the new word to linkWordStatistics. That method reads the global print count,
 * switches between the linked and unlinked views and labels the slot with a letter taken from
 * sheetIndex. removePoolableUI detaches the listener so a pooled instance stops following its old
 * holder.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup2;
import com.belraren.Holder;
import com.belraren.ValueChange;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.dataClasses.StatisticOfDictionaryWordDataClass;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.IdHolder;
import common.util.lang.StringHelper;

@InstanceCreate
@NameToClass
@EmptyArrayCreate
public class HanziSymbolSelectToPrint extends SelectionLinkModelGroup2<Holder<DictionaryWord>>
		implements IFieldNames.IHanziSymbolSelectToPrint, SetupListener, IdHolder,
		ValueChange {

	public HanziSymbolSelectToPrint() {
	}

	@Override
	public int getId() {
		return sheetIndex;
	}

	public void linkWordStatistics(DictionaryWord symbol) {
		// On a null word the method returns at once, so the slot keeps showing whatever it showed
		// before.
		if (symbol == null){
			return;
		}

		StatisticOfDictionaryWordDataClass wordStatistic =
				StatisticsWordsApi.getInstance().getGlobalStatistics()
						.getSymbolStatistics(symbol);

		Integer trainedTimes;

		// A word with no statistics entry counts as never printed. A count of 3 shows both the
		// star and the number; a count of 0 hides both.
		trainedTimes =
				wordStatistic == null ? 0
						: wordStatistic.PrintSheetMainTrainCharacterTopExercisePrintCount;

		visible("printedCountStar", trainedTimes > 0);
		visible("printedBeforeCount", trainedTimes > 0);
		link("printedBeforeCount", trainedTimes);

		// a "○" key marks a slot without a symbol
		boolean isLinked = StringHelper.isEqual("○", symbol.Key);
		visible(isLinked, "unlinked");
		visible(!isLinked, "linked");

		link("Key", symbol.Key);
		// The letter comes from sheetIndex: 0 gives "A" and 2 gives "C".
		text("linked", "sheetLetter",
				String.valueOf((char) ('A' + sheetIndex)));

	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// Only the listener is registered here, so the slot is filled when the holder reports a
		// change, not during linking.
		model.addListener(this);
	}

	@Override
	public void onChange(Object old, Object val)	{
		DictionaryWord symbol = (DictionaryWord) old;
		DictionaryWord symbol2 = (DictionaryWord) val;
		// The new value is cast to DictionaryWord, so the holder must carry words or null.
		linkWordStatistics(symbol2);

	}

	@Override
	public void removePoolableUI() {
		// model may be null on a pooled instance that was never linked. The listener is detached
		// before the inherited cleanup.
		if (model != null)
			model.removeListener(this);
		super.removePoolableUI();
	}

	@Override
	public void setId(int id) {
		// Must be set before a change fires, because linkWordStatistics reads it to build the
		// sheet letter.
		sheetIndex = id;
	}

	/**
	 * Zero-based position on the sheet; it also serves as this slot's id.
	 */
	public int sheetIndex = 0;

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Centres the origin so the scale pulse in setSelected2 grows from the middle.
		UiHelper.setOriginCenter(this);
		visible(selected, "printSymbolUncolored");
	}

	@Override
	public void setSelected2(boolean selected) {
		super.setSelected2(selected);
		if (selected) {
			// In libGDX a Group must have transform on for scaling to reach its children. The
			// pulse goes to 1.2 and back to 1, each step lasting 0.4.
			setTransform(true);
			actC(Act.scaleTo(1.2f, .4f), Act.scaleTo(1f, .4f));
		}
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
