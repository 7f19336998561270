/*
 * Preloads symbol images for a print's words on a background executor, then builds a print sheet
 * on the libGDX application thread and publishes it through preloadedSheet. preloadSymbols must
 * run first, and only once per instance until dispose. It stores the word list, registers
 * symbolsPreloaded with the executor under a tag made from the word ids, and queues one preload
 * per word that has a symbol file. onChange reacts to the flag turning true by posting the sheet
 * build. dispose detaches the listener, disposes any built sheet and releases the list so a new
 * preload can start.
 */
package com.belraren.api;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.PoolLv2;
import com.sydevo.packed.GifPlayerPreloader;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.ValueChange;
import com.belraren.gen.classes.drawSheet.PrintSheet;
import com.belraren.gen.classes.drawSheet.PrintSheetFor5CharsAndWords;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.PrintData;

import common.util.lang.LangHelper;
import common.util.lang.TaskExecutor;
import common.util.time.TimeLog;

import java.util.ArrayList;
import java.util.Map;

@Deprecated
public class PreloadedPrintSheet implements ValueChange<Boolean> {
    /**
     * Set false at the start of each preload; the executor holds it under the tag, and its change
     * to true reaches onChange.
     */
    public final Hboolean          symbolsPreloaded = new Hboolean(false);
    public final Holder<PrintSheet> preloadedSheet   = new Holder<PrintSheet>();
    /**
     * Non-null from preloadSymbols until dispose. preloadSymbols rejects a second call while it is
     * set, and the posted build compares against it to drop stale work.
     */
    public       ArrayList<DictionaryWord>    preloadList;

    public static PrintSheet buildPrintSheet(PreloadedPrintSheet res) {
        return res.createAndLinkPrintSheet();
    }

    /**
     * Needs preloadList to be set; the UI step and the linking step are timed separately, both
     * labelled with the joined word keys.
     */
    private PrintSheet createAndLinkPrintSheet() {
        LangHelper.validate(preloadList != null);
        // The same word ids always give the same file name, so a previous image for this word set
        // is deleted here.
        FileHandle saveFile = Gdx.files.local("PrintSheet_" + WordsApiHelper.joinIds(preloadList) + ".png");
        saveFile.delete();

        TimeLog.Event event = TimeLog.begin("instantinateUi", WordsApiHelper.joinKeys(preloadList));
        // Sheets come from a pool, so the UI is instantiated on every call before the words are
        // linked.
        PrintSheet sheet = PoolLv2.get(PrintSheetFor5CharsAndWords.class);
        sheet.instantinateUi();
        TimeLog.end(event);

        TimeLog.Event event1 = TimeLog.begin("linkSymbols", WordsApiHelper.joinKeys(preloadList));
        sheet.linkWords(preloadList);
        TimeLog.end(event1);

        sheet.saveFile = saveFile;
        return sheet;
    }

    /**
     * The listener is removed first so a late flag change cannot schedule another build. Nulling
     * the list makes any build already posted see a mismatch and return.
     */
    public void dispose() {
        symbolsPreloaded.removeListener(this);
        PrintSheet value = preloadedSheet.getValue();
        if (value != null) {
            value.dispose();
        }
        preloadedSheet.reset();

        if (preloadList != null) {
            LangHelper.releaseList(preloadList);
            preloadList = null;
        }
    }

    public void preloadSymbols(PrintData printData) {
        // Fails if an earlier preload was not disposed.
        LangHelper.validate(preloadList == null);
        preloadList = Holder.valuesOf(printData.printSymbols);

        // The word found for this fixed key is compared by identity below and gets no preload
        // task.
        DictionaryWord empty = WordsDatabaseApi.getInstance().findInDictionary("○");
        String tag = "preloadSymbolImage_" + WordsApiHelper.joinIds(preloadList);
        TaskExecutor executor = LangHelper.fallbackLoadExecutor;
        symbolsPreloaded.setValue(false);
        symbolsPreloaded.addListener(this);
        // registers the holder under the tag so it turns true when all tagged tasks are done
        symbolsPreloaded.setValue(false);
        ((Map) executor.tagHolders).put(tag, symbolsPreloaded);
        // no preload can finish, and empty the tag early, before every preload is queued
        synchronized (executor.tasksByTag) {
        // Words without a symbol file are skipped too, so a list with no images queues no tasks.
        for (final DictionaryWord word : preloadList) {
            if (word == empty) {
                continue;
            }
            final FileHandle symbolImage = WordsDatabaseApi.getInstance().getSymbolFileForWord(word);
            if (symbolImage != null) {
                executor.executeTagged(tag, new Runnable() {
                    @Override
                    public void run() {
                        GifPlayerPreloader.getInstance().preload(symbolImage, 26);
                    }
                });
            }
        }
        }
    }

    @Override
    public void onChange(Boolean oldValue, Boolean newValue) {
        // Only the change to true matters, and the listener is removed at once so this instance
        // posts one build per preload.
        if (newValue) {
            symbolsPreloaded.removeListener(this);
            // Captures the current list so the posted task can tell whether dispose or a new
            // preload replaced it before the task ran.
            final ArrayList<DictionaryWord> list = preloadList;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (list == null || preloadList != list) {
                        return;
                    }
                    // The build runs inside the posted runnable, on the libGDX application thread.
                    PrintSheet sheet = buildPrintSheet(PreloadedPrintSheet.this);
                    preloadedSheet.setValue(sheet);
                }
            });
        }
    }
}
