/*
 * Shows the character of a HanzidbOrg entry: linkUIComponents puts model.symbol into
 * chineseSymbol, and setup passes the group to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.hanzidb;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.pojo.HanzidbOrg;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class HanziDbLeftSymbol extends LinkModelGroup<HanzidbOrg> implements IFieldNames.IHanziDbLeftSymbol,SetupListener {
		@Override public void linkUIComponents(){
			super.linkUIComponents();
			// The pinyin child is blanked on every link and is never filled from the model here.
			text("pinyin","");
			text("chineseSymbol",model.symbol);
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
