/*
 * Shows the topic name of an ExercisesSettings model in the element named topicName, after the
 * inherited linking step has run. setup passes the instance to Create.initLinkModelGroup, as every
 * menu element in this package does.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.ExercisesSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ExercisesNameGroup extends LinkModelGroup<ExercisesSettings> implements IFieldNames.IExercisesNameGroup, SetupListener {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		text("topicName", model.topicName);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
