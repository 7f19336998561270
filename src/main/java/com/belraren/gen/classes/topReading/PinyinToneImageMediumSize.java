/*
 * Medium-size version of the tone image group: it hides all four medium tone images, then shows
 * only the one picked by the word's first tone.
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
public class PinyinToneImageMediumSize extends LinkModelGroup<DictionaryWord>
 implements IFieldNames.IPinyinToneImageMediumSize, SetupListener {
	/**
	 * Only tone values 1 to 4 map to an image; the null ends at 0 and 5 show nothing.
	 */
	public String[] mediumToneImageNames = 
	new String[] {null, "toneMedium1", "toneMedium2", "toneMedium3", "toneMedium4", null};
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// Hiding all of them first means only the chosen image is left visible, even after linking
		// again.
		visible(false, mediumToneImageNames);
		String find = ArrayUtils.getArrayAt(model.getTone(0), mediumToneImageNames);
		if (null != find) visible(true, find);
	}
	
	@Override
	public void setup() { Create.initLinkModelGroup(this); }
}
