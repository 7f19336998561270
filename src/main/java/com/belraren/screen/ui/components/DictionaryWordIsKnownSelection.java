/*
 * Shows one dictionary word as a row for marking it known: index, quoted key, a label with the
 * known flag and a star for the debug favourites held by WordsDatabaseApi. Selection is not stored
 * in the row; isSelected and setSelected read and write the linked word's known flag. Clicking the
 * background toggles that flag and relinks the row, and clicking the star both switches the star
 * and inverts the word's debug favourite entry.
 */
package com.belraren.screen.ui.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TwoImageSelection;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.ColorHelper;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.util.Selection;
import common.util.array.IdSetter;

public class DictionaryWordIsKnownSelection extends LinkModelGroup
implements Selection, IdSetter, UiSettingsConst {
	public CCell background;
	public CLabel indexLabel;
	public CLabel keyLabel;
	public CLabel knownLabel;
	public TwoImageSelection favoriteStar;
	
	public DictionaryWordIsKnownSelection() {
		create_background();
		
		create_indexLabel();
		create_keyLabel();
		create_isKnownLabel();
		create_favoriteStar();
	}
	
	private void create_background() {
		CreateExtension.Builder<CCell> b = actor(new CCell());
		UiHelper.setSizeInt(b.actor, ScreenHelper.screenWidth(), 30);
		b.addListener3(new Click() {
			@Override public void click(InputEvent event) {
				// This flips the word's known flag via setSelected; relink runs after so the row
				// is rebound with the new value.
				Selection.Methods.toggleSelected(DictionaryWordIsKnownSelection.this);
				DictionaryWordIsKnownSelection.this.relink();
			}
		});
		b.snapToParent = true;
		b.randomColor();
		background = b.build();
	}
	
	private void create_indexLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 30);
		b.alignWithOffset(background, CreateHelper.Align.CENTER_LEFT, 10, 0);
		b.actor.setColor(Color.BLACK);
		b.addChangeListener(CLabel.setupTextSize);
		indexLabel = b.build();
	}
	
	private void create_keyLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf",  30);
		b.alignWithOffset(background, CreateHelper.Align.CENTER_LEFT, 120, 0);
		b.actor.setColor(Color.BLACK);
		b.addChangeListener(CLabel.setupTextSize);
		keyLabel = b.build();
	}
	
	private void create_isKnownLabel() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf",  30);
		b.alignWithOffset(background, CreateHelper.Align.CENTER_RIGHT, -10, 0);
		b.addChangeListener(CLabel.setupTextSize);
		b.actor.setColor(Color.BLACK);
		knownLabel = b.build();
	}
	
	private void create_favoriteStar() {
		CreateExtension.Builder<TwoImageSelection> b = actor(new TwoImageSelection());
		// Two click listeners: the first switches the star's own state, the second inverts the
		// word's entry in the debug favourites.
		b.addListener3(Click.switchSelection());
		b.scaleX = 0.5f; b.scaleY = 0.5f;
		b.addListener3(new Click() {
			@Override public void click(InputEvent event) {
				WordsDatabaseApi
				  .getInstance()
				  .inverseDebugFavorites(
					(DictionaryWord) DictionaryWordIsKnownSelection.this.model);
			}
		});
		b.setImage4("main/borderStar.png");
		b.setImage22("main/starPressed.png");
		ColorHelper.setActorRgba(b.actor, -4980481);
		b.alignWithOffset(keyLabel, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -10, 0);
		favoriteStar = b.build();
	}

	@Override
	public void setId(int id) {
		indexLabel.setText(id);
		// Even ids get mintColor and odd ids skyBlueColor, e.g. row 2 mint, row 3 sky blue.
		int color = id % 2 == 0 ? mintColor : skyBlueColor;
		background.setColor(color);
	}
	
	/**
	 * Needs a linked DictionaryWord: with no model the null cast leads to a NullPointerException.
	 */
	@Override
	public boolean isSelected() { return ((DictionaryWord)model).isKnown(); }
	
	@Override
	public void setSelected(boolean isSelect) {
		((DictionaryWord)model).setKnown(isSelect);
	}
	
	@Override
	public void link(Object a) {
		DictionaryWord m = (DictionaryWord) a;
		super.link(m);
		// The key is shown in double quotes, so key 好 displays as "好".
		keyLabel.setText("\""+m.Key+"\"");
		knownLabel.setText(m.isKnown());
		
		// Star state comes from the database on every link rather than from the row, so a row
		// linked to another word picks up that word's favourite status.
		favoriteStar.setSelected(WordsDatabaseApi.getInstance().isDebugFavorites(m));
	}
}
