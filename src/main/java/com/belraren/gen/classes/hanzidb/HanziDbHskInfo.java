/*
 * Shows the HSK level of a HanzidbOrg entry: after the base linking, model.levelHSK is written
 * into the hskText child, so a model must be linked before this runs.
 */
package com.belraren.gen.classes.hanzidb;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.pojo.HanzidbOrg;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class HanziDbHskInfo extends LinkModelGroup<HanzidbOrg> implements IFieldNames.IHanziDbHskInfo,SetupListener {
		@Override public void linkUIComponents(){
			super.linkUIComponents();
			text("hskText",model.levelHSK);
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
