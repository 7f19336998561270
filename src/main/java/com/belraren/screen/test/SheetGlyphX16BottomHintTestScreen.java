/*
 * A test screen that shows a random single-character dictionary word in its
 * SheetGlyphX16BottomHint component when its components are linked, then keeps replacing it with
 * another random word on a timer. Every character passes through showChar. showChar builds a
 * PrintChar, has PrintedSheetGenerationApi set it up for the character, and links it to the
 * component found by name.
 */
package com.belraren.screen.test;

import com.belraren.api.PrintedSheetGenerationApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16BottomHint;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.PrintChar;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

@InstanceCreate
@NameToClass
public class SheetGlyphX16BottomHintTestScreen extends GenericScreen<Object>
		implements IFieldNames.ISheetGlyphX16BottomHintTestScreen.Names
{
	/**
	 * Forwards to showChar on the given screen, so the timer callback can reach the outer
	 * instance.
	 */
	public static void showCharOn(SheetGlyphX16BottomHintTestScreen i, char pngChar)
	{
		i.showChar(pngChar);
	}

	public final void showChar(char pngChar)
	{
		PrintChar printChar = new PrintChar();
		// charProgress and charAlpha are both set to 1 before setupWord fills in the rest of the
		// PrintChar for this character.
		printChar.charProgress = 1;
		printChar.charAlpha = 1;
		PrintedSheetGenerationApi.getInstance().setupWord(pngChar, printChar);
		// The cast requires the child named SheetGlyphX16BottomHint to be that class; any other
		// type throws ClassCastException.
		SheetGlyphX16BottomHint uiS = (SheetGlyphX16BottomHint) find("SheetGlyphX16BottomHint");
		uiS.link(printChar);
		LangHelper.alwaysFalse();
	}

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		DictionaryWord rndWord = WordsDatabaseApi.getInstance().getRandomDictionaryLen1PrintableWord();

		System.out.println("SheetGlyphX16BottomHintTestScreen.linkUIComponents() " + rndWord);
		{
			char firstChar = rndWord.getFirstChar();
			showChar(firstChar);
		}

		// shows a new random glyph every two seconds after an initial delay
		GdxHelper.postDelayed(4000, new Runnable()
		{
			@Override
			public void run()
			{
				DictionaryWord rndWord = WordsDatabaseApi.getInstance().getRandomDictionaryLen1PrintableWord();

				System.out.println("SheetGlyphX16BottomHintTestScreen.linkUIComponents() " + rndWord);
				{
					char firstChar = rndWord.getFirstChar();
					{
						System.out.println("Sheet firstChar " + firstChar);
						SheetGlyphX16BottomHintTestScreen.showCharOn(SheetGlyphX16BottomHintTestScreen.this, firstChar);
					}
				}
				// Posting this same Runnable again after 2000 ms makes the cycle repeat, and each
				// round asks the database for a fresh random word.
				GdxHelper.postDelayed(2000, this);
			}
		});
	}
}
