/*
 * A BottomDictionaryClass variant whose setup passes itself to Create.initLinkModelGroup and whose
 * linking stays exactly as inherited.
 */
package com.belraren.gen.classes;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SentenceFullInfoPopupBottomDictionaryClass
	extends BottomDictionaryClass
	implements SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
