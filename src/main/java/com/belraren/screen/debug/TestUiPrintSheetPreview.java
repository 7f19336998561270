package com.belraren.screen.debug;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

/**
 * Debug screen that previews a print sheet as its layout builds it. NewInstanceCreateFactory
 * creates it by class; it adds nothing beyond the base screen setup.
 */
@InstanceCreate
public class TestUiPrintSheetPreview extends GenericScreen<Object> {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
}
