/*
 * Fills a list with the definitions of up to 100 randomly chosen dictionary words and then sizes
 * each generated text container from its word. The word list is copied, shuffled and cut before
 * linking, and the same list is read again by index in the sizing loop. Each container is
 * therefore paired with the word at its position, which holds only while listItems returns the
 * containers in the order of the linked definitions.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.PrintSymbolTextContainer;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.PrintChar;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class PrintSymbolTextContainerTestScreen extends GenericScreen<Object>
        implements IFieldNames.IPrintSymbolTextContainerTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        ModelItemList list = list("list");

        // Checks that the dictionary binaries are loaded before wordsDictionaryAll is read.
        LangHelper.validate(WordsDatabaseApi.getInstance().isDictionaryWordsBinariesLoaded.getValue());
        ArrayList<DictionaryWord> dictionaryWords = LangHelper.cloneArrayList(WordsDatabaseApi.getInstance().wordsDictionaryAll);
        // Shuffling before truncating picks a random subset of words rather than always the first
        // 100.
        ArrayUtils.shuffle(dictionaryWords);
        ArrayUtils.truncateTo(dictionaryWords, 100);
        list.link(ArrayUtils.mapToList(dictionaryWords, DictionaryWord.definitionSelector));

        // index walks dictionaryWords in step with containers, so container n is sized from word
        // n.
        List<PrintSymbolTextContainer> containers = listItems("list");
        int index = 0;
        PrintChar.PrintCharTypeSize printCharSize = PrintChar.PrintCharTypeSize.SheetGlyphX12;
        int charWidth = printCharSize.getWidth();
        int charHeight = printCharSize.topAreaSize;
        for (PrintSymbolTextContainer container : containers) {
            DictionaryWord dictionaryWord = dictionaryWords.get(index++);
            // Width is the key length plus two glyph cells; for example, a 3-character key gives 5
            // * charWidth, and the height stays at topAreaSize.
            int charLen = 2;
            charLen += dictionaryWord.Key.length();
            container.setSize(charLen * charWidth, charHeight);

            container.fitDefinitionStyle("1612769210_14", "1612769210_16", "1612769210_20");
        }
    }
}
