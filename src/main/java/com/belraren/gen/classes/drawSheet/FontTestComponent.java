/*
 * UI group with a String model that also acts as a TextSetter. Any text passed to setText is
 * routed to the child registered as "setText".
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate public class FontTestComponent extends LinkModelGroup<String> implements IFieldNames.IFontTestComponent, SetupListener, TextSetter{

	@Override public void linkUIComponents () {
		super.linkUIComponents();
	}
	/**
	 * Lets callers that only know TextSetter put text on the inner label without looking the child
	 * up.
	 */
	@Override public void setText (CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}

}
