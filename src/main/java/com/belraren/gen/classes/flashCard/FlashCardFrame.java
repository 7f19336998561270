/*
 * Flash card for one sentence. The sentence's symbols with pinyin fill a scroll list through a
 * ScrollSymbolsAlignAdapter, and three tap areas play the sentence with a female, male or random
 * voice. Each link releases the previous adapter before building one for the new sentence, and
 * removePoolableUI releases it again. This ties the adapter to the sentence currently shown.
 */
package com.belraren.gen.classes.flashCard;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.gen.classes.topReading.ScrollSymbolsAlignAdapter;
import com.belraren.gen.classes.topReading.TopReadingPinyinFrame;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FlashCardFrame extends LinkModelGroup<Sentence> implements IFieldNames.IFlashCardFrame,
SetupListener {

	// VALUES
	
	public ScrollSymbolsAlignAdapter adapter;
	
	// HANDLERS
	
	@Override public void linkUIComponents() {
		super.linkUIComponents();
		click("leftAreaClick", femaleAudioClick);
		click("rightAreaClick", maleAudioClick);
		click("middleAreaClick", randomAudioClick);
		
		ModelItemList scroll = (ModelItemList) find("scroll");
		// Releasing first keeps a relinked card from holding on to the adapter of its previous
		// sentence.
		ScrollSymbolsAlignAdapter.release(adapter);
		adapter = null;
		adapter = ScrollSymbolsAlignAdapter.create(ReadingSymbolAndPinyin.class, model, scroll);
		// The list shows the adapter's word list rather than the raw sentence model.
		scroll.link(ReadingSymbolAndPinyin.class, adapter.words);
		
		UiHelper.sortLabels(scroll.getItems(), "chinesePinyin", 2, 3);
	}
	
	// METHODS
	
	@Override public void removePoolableUI() {
		super.removePoolableUI();
		// Frees the adapter when the card's pooled UI is removed, so it does not outlive the card.
		ScrollSymbolsAlignAdapter.release(adapter);
		adapter = null;
	}
	
	static public Click maleAudioClick = new TopReadingPinyinFrame.PlayeAudioClick(TextToSpeechApi.VoiceType.MALE);
	static public Click randomAudioClick = new TopReadingPinyinFrame.PlayeAudioClick(TextToSpeechApi.VoiceType.RANDOM_MALE_FEMALE);
	static public Click femaleAudioClick = new TopReadingPinyinFrame.PlayeAudioClick(TextToSpeechApi.VoiceType.FEMALE);
	
	@Override public void setup() {
		Create.initLinkModelGroup(this);
	}
	
}
