/*
 * Declares a test screen whose linkUIComponents only runs the inherited GenericScreen setup,
 * adding no data or handlers of its own.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class GrammaPointDataElementTestScreen extends GenericScreen<Object>
		implements IFieldNames.IGrammaPointDataElementTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

}
