/*
 * Example-sentence row for a ZhGrammaItem that splits its data into single symbols, shown as a
 * list of symbol actors with pinyin labels, with its data3 text below. linkUIComponents builds
 * that list, using a smaller symbol class or tighter spacing for long sentences, and for incorrect
 * sentences colors the symbols red over a backing panel. set then receives the owning
 * ZhGrammaGroup as a second link and tints each occurrence of the group's expanded symbols in the
 * sentence, so it needs the symbol list already built.
 */
package com.belraren.gen.classes.grammaZh;

import com.api.PlatformApi;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.common.debug.DebugUtils;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.gramma.GrammaZhSymbol;
import com.belraren.gen.classes.gramma.GrammaZhSymbolSmall;

import common.gdx.ColorHelper;
import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.AddLink2;

import java.util.ArrayList;
import java.util.List;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

@InstanceCreate
public class GrammaZhSentenceZh
		extends LinkModelGroup<ZhGrammaItem>
		implements AddLink2, IFieldNames.IGrammaZhSentenceZh, SetupListener
{
	@Override
	public void set(Object model2)
	{
		ZhGrammaGroup g = (ZhGrammaGroup)model2;
		// Incorrect sentences keep their red coloring and skip highlighting.
		if (model.isIncorrectSentence() == false)
		{
			final String ms7 = "ZhGrammaGroup.setModel2";
			DebugUtils.startJob(ms7);
			ArrayList<String> strings = g.expandSymbols(false);
			
			List symbols = listItems("getSentenceSymbols");
			
			for (String symbol : strings)
			{
				int offset = 0;
				while (offset != -1)
				{
					// Each hit restarts the search one character further, so overlapping
					// occurrences are tinted too; e.g. a 2-character symbol at offset 3 tints
					// actors 3 and 4, since character offsets are used directly as list indices.
					offset = StringHelper.indexOf(model.data, symbol, offset);
					if (offset >= 0)
					{
						int end = offset + symbol.length();
						for (int i = offset; i < end; i += 1)
						{
							ColorHelper.setActorRgba((GrammaZhSymbol) ArrayUtils.getAt(i, symbols), 0x482da4ff);
						}
						offset += 1;
					}
				}
			}
			// The pooled symbol list must not be used after release.
			PoolLv1.release(strings);
			
			DebugUtils.endJobLogged(ms7);
		}
	}
	
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		text("data3", model.data3);
		ArrayList topicStrings = LangHelper.newEmptyArrayList();
		WordsDatabaseApi.getInstance().splitToSingleSymbols(model.data, topicStrings);
		// Whitespace is subtracted so only visible symbols count: 18 or more uses
		// GrammaZhSymbolSmall with offset -2, 15 to 17 the normal class at -4, fewer at 0, all set
		// before the list is linked.
		int spaces = StringHelper.countOf(StringHelper.whitespace, model.data);
		int singleCharacters = topicStrings.size() - spaces;
		if (singleCharacters >= 18)
		{
			list("getSentenceSymbols").linkToUiClass = GrammaZhSymbolSmall.class;
			list("getSentenceSymbols").setOffset(-2);
		}
		else
		{
			float spaceUpdate = singleCharacters >= 15 ? -4 : 0;
			list("getSentenceSymbols").setOffset(spaceUpdate);
		}
		// Only the first element of this class in the scroll links the touch hint.
		if (getThisElementWithThisClassIdInScroll() == 0)
		{
			link("touchHint", "");
		}
		link("getSentenceSymbols", topicStrings);
		List symbolActors = listItems("getSentenceSymbols");
		UiHelper.sortLabels(symbolActors, "pinyin", 1, 2);
		if_n:
		{
			// Desktop toast at 16 or more symbols, whatever size class was chosen above.
			if (GdxHelper.isDesktop() && singleCharacters >= 16)
			{
				PlatformApi.getInstance().showToast("Sentence too long " + model.data);
			}
		}
		if_n:
		{
			if (model.isIncorrectSentence())
			{
				// The backing panel spans the wider of the symbol row and data3, plus 24.
				width("incorrectSentencesBack", Math.max(getWidth("getSentenceSymbols"), getWidth("data3")) + 24);
				show("incorrectSentencesBack");
				Color _color0 = Color.RED;
				for (int a = symbolActors.size(); --a >= 0; )
				{
					Actor ac = (Actor)symbolActors.get(a);
					if (ac != null)
					{
						ac.setColor(_color0);
					}
				}
				text("data3", "Incorrect sentence!");
			}
			else
			{
				// Correct sentences give each symbol actor a fixed color through setActorRgba and
				// hide the backing panel.
				for (int a = symbolActors.size(); --a >= 0; )
				{
					Actor ac = (Actor)symbolActors.get(a);
					if (ac != null)
					{
						ColorHelper.setActorRgba(ac, 255);
					}
				}
				hide("incorrectSentencesBack");
			}
		}
		PoolLv1.release(topicStrings);
	}
	
	@Override
	public void setup()
	{
		Create.init(this);
	}
}
