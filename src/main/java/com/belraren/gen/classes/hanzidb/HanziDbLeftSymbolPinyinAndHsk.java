/*
 * UI group typed on a HanzidbOrg model with no linking beyond the base class; setup hands it to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.hanzidb;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.pojo.HanzidbOrg;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class HanziDbLeftSymbolPinyinAndHsk extends LinkModelGroup<HanzidbOrg> implements IFieldNames.IHanziDbLeftSymbolPinyinAndHsk,SetupListener {

		@Override public void linkUIComponents(){
			super.linkUIComponents();
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
