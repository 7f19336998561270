/*
 * Shows a Sentence's Chinese text in a large label with its index just to the left; link sets the
 * text and setId sets the index.
 */
package com.belraren.screen.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.creation.CreateExtension;
import common.util.array.IdSetter;

public class ObservingScreenFrame extends LinkModelGroup
implements UiSettingsConst, IdSetter {
	public CLabel chineseLabel, indexLabel;
	
	public ObservingScreenFrame() {
		CreateExtension.Builder<CLabel> b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf", 52);
		// The Chinese label starts with x at the full graphics width and y at 120.
		b.position(Gdx.app.getGraphics().getWidth(), 120);
		b.snapToParent = true;
		chineseLabel = b.build();
		
		b = CreateExtension.fontLabel(this, "AdobeHeitiStd-Regular.otf",  26);
		// Index is placed just outside the Chinese label's left edge, 10 further left.
		b.alignWithOffset(chineseLabel, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -10, 0);
		b.addChangeListener(CLabel.setupTextSize);
		indexLabel = b.build();
	}
	
	@Override
	public void setId(int id) {
		indexLabel.setText(id);
	}
	
	@Override
	public void link(Object model) {
		Sentence m = (Sentence) model;
		super.link(m);
		chineseLabel.setText(m.getChinese());
	}
}
