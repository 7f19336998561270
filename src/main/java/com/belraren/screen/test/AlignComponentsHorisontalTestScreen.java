/*
 * Screen with no model type that adds no behaviour; its linkUIComponents only defers to the
 * GenericScreen linking.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class AlignComponentsHorisontalTestScreen extends GenericScreen<Object>
		implements IFieldNames.IAlignComponentsHorisontalTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
