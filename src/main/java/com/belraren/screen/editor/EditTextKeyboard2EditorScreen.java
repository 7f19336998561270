/*
 * Screen with no model type that adds no behaviour; its linkUIComponents only defers to the
 * GenericScreen linking.
 */
package com.belraren.screen.editor;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class EditTextKeyboard2EditorScreen extends GenericScreen<Object>
		implements IFieldNames.IEditTextKeyboard2EditorScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

}
