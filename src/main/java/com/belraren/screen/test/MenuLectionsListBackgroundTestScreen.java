/*
 * Test screen whose linkUIComponents only runs the inherited GenericScreen setup, so all content
 * comes from the base class and its layout.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class MenuLectionsListBackgroundTestScreen extends GenericScreen<Object>
		implements IFieldNames.IMenuLectionsListBackgroundTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

	}

}
