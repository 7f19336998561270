/*
 * Debug screen that shows a paged grid of character sheets for inspecting glyph images and
 * tracking broken ones. assignContent takes a character source, either HSK level 6 text plus
 * radicals or the first character of each line in the corrupted-chars file. It turns these into
 * DictionaryWord entries that have an image file, then links them to the list as PrintChar items
 * with click handlers. Buttons along the bottom page through the full set, show only the corrupted
 * characters, or reload everything. Left-clicking a character opens its how-to-draw popup, and
 * right-clicking removes it from the corrupted-chars file through LangHelper.fallbackLoadExecutor.
 */
package com.belraren.screen.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.IntHolder;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.classes.drawSheet.SheetGlyphX13;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup;
import com.belraren.model.DictionaryWord;
import com.belraren.model.RadicalData;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.PrintableItem;
import com.belraren.screen.LangScreen;

import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.creation.CreateExtension;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.ReadFileUtils;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
public class TestGifSymbolsPreviewScreen extends LangScreen<Object> {
    /**
     * Current page for the inc and dec buttons; only those two buttons change it.
     */
    public final IntHolder pageHolder = new IntHolder();

    public TestGifSymbolsPreviewScreen() {
        // legacyFlag is a static field of SheetGlyphXBase, so creating this screen sets it for
        // every user of that class, not only this screen.
        SheetGlyphXBase.legacyFlag = true;
    }

    public void assignContent(ModelItemList itemList, boolean onlyIfCorrupted, int pageNum, int pageSize) {
        System.out.println("TestGifSymbolsPreviewScreen.assignContent() start " + pageNum + " count " + pageSize
                + " useCorruptedCharsOnly " + onlyIfCorrupted);
        ArrayList chars;
        if (onlyIfCorrupted) {
            // Corrupted mode takes the first character of each line in the corrupted-chars file.
            chars = ArrayUtils.mapToList(FileUtils.readLines(ToolsAndSettings.corruptedCharsFile), StringHelper.firstChar);
        } else {
            chars = ArrayUtils.charsToList(ToolsAndSettings.readHskText(6).toCharArray());
            // Radicals not already among the HSK characters are appended, so no character is added
            // twice from these two sources.
            char[] radicals = FileUtils.readText(ToolsAndSettings.rawResFile("radicals.txt")).toCharArray();
            for (char r : radicals) {
                if (!chars.contains(r)) {
                    chars.add(r);
                }
            }
        }

        RadicalData[] radicalData = XLSApi.readFromFile(RadicalData.class, ToolsAndSettings.xlsFileFor("radicalsData"));

        // Blank chars are dropped, each char is looked up as a DictionaryWord, chars with no word
        // are dropped, the words are sorted by id, and only words with an image file are kept.
        // Because of the id sort, the same page number gives the same slice.
        ArrayUtils.removeWhere(chars, StringHelper.isBlank);
        ArrayList dictionaryWords = ArrayUtils.mapToList(chars, DictionaryWord.wordByChar);
        ArrayUtils.removeWhere(dictionaryWords, LangHelper.isNullAction);
        ArrayUtils.sortWith(dictionaryWords, DictionaryWord.idComparator);
        ArrayUtils.keepIf(dictionaryWords, DictionaryWord.hasImageFileFilter);
        if (!onlyIfCorrupted) {
            // Only the full set is sliced; in corrupted mode pageNum and pageSize are ignored. The
            // slice is taken after filtering, so it counts only words that have images.
            ArrayUtils.keepRange(dictionaryWords, pageNum, pageSize);
        }
        // Items are built from each kept word's first character rather than from the original char
        // list, so the shown order follows the id sort.
        ArrayList charsNext = ArrayUtils.mapToList(dictionaryWords, DictionaryWord.firstCharSelector);
        itemList.link(ArrayUtils.mapToList(charsNext, PrintChar.charToPrintChar));
        ArrayList charItems = itemList.getItems();
        // Listeners go on the item actors that link created for this call; each reload attaches
        // them again to the new items.
        Click.addListener(onCharClick, charItems);
        Click.addListenerRight(onCharRightClick, charItems);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        CreateExtension.Builder modelItemListBuilder = actor(ModelItemList.class).offsetFromScreen(0, -100).offset(0, 100);
        final ModelItemList itemList = (ModelItemList) modelItemListBuilder.build();

        int rowCount = 6;
        itemList.disableScissors(true);
        itemList.linkToUiClass = SheetGlyphX13.class;
        itemList.setContentAlign(CreateHelper.CAlign.CENTER);
        itemList.setSettings(900, -1, rowCount, 2, 2, 2);

        boolean onlyIfCorrupted = false;

        // The first view is the full set with pageNum 0 and a pageSize of 1.
        assignContent(itemList, onlyIfCorrupted, 0, 1);


        // inc dec
        {
            CreateExtension.Builder incPage = actor(new CCell());
            incPage.randomColor();
            incPage.actor.setName("incCell");
            incPage.position(200, 40);
            incPage.align = CreateHelper.Align.BOTTOM_RIGHT;
            incPage.addListener3(new Click() {
                @Override
                public void click(InputEvent event) {
                    pageHolder.increment();
                    // These buttons pass pageHolder × 100 as pageNum and 200 as pageSize, so page
                    // 2 calls assignContent with 200 and 200.
                    assignContent(itemList, onlyIfCorrupted, pageHolder.getValue() * 100, 200);
                }
            });
            CCell inc = (CCell) incPage.build();
        }
        {
            CreateExtension.Builder decBuilder = actor(new CCell());
            decBuilder.randomColor();
            decBuilder.actor.setName("decPage");
            decBuilder.position(200, 40);
            decBuilder.align = CreateHelper.Align.BOTTOM_LEFT;
            decBuilder.addListener3(new Click() {
                @Override
                public void click(InputEvent event) {
                    // pageHolder is decremented with no lower bound; from page 0 the next call
                    // passes -100 as pageNum.
                    pageHolder.setValue(pageHolder.getValue() - 1);
                    assignContent(itemList, onlyIfCorrupted, pageHolder.getValue() * 100, 200);
                }
            });
            CCell dec = (CCell) decBuilder.build();
        }
        {
            CreateExtension.Builder correctedPage = actor(new CCell());
            correctedPage.randomColor();
            correctedPage.actor.setName("selectedCharsPage");
            correctedPage.position(200, 40);
            correctedPage.align = CreateHelper.Align.CENTER_BOTTOM;
            correctedPage.addListener3(new Click() {
                @Override
                public void click(InputEvent event) {
                    // Corrupted mode, so the 0, 0 range arguments are not used.
                    assignContent(itemList, true, 0, 0);
                }
            });
            CCell select = (CCell) correctedPage.build();
        }

        {
            CreateExtension.Builder correctedPage = actor(new CCell());
            correctedPage.actor.setName("selectedCharsPage2");
            correctedPage.position(100, 40);
            correctedPage.actor.setColor(Color.RED);
            correctedPage.align = CreateHelper.Align.CENTER_BOTTOM;
            correctedPage.addListener3(new Click() {
                @Override
                public void click(InputEvent event) {
                    // Reloads the full set from pageNum 0, passing the largest int as pageSize.
                    assignContent(itemList, false, 0, Integer.MAX_VALUE);
                }
            });
            CCell select = (CCell) correctedPage.build();
        }

    }

    public static final Callable.CP<PrintChar> onCharClick = new Callable.CP() {
        @Override
        public void call(Object o) {
            PrintableItem t = (PrintChar) o;
            WordsDatabaseApi wordsDatabaseApi = WordsDatabaseApi.getInstance();
            System.out.println("TestGifSymbolsPreviewScreen.corrupted " + t.printChar + " " + (int) t.printChar);
            // The lookup uses the char as a one-character string, and the word it returns becomes
            // the popup's model.
            DictionaryWord dictionaryWord = wordsDatabaseApi.findInDictionary("" + t.printChar);
            ScreenApi.getInstance().showPopupWithModel(PrintExerciseSymbolHowToDrawInfoPopup.class, dictionaryWord);
        }
    };

    public static final Callable.CP<PrintChar> onCharRightClick = new Callable.CP() {
        @Override
        public void call(Object o) {
            PrintChar t = (PrintChar) o;
            // The file edit is handed to fallbackLoadExecutor under the "saveTxtFile" tag instead
            // of being done inside the click handler.
            LangHelper.fallbackLoadExecutor.executeTagged("saveTxtFile", new RemoveCorruptedCharTask(this, t));
        }
    };

    public static final Callable.CP<PrintChar> onRemoveCorruptedClick = new Callable.CP() {
        @Override
        public void call(Object o) {
            PrintableItem t = (PrintChar) o;
            System.out.println("TestGifSymbolsPreviewScreen.remove corrupted " + t.printChar + " " + (int) t.printChar);
            // Unlike onCharRightClick, this removes the entry directly in the calling code and
            // uses removeEntry rather than removeLine.
            ReadFileUtils.removeEntry(ToolsAndSettings.corruptedCharsFile, "" + t.printChar);
        }
    };

    public static class RemoveCorruptedCharTask implements Runnable {
        /**
         * The character whose line run removes from the corrupted-chars file.
         */
        public final PrintChar finalT;

        public RemoveCorruptedCharTask(Callable.CP owner, PrintChar finalT) {
            this.finalT = finalT;
        }

        @Override
        public void run() {
            System.out.println("TestGifSymbolsPreviewScreen.corrupted " + finalT.printChar + " " + (int) finalT.printChar);
            ReadFileUtils.removeLine(ToolsAndSettings.corruptedCharsFile, "" + finalT.printChar);

        }
    }

    public static final class CorruptedWordsCopier implements Callable.CP2 {

        @Override
        public void call(Object t, Object t2) {
            PrintChar printChar = (PrintChar) t;
            // t must be a PrintChar and t2 a List, or the casts throw ClassCastException. The
            // converted list is passed to a CorruptedWordsReleaser on the same tagged executor
            // that the file edits use.
            ArrayList corruptedWords = LangHelper.toArrayList((List) t2);
            LangHelper.fallbackLoadExecutor.executeTagged("saveTxtFile", new CorruptedWordsReleaser(this, corruptedWords));
        }

        public static class CorruptedWordsReleaser implements Runnable {
            public final ArrayList corruptedWords;

            public CorruptedWordsReleaser(CorruptedWordsCopier owner, ArrayList corruptedWords) {
                this.corruptedWords = corruptedWords;
            }

            @Override
            public void run() {
                // Only releases the list through LangHelper.releaseList; it writes no file, even
                // though it runs under the saveTxtFile tag.
                LangHelper.releaseList(corruptedWords);
            }
        }
    }
}
