/*
 * Screen with no model type that adds no behaviour; its linkUIComponents only calls the
 * GenericScreen implementation.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FixIssuePlaceDeTwiseCombineExerciseScreenTestScreen extends GenericScreen<Object>
		implements IFieldNames.IFixIssuePlaceDeTwiseCombineExerciseScreenTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

}
