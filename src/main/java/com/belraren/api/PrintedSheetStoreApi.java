/*
 * Keeps the in-memory history of printed sheets, loads it from storage during app setup, and
 * appends new sheets to storage. Loading waits until app setup is done and the word database
 * binaries are loaded. It then reads the stored ranges on a heavy executor into storedData and
 * marks the history loaded; when stored-data loading is skipped, the history is marked loaded at
 * once. storeSheet registers a sheet with the next id and persists it on a backup executor once
 * the sheet data has loaded. Lookups scan storedData from newest to oldest, and the HTTP handler
 * renders the history as a table.
 */
package com.belraren.api;

import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.api.serialization.PlayerIdToStreamByFileHandle;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.print.PrintData;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.serialize.SerializeHelper;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.TaskExecutor;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ApiRegister
@Keep
public class PrintedSheetStoreApi implements AppSetupListener, HttpHandler {
    /**
     * Adds the main symbol chars of each sheet that is not currently generating, via
     * ArrayUtils.addItem, and always returns false, so it acts only as a collector.
     */
    public static ObjectsCall<List<String>, GetPrintSheetData> printedCharsCollector = new ObjectsCall<List<String>, GetPrintSheetData>() {
        @Override
        public boolean compare(List<String> target, GetPrintSheetData param) {
            if (!param.currentlyGenerating) {
                for (String ch : param.printedMainSymbolsChars) {
                    ArrayUtils.addItem(target, ch);
                }
            }
            return false;
        }
    };
    public final    PlayerIdToStreamByFileHandle printSheetIdToStreamProvider = new PlayerIdToStreamByFileHandle(PrintedSheetStoreApi.class, GetPrintSheetData.class,
            FileResourcesLoadingApi.ContentType.printedSheets, "sheetSavePack", 20,100000);
    public          App              app;
    /**
     * This class only appends to the list, and ids are derived from its size.
     */
    public          ArrayList<GetPrintSheetData> storedData                       = new ArrayList<>();
    public final    Hboolean         printSheetsDataLoaded                    = new Hboolean(false);
    /**
     * Gates registerPrintSheet, which fails validation until this is true.
     */
    public final    Hboolean         isPrintedHistoryLoaded                   = new Hboolean(false);
    public          WordsDatabaseApi apiWordsDatabaseApi;

    public static PrintedSheetStoreApi getInstance() {
        return App.findApi(PrintedSheetStoreApi.class);
    }


    /**
     * Writes the sheet through writeRange together with storedData, using a temporary single-item
     * list that goes back to the pool afterwards, then posts an update of the stored print-history
     * count.
     */
    public void persistSheet(GetPrintSheetData result) {
        ArrayList<GetPrintSheetData> tempList = LangHelper.newEmptyArrayList();
        tempList.add(result);
        FileResourcesLoadingApi.getInstance().writeRange(printSheetIdToStreamProvider, storedData, tempList);
        PoolLv1.release(tempList);
        GdxHelper.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The size is read when the posted runnable runs; for example, it is 4 after the
                // fourth sheet is registered.
                int size = IArrayUtils.sizeOf(storedData);
                Resources.printHistory.put(app, size);
            }
        });
    }

    public GetPrintSheetData findPrintSheet(PrintData printData) {
        // Print symbols are reduced to their keys so they can be compared with each sheet's
        // printed main chars.
        List<String> printSymbols = ArrayUtils.mapToList(Holder.valuesOf(printData.printSymbols), DictionaryWord.keySelector);

        // finds last printed sheet containing all print symbols
        for (int i = IArrayUtils.sizeOf(storedData) - 1; i >= 0; i--) {
            GetPrintSheetData cteWord = storedData.get(i);
            boolean contains = true;

            String[] printedWords = cteWord.printedMainSymbolsChars;
            int symbolsCount = IArrayUtils.sizeOf(printSymbols);
            // A sheet with fewer printed chars than requested symbols is rejected without
            // scanning, e.g. 3 symbols against a 2-char sheet. An empty symbol list matches the
            // newest sheet.
            if (ArrayUtils.lengthOfArray(printedWords) >= symbolsCount) {
                for (int j = 0; j < symbolsCount; j++) {
                    String symbol = printSymbols.get(j);
                    if (!ArrayUtils.arrayContains(symbol, printedWords)) {
                        contains = false;
                        break;
                    }
                }
            } else {
                contains = false;
            }

            if (contains) {
                return cteWord;
            }
        }

        // Reached when no sheet holds every symbol or storedData is empty.
        return null;
    }

    public int getLatestSheetIdMainWordPrintedIn(DictionaryWord word) {
        // finds last printed sheet containing the word as a main symbol
        for (int i = IArrayUtils.sizeOf(storedData) - 1; i >= 0; i--) {
            GetPrintSheetData cteWord = storedData.get(i);
            String[] printedWords = cteWord.printedMainSymbolsChars;
            if (ArrayUtils.arrayContains(word.Key, printedWords)) {
                // The newest match wins because the scan runs from the end; -1 below means no
                // stored sheet had the word as a main symbol.
                return cteWord.sheetId;
            }
        }

        return -1;
    }

    public ArrayList<GetPrintSheetData> getPrintHistory() {
        // The returned object is storedData itself, so callers see later registrations.
        ArrayList<GetPrintSheetData> result = storedData;
        LangHelper.identityList(result);
        return result;
    }

    public ArrayList<String> getPrintedChars() {
        ArrayList<String> result = LangHelper.newEmptyArrayList();
        getPrintedChars(result);
        return result;
    }

    public void getPrintedChars(ArrayList<String> result) {
        ArrayUtils.containsVia(storedData, result, printedCharsCollector);
    }

    @Override
    public void processRequest(HttpRequest httpRequest) throws IOException {
        HTMLReflectHelper.handleCommand(this, httpRequest);
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
        writer.beanMatrixTable(storedData);
    }

    /**
     * Synchronized together with setupSheetId and storeSheet, so taking the id from the size and
     * appending happen as one step. A sheet already present by equals keeps its id and yields
     * false.
     */
    public synchronized boolean registerPrintSheet(GetPrintSheetData result) {
        LangHelper.validateWithMessage(isPrintedHistoryLoaded.isTrue(), "PrintedSheetStoreApi is not loaded");
        boolean notContains = !storedData.contains(result);
        if (notContains) {
            // The id is set before the append, so the first sheet gets 1, the second 2, and so on.
            setupSheetId(result);
            storedData.add(result);
            System.out.println("PrintedSheetStoreApi.registerPrintSheet() " + result.sheetId);
            return true;
        } else {
            System.out.println("PrintedSheetStoreApi.registerPrintSheet() ALREADY EXISTS " + result.sheetId);
        }
        return false;
    }

    @Override
    public void setupApp(App app) {
        this.app = app;

        printSheetIdToStreamProvider.setupApp(app);

        apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
        final Hboolean startWhenDone = apiWordsDatabaseApi.isAllBinariesLoaded;

        // Setup requires the app to be created already.
        LangHelper.validateWithMessage(app.whenCreated.isTrue(), "whenCreated is false");
        if (PlayerApi.skipStoredDataLoading.isFalse()) {
            // Waits until both app setup and the word binaries are done; the binaries flag is also
            // passed on to readRanges.
            LangHelper.fallbackLoadExecutor.executeWhenBothTrue(app.whenSetupDone, startWhenDone, new NamedRunnable("readPrintedSheets prepare") {
                @Override
                public void run() {
                    TaskExecutor executor = LangHelper.pickHeavyExecutor();
                    SerializeHelper.readRanges(printSheetIdToStreamProvider, executor, storedData, startWhenDone, printSheetsDataLoaded);
                    // Set after readRanges returns; printSheetsDataLoaded is passed into
                    // readRanges instead.
                    isPrintedHistoryLoaded.setValue(Boolean.TRUE);
                }
            });
        } else {
            // With stored data skipped, the history starts empty but registration is allowed at
            // once.
            isPrintedHistoryLoaded.setValue(Boolean.TRUE);
        }
    }

    public synchronized void setupSheetId(GetPrintSheetData result) {
        // Derived from the list size; for example, 5 stored sheets give id 6.
        result.sheetId = 1 + storedData.size();
    }

    public synchronized void storeSheet(GetPrintSheetData result) {
        registerPrintSheet(result);
        // Persisting is queued whatever registerPrintSheet returned, and it runs on the backup
        // executor only once printSheetsDataLoaded is true.
        LangHelper.backupSingleExecutor.executeNamedWhenTrue(printSheetsDataLoaded, "storePrintedSheets", () -> persistSheet(result));
    }
}
