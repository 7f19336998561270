/*
 * Displays one dictionary entry as a row: a small index, the key word, a wrapped definition to the
 * key's right and the pinyin below the key. link fills the labels from a DictionaryWord, then
 * stretches the definition across the remaining width and grows or shrinks the background to fit
 * the wrapped text. setId shades the background by parity.
 */
package com.belraren.screen.ui.components;

import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.model.DictionaryWord;

import common.gdx.IColorHelper;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.util.array.IdSetter;

public class DictEntryElementView extends LinkModelGroup
implements IdSetter {
	public CCell background;
	public CLabel indexLabel;
	public CLabel keyLabel;
	public CLabel definitionLabel;
	public CLabel pinyinLabel;
	
	public DictEntryElementView() {
		create_background();
		
		create_indexLabel();
		create_keyLabel();
		create_defLabel();
		create_pinyinLabel();
	}
	
	private void create_background() {
		CreateExtension.Builder<CCell> b = actor(new CCell());
		UiHelper.setSizeInt(b.actor, ScreenHelper.screenWidth(), 100);
		b.snapToParent = true;
		b.randomColor();
		background = b.build();
	}
	
	private void create_indexLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 15);
		b.alignWithOffset(background, CreateHelper.Align.TOP_LEFT, 10, -10);
		indexLabel = b.build();
	}
	
	private void create_keyLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 40);
		b.alignWithOffset(background, CreateHelper.Align.CENTER_LEFT, 10, 0);
		b.addChangeListener(CLabel.setupTextSize);
		keyLabel = b.build();
	}
	
	private void create_defLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 25);
		if(b.actor instanceof CLabel)
			b.actor.setWrap(true);
		b.alignWithOffset(keyLabel, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, 0);
		
		definitionLabel = b.build();
	}
	
	private void create_pinyinLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 20);
		b.alignWithOffset(keyLabel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -5);
		// The pinyin label gets a listener built from background, attached only when the actor is
		// an IActor.
		ActorPropertyChange change = Prop.limitPositionUseSize(background);
		if(b.actor instanceof IActor)
			((IActor)b.actor).addListener(change);
		b.addChangeListener(CLabel.setupTextSize);
		pinyinLabel = b.build();
	}

	@Override
	public void setId(int id) {
		if(id % 2 == 0) {
			// Even ids use 136,6,175 and odd ids 126,6,155, so neighbouring rows differ slightly.
			background.setColor(IColorHelper.packRgbOpaque(136, 6, 175));
		} else {
			background.setColor(IColorHelper.packRgbOpaque(126, 6, 155));
		}
	}
	
	@Override
	public void link(Object model) {
		DictionaryWord m = (DictionaryWord) model;
		super.link(m);
		
		indexLabel.setText(m.id+".");
		keyLabel.setText(m.Key);
		definitionLabel.setText(m.Definition);
		// Key text is set first so keyLabel's current right edge is used; e.g. background width
		// 1080, key ending at 200 and scale 1 give 860.
		float width = 
			background.getWidth() 
			- keyLabel.getRight() 
			- ScreenHelper.scale * 20;
		// Width is applied before getTextHeight below so the height reflects wrapping at this
		// width.
		definitionLabel.setWidth(width);
		pinyinLabel.setText(m.getPinyin());
		
		// Height overrides the 100 set at creation: text 20 high gives max(55, 40) = 55, text 90
		// high gives 110.
		float height = Math.max(55, definitionLabel.getTextHeight() + 20);
		background.setHeight(height);
	}
	
}
