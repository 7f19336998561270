/*
 * Shows one tone image for a linked dictionary word: it hides every named tone image, then shows
 * only the one picked by the first tone.
 */
package com.belraren.gen.classes.topReading;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

@InstanceCreate
public class PinyinToneImage extends LinkModelGroup<DictionaryWord>
 implements IFieldNames.IPinyinToneImage, SetupListener {
	/**
	 * Slots 0 and 5 are null, so those tone values have no image and none is shown.
	 */
	public String[] toneImageNames = 
	new String[] {null, "tone1", "tone2", "tone3", "tone4", null};
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		visible(false, toneImageNames);
		String find = ArrayUtils.getArrayAt(model.getTone(0), toneImageNames);
		// A null name means no image to show, so all stay hidden.
		if (null != find) visible(true, find);
	}
	
	@Override
	public void setup() { Create.initLinkModelGroup(this); }
}
