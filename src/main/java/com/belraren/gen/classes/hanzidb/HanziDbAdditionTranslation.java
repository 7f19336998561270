/*
 * UI group typed on a HanzidbOrg model that adds no linking of its own: linkUIComponents only runs
 * the base linking, and setup hands the group to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.hanzidb;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.pojo.HanzidbOrg;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class HanziDbAdditionTranslation extends LinkModelGroup<HanzidbOrg> implements IFieldNames.IHanziDbAdditionalTranslation,SetupListener{

		@Override public void linkUIComponents(){
			super.linkUIComponents();
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
