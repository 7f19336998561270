/*
 * Picks the UI row class that displays a ZhGrammaItem, keyed by the ordinal of its GrammaType,
 * with a null type treated as none.
 */
package com.belraren.gen.classes.grammaZh;

import common.gdx.GdxHelper;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

@InstanceCreate
@NameToClass
public class ZhGrammaItemUiFactory implements Callable.CRP
{
	@Override
	public Object call(Object theSub)
	{
		ZhGrammaItem m = (ZhGrammaItem)theSub;
		Class target = null;
		ZhGrammaGroup.GrammaType type = LangHelper.firstNonNull(m.type, ZhGrammaGroup.GrammaType.none);
		// cases are GrammaType ordinals
		switch (type.ordinal())
		{
			// Mapping is by ordinal, so reordering GrammaType changes which row class each type
			// gets.
			case 0:
			case 1:
			case 8:
			case 10:
			case 17:
				target = GrammaTextTopicZh.class;
				break;
			case 5:
			case 6:
			case 7:
				target = GrammaZhSentenceZh.class;
				break;
			case 11:
			case 14:
				target = GrammaTextSentenceZh.class;
				break;
			case 15:
				target = GrammaTextStructureZh.class;
				break;
			default:
				// Unlisted ordinals fall back to GrammaZhSentenceZh, after
				// LangHelper.validate(false) is called on desktop or mixed builds.
				if (GdxHelper.isDesktop() || GdxHelper.isMixedOrDesktop())
				{
					LangHelper.validate(false);
				}
				target = GrammaZhSentenceZh.class;
				break;
		}
		return target;
	}
}
