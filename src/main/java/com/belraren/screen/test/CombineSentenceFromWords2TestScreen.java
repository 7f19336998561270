/*
 * Publishes the screen's LectionSettings model as the current lection on the shared progress API,
 * then runs the base linking.
 */
package com.belraren.screen.test;

import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class CombineSentenceFromWords2TestScreen extends GenericScreen<LectionSettings>
		implements IFieldNames.ICombineSentenceFromWords2TestScreen.Names {

	@Override
	public void linkUIComponents() {
		// The value is set before super.linkUIComponents, so it is already in place while the base
		// class links.
		LectionsStudyProgressApi.getInstance().currentLection.setValue(model);
		super.linkUIComponents();
	}
}
