/*
 * Builds one list row for a Sentence: a full-width background, an index label, the Chinese text, a
 * pinyin label that stays blank until revealed, a favourite star and a red bottom line tied to
 * selection. link binds the row to a sentence and resets its reveal state, and setId numbers the
 * row and alternates its colour. The background's listeners drive the behaviour: right-click
 * toggles the sentence's favourites, and the other click listener plays its audio and counts taps.
 * Selection lives in the selected field, not in the model.
 */
package com.belraren.screen.ui.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TwoImageSelection;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.AudioPlayer;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.ColorHelper;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.gdx.utils.StringBuildHelper;
import common.util.Selection;
import common.util.annotation.EmptyArrayCreate;
import common.util.array.IdSetter;

import java.util.ArrayList;

@EmptyArrayCreate
public class ContentCompactViewSelection extends LinkModelGroup
implements Selection, IdSetter, UiSettingsConst {
	public CCell background;
	public CLabel indexLabel;
	public CLabel chineseLabel;
	public CLabel pinyinLabel;
	public TwoImageSelection favoriteStar;
	
	/**
	 * Taps since the last link; pinyin is shown when this reaches exactly 3.
	 */
	public int clickCount;
	public boolean selected;
	
	/**
	 * Creation order matters: the bottom line and labels size or align against background, and the
	 * pinyin label and star align against chineseLabel, so those must exist first.
	 */
	public ContentCompactViewSelection() {
		create_background();
		create_bottomLine();
		
		create_indexLabel();
		create_chineseLabel();
		create_pinyinLabel();
		
		create_favoriteStar();
		
		clickCount = 0;
		selected = false;
	}
	
	private void create_background() {
		CreateExtension.Builder<CCell> b = actor(new CCell());
		UiHelper.setSizeInt(b.actor, ScreenHelper.screenWidth(), 80);
		
		b.addListener3(Click.rightClick(new Click() {
			@Override public void click(InputEvent event) {
				Sentence model = (Sentence) ContentCompactViewSelection.this.model;
				// Rows not yet linked ignore right-clicks.
				if(model != null) model.favorites.toggle();
			}
		}));
		b.addListener3(new Click() {
			@Override public void click(InputEvent event) {
				AudioPlayer.getInstance().play(
					TextToSpeechApi.VoiceType.MEDIA_FILE, (Sentence) ContentCompactViewSelection.this.model, 1);
				
				// the third tap also reveals the pinyin
				if(++clickCount == 3) {
					showPinyin((Sentence) ContentCompactViewSelection.this.getModel());
				}
			}
		});
		
		b.snapToParent = true;
		b.randomColor();
		background = b.build();
	}

	private void create_bottomLine() {
		CreateExtension.Builder<CCell> b = actor(new CCell());
		UiHelper.setSizeIfPresent(b.actor, background.getWidth() * 0.9f, background.getHeight() * 0.04f);
		// Initial visibility follows isSelected; the line is also handed to a selection-visibility
		// listener registered on this group.
		b.actor.setVisible(isSelected());
		addListener(Prop.selectionVisible(b.actor));
		b.alignWithOffset(background, CreateHelper.Align.CENTER_BOTTOM, 0, 6);
		b.actor.setColor(Color.RED);
		b.build();
	}
	
	private void create_indexLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 30);
		b.alignWithOffset(background, CreateHelper.Align.CENTER_LEFT, 10, 0);
		b.actor.setColor(Color.BLACK);
		b.addChangeListener(CLabel.setupTextSize);
		indexLabel = b.build();
	}
	
	private void create_chineseLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 30);
		b.alignWithOffset(background, CreateHelper.Align.CENTER_LEFT, 140, 0);
		b.disableTouch();
		b.actor.setColor(Color.BLACK);
		b.addChangeListener(CLabel.setupTextSize);
		chineseLabel = b.build();
	}
	
	private void create_pinyinLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf",  20);
		b.alignWithOffset(chineseLabel, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0);
		b.disableTouch();
		b.actor.setColor(Color.BLACK);
		b.addChangeListener(CLabel.setupTextSize);
		pinyinLabel = b.build();
	}
	
	private void create_favoriteStar() {
		CreateExtension.Builder<TwoImageSelection> b = actor(new TwoImageSelection());
		b.scaleX = 0.5f; b.scaleY = 0.5f;
		b.setImage4("main/borderStar.png");
		b.setImage22("main/starPressed.png");
		ColorHelper.setActorRgba(b.actor, -4980481);
		b.alignWithOffset(chineseLabel, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -10, 0);
		favoriteStar = b.build();
	}
	
	@Override
	public void setId(int id) {
		indexLabel.setText(id);
		// Rows alternate colours by parity: id 4 gets mintColor, id 7 gets skyBlueColor.
		int color = id % 2 == 0 ? mintColor : skyBlueColor;
		background.setColor(color);
	}
	
	@Override
	public void link(Object model) {
		Sentence m = (Sentence) model;
		super.link(m);
		chineseLabel.setText(m.getChinese());
		favoriteStar.link(m.favorites);
		
		// Clearing the pinyin and the tap count means a row linked to a new sentence never shows
		// the previous pinyin or carries its taps over.
		pinyinLabel.setText("");
		clickCount = 0;
	}
	
	@Override
	public boolean isSelected() { return selected; }
	
	@Override
	public void setSelected(boolean isSelect) {
		// The flag is stored before onSelectionChange so anything it notifies reads the new value.
		selected = isSelect;
		onSelectionChange();
	}
	
	/**
	 * Collects the pinyin of each single symbol of the sentence into one spaced string and shows
	 * it on pinyinLabel.
	 */
	private void showPinyin(Sentence sentence) {
		WordsDatabaseApi api = WordsDatabaseApi.getInstance();
		StringBuildHelper b = StringBuildHelper.obtain();
		ArrayList<DictionaryWord> tempList = PoolLv2.list();
		api.splitToSingleSymbols(sentence, tempList);
		for(DictionaryWord word : tempList) {
			b.appendAllSpaced(word.getPinyin());
		}
		// The pooled list goes back once its words are read; the builder goes back only after its
		// text has been taken with toString.
		PoolLv2.free(tempList);
		
		pinyinLabel.setText(b.toString());
		StringBuildHelper.helperPool.offer(b);
	}
}
