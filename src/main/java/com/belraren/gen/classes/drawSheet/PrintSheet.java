/*
 * Renders a printable practice sheet as a white RGB888 frame-buffer group whose rows of
 * PrintableItem are built from the linked model. link always routes the model through linkRows,
 * which accepts strings, string arrays, lists, sheet requests or already generated sheets, and
 * ends by linking a row list under "printRows". buildRows turns symbol strings into rows through
 * PrintedSheetGenerationApi and is the hook subclasses override. renderToPixmap sets the drawing
 * flag and draws the group once on a temporary Stage; drawContent sees the flag and writes the
 * frame to saveFile instead of drawing normally. Row lists and character lists are taken from and
 * returned to the PoolLv1 pools.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ExtendedShader;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.FBOGroup;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.PixmapUtils;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.common.debug.DebugUtils;
import com.belraren.api.PrintedSheetGenerationApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.PrintableItem;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class PrintSheet extends FBOGroup<Object> implements IFieldNames.IPrintSheet, SetupListener {
    /**
     * Static switch shared by every sheet; when set, renderToPixmap skips reloading the written
     * image for pixel counts.
     */
    public static boolean pixelStatsDisabled;
    /**
     * Target of drawToFile. setup fills it only on desktop, so elsewhere it must be assigned
     * before renderToPixmap or the check in drawContent fails.
     */
    public FileHandle saveFile = null;
    /**
     * Size used only for rows made from a single character; longer rows pick their own size.
     */
    public PrintChar.PrintCharTypeSize charTypeSize = PrintChar.PrintCharTypeSize.SheetGlyphX13;
    /**
     * True only while renderToPixmap is drawing; it switches drawContent to file output.
     */
    public boolean drawing = false;

    @Override
    public void dispose() {
        // The row child's model is the pooled row list, so its items go back to PoolLv1 and the
        // child is unlinked before this group unlinks itself and disposes.
        LinkModelGroup printingRows = (PrintRowWithPrintChar) find(PrintRowWithPrintChar.class);
        if (printingRows != null) {
            PoolLv1.releaseAll((ArrayList<?>) printingRows.getModel());
            printingRows.link(null);
        }
        link(null);
        saveFile = null;
        super.dispose();
    }

    @Override
    public void drawContent(Batch batch, float parentAlpha) {
        // Set by renderToPixmap; the frame is written at alpha 1 to saveFile, and parentAlpha is
        // ignored.
        if (drawing) {
            LangHelper.validateWithMessage(saveFile != null, "Need to setup save file");
            drawToFile(batch, 1, saveFile);
        } else {
            super.drawContent(batch, parentAlpha);
        }
    }

    @Override
    public void link(Object model) {
        // super stores the model first, then linkRows rebuilds the rows, so every link, including
        // link(null), replaces "printRows".
        super.link(model);
        linkRows(model);
    }

    /**
     * Строит строки для печати. Строки из одного символа - отдельно печатаются, остальное упаковывается.
     *
     * @param mainSymbols символы, которые надо напечатать.
     */
    public ArrayList<ArrayList<PrintableItem>> buildRows(ArrayList<String> mainSymbols) {
        ArrayList<ArrayList<PrintableItem>> rows = LangHelper.newEmptyArrayList();
        // The single word "fullSet" is a command: it makes one sample row per PrintCharTypeSize,
        // filled with random dictionary keys whose HSK value is below 3.
        if (IArrayUtils.sizeOf(mainSymbols) == 1 && IArrayUtils.firstElementOfList(mainSymbols).equals("fullSet")) {
            WordsDatabaseApi api = WordsDatabaseApi.getInstance();
            for (PrintChar.PrintCharTypeSize typeSize : PrintChar.PrintCharTypeSize.values()) {
                int countPerLine = typeSize.getCountPerLine();
                StringBuildHelper sb = StringBuildHelper.acquire();
                // Whole keys are appended until the count per line is reached, then the text is
                // cut back; with 8 per line and keys totalling 10 characters, the last 2 are
                // dropped.
                while (sb.length() < countPerLine) {
                    final DictionaryWord dictionaryWord = api.getRandomDictionaryWord();
                    if (dictionaryWord.getWordHSK0To5() < 3) {
                        sb.appendSequence(dictionaryWord.Key);
                    }
                }
                sb.builder.setLength(countPerLine);
                ArrayList<Character> wordList = ArrayUtils.toCharList(sb.toString());
                ArrayList<PrintableItem> row = LangHelper.newEmptyArrayList();
                rows.add(row);
                LangHelper.validate(!ArrayUtils.hasNullElement(rows));

                PrintedSheetGenerationApi.getInstance().makeRow(typeSize, (ArrayList) row, wordList);

                // The first item of the row labels it with its count, such as "x8" for 8 per line.
                PrintChar printChar = (PrintChar) IArrayUtils.firstElementOfList(row);
                printChar.additionlTextBottomLeft = "x" + typeSize.getCountPerLine();

                PoolLv1.release(wordList);
            }
            return rows;
        }

        for (String printRow : mainSymbols) {

            // Если есть команда xN то копирует строку N раз -1.
            if (StringHelper.containsChar('x', printRow)) {
                // Example: if the count read after 'x' is 3 and the text before 'x' is "ab", the
                // prefix is appended twice more, giving "ababab"; a count of 1 or less leaves just
                // "ab".
                StringBuildHelper sb = StringBuildHelper.acquire();
                sb.builder.setLength(0);
                sb.builder.append((CharSequence) printRow);
                sb.deleteBeforeChar('x');
                sb.trimTrailingDigits();
                int print2 = sb.toInt();

                sb.builder.setLength(0);
                sb.builder.append((CharSequence) printRow);
                // The second pass restarts from the full text and drops everything from the first
                // 'x' on, so only the prefix is repeated.
                int i = sb.indexOfChar('x');
                if (i >= 0) {
                    sb.builder.delete(i, sb.builder.length);
                }
                int strLen = sb.builder.length();

                for (int i1 = 0; i1 < print2 - 1; i1++) {
                    for (int i2 = 0; i2 < strLen; i2++) {
                        sb.builder.append(sb.builder.charAt(i2));
                    }
                }
                printRow = sb.toString();
            }

            ArrayList<Character> wordList = ArrayUtils.toCharList(printRow);

            // A single character gets a how-to-draw layout in charTypeSize, which the API adds to
            // rows itself. Anything else, including an empty string, becomes one row whose size
            // selectOptimal picks from the character count.
            if (wordList.size() == 1) {
                final Character character = wordList.size() != 0 ? wordList.get(0) : ' ';
                PrintChar.PrintCharTypeSize typeSize = charTypeSize;
                PrintedSheetGenerationApi.getInstance().makeCharacterHowToDrawRow(typeSize, rows, character);
            } else {
                PrintChar.PrintCharTypeSize typeSize = PrintChar.PrintCharTypeSize.selectOptimal(wordList.size());
                ArrayList<PrintableItem> row = LangHelper.newEmptyArrayList();
                rows.add(row);
                PrintedSheetGenerationApi.getInstance().makeRow(typeSize, (ArrayList) row, wordList);
            }
            PoolLv1.release(wordList);
        }

        return rows;
    }

    /**
     * Returns every row, and then the outer list, to the pool; none of them may be used
     * afterwards.
     */
    public final void recycleRows(ArrayList<ArrayList<PrintableItem>> rows) {
        for (ArrayList<PrintableItem> row : rows) {
            LangHelper.releaseList(row);
        }
        LangHelper.releaseList(rows);
    }

    /**
     * Dispatches on the model's runtime type; each branch ends by linking a row list, or null,
     * under "printRows".
     */
    public void linkRows(Object model) {
        if (model instanceof String) {
            // The string is wrapped into a pooled list, built into rows, and the temporary list is
            // released.
            ArrayList<String> list = LangHelper.asArrayList(new String[]{(String) model});
            ArrayList<ArrayList<PrintableItem>> list2 = buildRows(list);
            PoolLv1.release(list);
            link("printRows", list2);
        } else if (model instanceof String[]) {
            ArrayList<String> list = LangHelper.asArrayList((String[]) model);
            ArrayList<ArrayList<PrintableItem>> list2 = buildRows(list);
            PoolLv1.release(list);
            link("printRows", list2);
        } else if (model instanceof GetPrintSheetData) {
            GetPrintSheetData sd = (GetPrintSheetData) model;
            System.out.println("PrintSheet.linkRows() " + sd);
            // The request is resolved into a generated sheet, which the GeneratedPrintSheet branch
            // handles through recursion.
            final GeneratedPrintSheet ps = PrintedSheetGenerationApi.getInstance().loadSheet(sd);
            linkRows(ps);
        } else if (model instanceof GeneratedPrintSheet) {
            GeneratedPrintSheet sh = (GeneratedPrintSheet) model;
            // Generated sheets already carry rows, so nothing is built; the sheet id and main
            // symbols are linked alongside.
            link("printRows", sh.rows);
            setSheetId(sh.data.sheetId);
            ArrayList<?> list = ArrayUtils.asArrayList(sh.data.printedMainSymbolsChars);
            link("sheetSymbols", list);
            PoolLv1.release(list);
        } else if (model instanceof ArrayList) {
            ArrayList<?> printRows = (ArrayList<?>) model;
            if (!ArrayUtils.isNullOrEmptyCollection(printRows)) {
                // For a non-empty list the first element decides: strings are built into rows, and
                // a PrintChar list is linked as rows. Other element types link nothing.
                if (IArrayUtils.firstElementOfList(printRows).getClass() == String.class) {
                    //noinspection unchecked
                    ArrayList<ArrayList<PrintableItem>> list = buildRows((ArrayList<String>) printRows);
                    link("printRows", list);
                }
                if (IArrayUtils.firstElementOfList(printRows) instanceof PrintChar) {
                    link("printRows", printRows);
                }
            } else {
                link("printRows", printRows);
            }
        } else {
            // Covers null and every unhandled type, clearing the rows.
            link("printRows", null);
        }
    }

    /**
     * Does nothing here; PrintSheetFor5CharsAndWords overrides it to show the id.
     */
    public void setSheetId(int sheetId) {

    }

    /**
     * Each word must have a non-empty Key. link(null) clears the old rows first, then the key list
     * goes through the list branch of linkRows; both temporary lists are released after linking.
     */
    public void linkWords(List<DictionaryWord> words) {
        ArrayList<String> list = LangHelper.newEmptyArrayList();
        for (DictionaryWord word : words) {
            LangHelper.validate(!StringHelper.isEmpty(word.Key));
            list.add(word.Key);
        }
        link(null);
        link(list);
        ArrayList<String> list2 = ArrayUtils.mapToList(words, DictionaryWord.keySelector);
        link("sheetSymbols", list2);
        PoolLv1.release(list2);
        PoolLv1.release(list);
    }

    /**
     * Draws the sheet once, through drawContent, into saveFile. Adding the group to a new Stage
     * detaches it from its parent, which is remembered so it can be restored.
     */
    public void renderToPixmap() {
        drawing = true;
        Group parent = getParent();

        DebugUtils.startJob("stage");
        ExtendedShader defaultShader = ShaderManager.Shaders.SpriteBatchDefaultShader.getShader();
        SpriteBatch batch = new SpriteBatch(1000, defaultShader);
        Stage stage = new Stage(new ScreenViewport(), batch);
        // The viewport is fixed at 1010 by 1468 with the camera centred;
        // PrintSheetFor5CharsAndWords requires the same height of 1468.
        stage.getViewport().update(1010, 1468, true);
        stage.getRoot().addActor(this);
        DebugUtils.endJob("stage");

        // The X scale is saved before the Y scale is set to -1, which mirrors the sheet vertically
        // for this capture only.
        float scaleX = getScaleX();
        DebugUtils.startJob("stageDraw");
        UiHelper.centerOrigin(this);
        setScale(1, -1);
        setPosition(0, 0);
        // act(0) runs one update with no elapsed time; draw then reaches drawContent while drawing
        // is true.
        stage.act(0);
        stage.draw();

        stage.dispose();
        batch.dispose();
        drawing = false;
        // The group is put back only when it had a parent, with a uniform scale taken from the
        // saved X scale and origin 0,0.
        if (parent != null) {
            parent.addActor(this);
            setScale(scaleX);
            setOrigin(0, 0);
        }
        DebugUtils.endJob("stageDraw");
        // Reloads the written file for the PixmapUtils counts and disposes it straight after.
        if (GdxHelper.isDesktop() && saveFile != null && !pixelStatsDisabled) {
            Pixmap pixmapFile = new Pixmap(saveFile);
            PixmapUtils.getPixelsCount(pixmapFile);
            PixmapUtils.getWhitePixelsCount(pixmapFile);
            pixmapFile.dispose();
        }
        DebugUtils.printJobTimes();
    }

    @Override
    public void setup() {
        // With RGB888 there is no alpha, so over the white background the sheet comes out as an
        // opaque white page at its own size rather than a power of two.
        format = Pixmap.Format.RGB888;
        fitToPowerOfTwo = false;
        backgroundColor.set(Color.WHITE);
        Create.initLinkModelGroup(this);

        if (GdxHelper.isDesktop()) {
            saveFile = Gdx.files.local("printTestSheet.png");
        }
    }

}
