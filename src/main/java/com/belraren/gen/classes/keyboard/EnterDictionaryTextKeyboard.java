/*
 * UI group typed on a Sentence model with no linking beyond the base class; setup hands the group
 * to Create.initLinkModelGroup for building.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class EnterDictionaryTextKeyboard extends LinkModelGroup<Sentence> implements IFieldNames.IEnterDictionaryTextKeyboard,SetupListener {

		@Override public void linkUIComponents(){
			super.linkUIComponents();
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
