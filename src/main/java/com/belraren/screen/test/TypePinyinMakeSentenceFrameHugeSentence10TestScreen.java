/*
 * A test screen that runs the default linking, then looks up its TypePinyinMakeSentenceFrame
 * component by name and calls refreshEnteredHint with true on it.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.keyboard.TypePinyinMakeSentenceFrame;
import com.belraren.model.Sentence;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TypePinyinMakeSentenceFrameHugeSentence10TestScreen extends GenericScreen<Object>
		implements IFieldNames.ITypePinyinMakeSentenceFrameHugeSentence10TestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		// The cast requires the child with this name to be a TypePinyinMakeSentenceFrame; any
		// other type throws ClassCastException.
		TypePinyinMakeSentenceFrame uiS = (TypePinyinMakeSentenceFrame) find("TypePinyinMakeSentenceFrame");
		Sentence sentence = uiS.getModel();
		uiS.refreshEnteredHint(true);
	}
}
