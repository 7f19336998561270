/*
 * A selectable group that shows one DictionaryWord's Key in the "character" label and its pinyin
 * in "chinesePinyin", which starts hidden. Clicking the character calls run(), which fades the
 * pinyin in, hides the tone image, sets pinyinState and starts a ten-second fadeTimer. act()
 * counts that timer down and, at zero, fades the pinyin out, restores the tone image and clears
 * pinyinState. Static helpers size a group from its label text and push overlapping pinyin labels
 * apart, and on desktop extra clicks copy text or open a character drawing.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.Hboolean;
import com.belraren.api.PrintingApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.Selection2;
import common.util.Selection3;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.IdHolder;
import common.util.interfaces.Callable;
import common.util.interfaces.Method1;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class ReadingSymbolAndPinyin extends SelectionLinkModelGroup<DictionaryWord> implements Method1, SetupListener, IFieldNames.IReadingSymbolAndPinyin, IdHolder, Selection2, Selection3 {
public static CharSequence getCharacterText(ReadingSymbolAndPinyin self, String name) {
return self.getText( name);
}
/**
 * Position id set via setId and passed to topReadingCharacterSelected on a click.
 */
public int elementId;
	/**
	 * Cached "chinesePinyin" label; it is null after removePoolableUI, so run and act check it
	 * first.
	 */
	public CLabel pinyinLabel;
	public boolean toneImageVisible = true;

	/**
	 * Seconds left before the shown pinyin fades out: run sets 10, act subtracts each frame's
	 * delta, and linkUIComponents sets 0.
	 */
	public float fadeTimer = 0;
	/**
	 * True from the start of run's fade-in until the end of act's fade-out; holderAccessor exposes
	 * it.
	 */
	public final Hboolean pinyinState = new Hboolean(false);
	public static CharSequence getDrawingText(ReadingSymbolAndPinyin self, String name) {
return self.getText( name);
}
/* debug keys: print chars, assign the clicked char to a print slot, or copy text to the clipboard. */

		public static Click copyOrDebugClick = new Click(false) {
			@Override
			public void click(InputEvent event) {
				// Checks keys NUM_1 to NUM_5 as NUM_0 + i + 1; NUM_3 assigns the clicked word to
				// slot 2. NUM_6 is tested on each of the five passes.
				for (int i = 0; i < 5; i++) {
					if (ScreenApi.getScreenApi().isKeyPressed(Keys.NUM_6)) {
						PrintingApi.getInstance().debugPrintChars();
					}
					if (ScreenApi.getScreenApi().isKeyPressed(Keys.NUM_0 + i + 1)) {
						DictionaryWord model = getModel(event, DictionaryWord.class);
						PrintingApi.getInstance().debugSetPrintChar(i, model);
					}
				}
				// With left Control held, the event's Sentence text is copied; otherwise only this
				// symbol's "character" text is copied.
				if (ScreenApi.getScreenApi().isKeyPressed(Keys.CONTROL_LEFT)) {
					Sentence sentence = getModel(event, Sentence.class);
					String chinese = sentence.getChinese();
					System.out.println("ReadingSymbolAndPinyin.getClipboard().setContents sentence: " + chinese);
					Gdx.app.getClipboard().setContents(chinese);
				} else {
					ReadingSymbolAndPinyin symbol = getThisActor(event, ReadingSymbolAndPinyin.class);
					CharSequence character = getCharacterText(symbol, "character");
					String s = String.valueOf(character);
					System.out.println("ReadingSymbolAndPinyin.getClipboard().setContents char: " + s);
					Gdx.app.getClipboard().setContents(s);
				}
			}
		};
		public static Click showDrawingClick = new Click(2) {
			@Override
			public void click(InputEvent event) {
				ReadingSymbolAndPinyin symbol = getThisActor(event, ReadingSymbolAndPinyin.class);
				CharSequence character = getDrawingText(symbol, "character");
				String s = String.valueOf(character);
				WordsDatabaseApi.getInstance().showCharacterDrawing(s);
			}
		};
		public static char[] punctuationChars = new char[]{'"', '《', '》', ',', '，', '。'};
		public static Click selectReadingClick = new Click() {
			@Override
			public void click(InputEvent event) {
				ReadingSymbolAndPinyin symbol = getThisActor(event, ReadingSymbolAndPinyin.class);
				DictionaryWord model = symbol.getModel();
				if (model == null || model.isPunctuation()) {
					return;
				}
				symbol.run();
				// Pinyin that is exactly 'r also reveals the item at index
				// getThisElementIdInScroll() - 1; any exception from that lookup or cast is
				// printed and skipped.
				if ("'r".equals(symbol.getPinyinText())) {
					try {
						ReadingSymbolAndPinyin next = (ReadingSymbolAndPinyin) ((ModelItemList) symbol.getThisElementScrollIn()).get(symbol.getThisElementIdInScroll() - 1);
						next.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Sentence sentence = UiHelper.getParentModelValue(symbol, Sentence.class);
				WordsDatabaseApi.getInstance().topReadingCharacterSelected(sentence, model, symbol.elementId);
			}
		};
public static final Callable.CRP<Hboolean, ReadingSymbolAndPinyin> holderAccessor = new Callable.CRP<Hboolean, ReadingSymbolAndPinyin>() {
	@Override
	public Hboolean call(ReadingSymbolAndPinyin t) {
		return t.pinyinState;
	}
};


	/**
	 * Picks one of three cases. A Key containing a punctuationChars char gets its text width + 6,
	 * centered; an EU-letter word gets text width + 2, centered. Other keys change only when 0.6 ×
	 * preferred width exceeds the text width: pref 100 and text 40 give max(1.4 × 40, 30) = 56,
	 * left-aligned, or right-aligned when the Key starts with '('. Otherwise the width and
	 * alignment stay as they are.
	 */
	public static void layoutLabelWidth(DictionaryWord word, CLabel labelKey, CGroup labelsGroup) {
		if (StringHelper.containsAnyChar(word.Key, punctuationChars)) {
		labelsGroup.setWidth( labelKey.getTextWidth() + 6);
			labelKey.contentAlign( CreateHelper.CAlign.CENTER);
} else if (word.isAnyEULetter( )) {
			labelsGroup.setWidth( labelKey.getTextWidth()    + 2   );
			labelKey.contentAlign( CreateHelper.CAlign.CENTER);
		} else {
			float prefWidth = labelKey.getPrefWidth();
			float textWidth = labelKey.getTextWidth();
			if ((double) prefWidth  * 0.6  > textWidth) {
				labelsGroup.setWidth( Math.max( 
0.4f * textWidth + textWidth , 30));
				if (word.Key.charAt(0) ==  '(') {
				labelKey.contentAlign( CreateHelper.CAlign.RIGHT);
} else {
				labelKey.contentAlign( CreateHelper.CAlign.LEFT);
				}
			}
		}
	}



	/**
	 * Acts only when UiHelper.overlapsAll holds for the two pinyin labels. It removes their
	 * AlignByActor listeners, then moves first +2 and second -2 per step while UiHelper.overlaps
	 * with 6 is false, stopping after 100 steps. Returns true when it acted.
	 */
	public static boolean alignLabels(ReadingSymbolAndPinyin first, ReadingSymbolAndPinyin second) {
		if (UiHelper.overlapsAll(first.pinyinLabel, second.pinyinLabel)) {
			first.pinyinLabel.removeListener(AlignByActor.class);
			second.pinyinLabel.removeListener(AlignByActor.class);
			int maxBreakCount = 100;
			while (maxBreakCount > 0 && !UiHelper.overlaps(first.pinyinLabel, second.pinyinLabel, 6 )) {
				maxBreakCount--;
				UiHelper.shiftX(first.pinyinLabel, 2);
				UiHelper.shiftX(second.pinyinLabel, -2);
			}
			return true;
		}
		return false;
	}
@Override
public void setChosen( boolean val) {
	color( "character" ,  
			val ? 
				0xFF0000FF : 
				0x272727FF
	);
}
@Override
public void act(float delta) {
super.act(delta);
			if (fadeTimer > 0) {
				// The fade-out starts only on the frame the timer crosses zero; later frames skip
				// it because fadeTimer is no longer above 0.
				if ((fadeTimer -= delta) <= 0) {
					if (pinyinLabel != null && pinyinLabel.isVisible()) {
						Actor actor = find("pinyinToneImage");
						// Fades out over 1 second, hides the label, then restores full alpha for
						// the next reveal. The tone image is set back to toneImageVisible and
						// pinyinState is cleared.
						pinyinLabel.setAction(
								Act.sequence(
										Actions.alpha(0.0F, 1.0F)
										, Actions.visible(false)
										, Actions.alpha(1.0F, 0.0F)
										, Act.visible(toneImageVisible, actor)
										, Act.setFalse( pinyinState)
								)
						);
					}
				}
			}
}


@Override
public int getId() {
return elementId;
}
/**
 * Each link starts the symbol selected and not selected2, with the pinyin text set but hidden
 * until run. The fade timer is cleared so a reused instance starts with no pending fade-out.
 */
@Override
public void linkUIComponents() {
super.linkUIComponents();
	LangHelper.alwaysFalse();

setSelected( true);
			setSelected2( false);


			pinyinLabel  = (CLabel) find("chinesePinyin");
			CLabel character = (CLabel) find("character");
			pinyinLabel.setText(model.getPinyin());
			pinyinLabel.setVisible(false);
			character.setText(model.Key);
			if (GdxHelper.isDesktop()) {
				character.click( copyOrDebugClick );
				character.click( showDrawingClick );
			}
			character.click(selectReadingClick);
			fadeTimer = 0;

			if (!GdxHelper.isHeadless()) {
				layoutLabelWidth( model , character , this);
			}
}  
public String getPinyinText() {
	return String.valueOf( pinyinLabel.getText());
}
/**
 * Drops the cached label before the base release, so later run or act calls see null and skip.
 */
@Override
public void removePoolableUI() {
	pinyinLabel = null;
super.removePoolableUI();
}
@Override
public void reset() {
super.reset();
	pinyinState.reset();
	toneImageVisible = true;
}
/**
 * Restarts the 10-second timer on every call. The fade-in runs only when the label is hidden: it
 * sets pinyinState, hides the tone image, then raises alpha from 0 to 1 over 1 second.
 */
@Override
public void run() {
fadeTimer = 10;
			if (pinyinLabel != null && !pinyinLabel.isVisible()) {
				Actor actor = find("pinyinToneImage");
				pinyinLabel.setAction(
						Act.sequence(
								Act.setTrue( pinyinState)
								, Act.visible( false, actor)
								, Actions.alpha(0.0F)
								, Actions.visible(true)
								, Actions.alpha(1.0F, 1.0F)
));
			}
}




@Override
public void setId(int val) {
this.elementId = val;
}
/**
 * Blue marks the second selection; false returns to the same gray that setChosen uses.
 */
@Override
public void setSelected2( boolean chosen) {
color("character", chosen ? 0x4550E4FF  : 0x272727FF);
}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
