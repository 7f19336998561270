/*
 * Screen typed to a Sentence model, marked @NameToClass, that adds no behaviour; its
 * linkUIComponents only calls the GenericScreen implementation.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class FixIssueTypingExerciseScreenTestScreen extends GenericScreen<Sentence>
		implements IFieldNames.IFixIssueTypingExerciseScreenTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
