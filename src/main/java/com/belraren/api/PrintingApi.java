package com.belraren.api;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.DebugUtils;
import com.soldelor.image.gif.IGifPlayer;
import com.sydevo.packed.GifPlayerPreloader;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.ValueChange;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.classes.drawSheet.GifImage300;
import com.belraren.gen.classes.drawSheet.PrintSheet;
import com.belraren.gen.classes.drawSheet.PrintSheetFor5CharsAndWords;
import com.belraren.gen.classes.drawSheet.SheetGlyphX15;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.print.PrintData;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.common.PersistancePreferences;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@ApiRegister
@Keep
@NameToClass
public class PrintingApi extends AppHandler implements AppSetupListener, HttpHandler {

	/**
	 * Every api* reference below is filled in setupApp; any method that uses them must run after
	 * it.
	 */
	public transient FileResourcesLoadingApi apiFileResourcesLoadingApi;
	public PlatformApi apiPlatformApi;
	public PlayerApi apiPlayerApi;
	public ScreenApi apiScreenApi;
	public WordsDatabaseApi apiWordsDatabaseApi;
	public StatisticsWordsApi apiStatisticsWordsApi;
	public GifPlayerPreloader apiGifPlayerPreloader;
	public PrintedSheetGenerationApi apiPrintedSheetGenerationApi;
	public PrintedSheetStoreApi apiPrintedSheetStoreApi;
	public transient LoadingResourcesApi apiLoadingResourcesApi;
	/**
	 * Slot holders, selection indexes and state flags that the UI, the listeners and every print
	 * path read and change.
	 */
	public final PrintData printData=new PrintData();
	/**
	 * Orders suggestion candidates by HSK level, then hanzi frequency, then stroke count, with id
	 * as the last tie-breaker; for example, two words with the same HSK level are ordered by
	 * frequency.
	 */
	public static final Comparator<? super DictionaryWord> symbolComparator;
	
	public final String freeSymbols="\u4e00\u4e28\u4e85\u4e3f\u4e36\u4e40\u4e41\u4e5b\u4e59\u4e5a\ud840\udcc9\ud840\udcca\ud840\udccb\ud840\udccc\ud840\udccd\ud840\udcce\ud840\udcd1\ud840\udd0c\ud840\udd0e";
	public App app;
	/**
	 * Sheet models built by preCache, keyed by printData.getSymbolNames(); every read and write
	 * synchronizes on this map because preCache fills it from singleExecutor.
	 */
	public HashMap<String, GeneratedPrintSheet> preCachedSheetModel;
	/**
	 * Starts true so that a save with no preCache pending is not blocked; preCache sets it false
	 * while it builds, and savePrintImage waits for it.
	 */
	public final Hboolean preCacheDone;
	/**
	 * The last sheet UI built by save01; save01 disposes it right after rendering.
	 */
	public PrintSheet preCreatedSheetUiGenerator;
	public Holder<Boolean> isPresentObtained;
	/**
	 * True once the player holds at least 3 hanzi, which matches getPrintSymbolsCount; built in
	 * setupApp.
	 */
	public Hboolean whenEnoughOfSymbols;
	/**
	 * True once the player holds at least 1 hanzi; built in setupApp.
	 */
	public Hboolean whenAtLeastOneSymbol;
	public PersistancePreferences mainPreferences;

	static
	{
		Comparator[] comparators = new Comparator[]{ DictionaryWord.hskComparator , DictionaryWord.hanziFrequencyComparator, DictionaryWord.strokesComparator, DictionaryWord.idComparator };
		symbolComparator = new ArrayUtils.ChainComparator( comparators);
	}

	public final Hboolean generatingModel;
	public final Hboolean generatingUi;
	/**
	 * Set at the end of the deferred setup task in setupApp; it is one of the three conditions
	 * that gate preloading and caching.
	 */
	public final Hboolean printDataSetupDone;
	/**
	 * Set once the slots hold placeholders or the restored last printed characters.
	 */
	public final Hboolean printSymbolsSetupDone;

    public PrintingApi()
	{
		preCachedSheetModel = LangHelper.newHashMap();
		generatingModel=new Hboolean(false);
		generatingUi=new Hboolean(false);
		printDataSetupDone= new Hboolean(false);
		printSymbolsSetupDone= new Hboolean(false);
		preCacheDone =new Hboolean(true);
	}

    /**
     * Statistics entries whose PrintSheetMainTrainCharacterTopExercisePrintCount is positive, that
     * is, symbols printed at least once as a main character; the caller releases the list.
     */
    private ArrayList<DictionaryWordStatistics> _getSymbolsPrintAtLeastOnce(){
        return apiStatisticsWordsApi.getGlobalStatistics()
                .collectPositive(StatisticOfDictionaryWord.PrintSheetMainTrainCharacterTopExercisePrintCount);
    }
    
    /**
     * Copies the slot values into a pooled list, builds the sheet from it, then returns the list
     * to PoolLv1.
     */
    private GeneratedPrintSheet generateSheet(PrintData data)
    {
        ArrayList valuesOf = Holder.valuesOf(data.printSymbols);
		GeneratedPrintSheet sheet = generateSheet((ArrayList<DictionaryWord>)valuesOf);
		PoolLv1.release((List) valuesOf);
		return sheet;
	}

	public static void setupNullSymbolsFor( PrintingApi api, int printSymbolsCount  ) {

        api.setupNullSymbols(printSymbolsCount);
    }

	/**
	 * Builds the sheet UI from a pooled PrintSheetFor5CharsAndWords in two timed steps,
	 * instantinateUi and then link. The order matters because link fills a UI that must already
	 * exist. The local PrintSheet.png is deleted first so a stale image never stands in for the
	 * new one, and the same handle becomes saveFile, which save01 later passes to share.
	 */
	private PrintSheet linkAndGenerateImage(GeneratedPrintSheet sheet)
    {
		FileHandle f = Gdx.files.local("PrintSheet.png");

		f.delete();
        TimeLog.Event event = TimeLog.begin("instantinateUi", sheet.getPrintedMainSymbolsText());
		PrintSheetFor5CharsAndWords data = PoolLv2.get(PrintSheetFor5CharsAndWords.class);
        DebugUtils.startJob("linkAndGenerateImage.instantinateUi");
		data.instantinateUi();
        DebugUtils.endJobLogged("linkAndGenerateImage.instantinateUi");
        TimeLog.end(event);


        TimeLog.Event event1 = TimeLog.begin("linkSymbols", sheet.getPrintedMainSymbolsText());
        DebugUtils.startJob("linkAndGenerateImage.link");
		data.link(sheet);
        DebugUtils.endJobLogged("linkAndGenerateImage.link");


        TimeLog.end(event1);
		data.saveFile= f;
		return data;
	}


    public static void save01For(PrintingApi api, PrintData printData, GenerateSheetMode generateSheetMode, StoreAction storeAction)
    {
		api.save01( printData, generateSheetMode, storeAction);
	}

    public static PrintingApi getInstance()
    {
        return App.findApi( PrintingApi.class);
	}

	/**
	 * Loads the animated image of dw in the background on fallbackLoadExecutor; nothing is done
	 * when there is no preloader or the word has no symbol file.
	 */
	private void preloadSymbol(final DictionaryWord dw) {
        GdxHelper.isDesktopOrHeadless();
        if ( apiGifPlayerPreloader!=null ) {
            final FileHandle symbolImage = WordsDatabaseApi.getSymbolFileForWord(dw);
            if (symbolImage != null) {
				LangHelper.fallbackLoadExecutor.executeTagged("preload symbolImage", new Runnable() {
					@Override
					public void run() {
						System.out.println("PrintingApi.preloadSymbol "+dw);
						apiGifPlayerPreloader.preload( symbolImage,  26);
					}
				});
			}
		}
    }


    /**
     * Builds, renders and hands off one print sheet. It requires the dictionary binaries to be
     * loaded, the main thread, and exactly three slots, and it throws through LangHelper.validate
     * otherwise. GenerateNew reuses a sheet that preCache made for the same symbol names, or
     * builds one, and then stores it, which records statistics and fires SheetGeneratedAndStored.
     * FindFromHistory loads the stored sheet for these symbols and builds a new one only if
     * loading yields null. In that mode the sheet is not stored again.
     */
    private void save01(PrintData printData, GenerateSheetMode generateMode, StoreAction storeAction){


        DebugUtils.startJob("savePrintSheet");
        Log.log("PrintingApi.save01() "+printData.getSymbolNames());
        TimeLog.Event event = TimeLog.begin("savePrintImage", printData.getSymbolNames());
        LangHelper.validate( apiWordsDatabaseApi.isDictionaryWordsBinariesLoaded.isTrue() );
        GdxHelper.checkMainThread();

        LangHelper.validate( printData.printSymbols.size()==3);
        System.out.println("PrintingApi.save01() 2 ");

        GeneratedPrintSheet generatedSheet = null;
        switch ( generateMode ) {
            case GenerateNew:
                System.out.println("PrintingApi.save01() 4 ");
                generatedSheet = ArrayUtils.getSynchronized(preCachedSheetModel, printData.getSymbolNames());
                if ( generatedSheet == null ) {
                    generatedSheet = generateSheet(printData);
                } else {
                    System.out.println("PrintingApi.save01 get from CACHE "+generatedSheet );
                }
                storeSheet( generatedSheet );
                break;
            case FindFromHistory:
                System.out.println("PrintingApi.save01() 3 ");
                GetPrintSheetData printSheetData = apiPrintedSheetStoreApi.findPrintSheet(printData);
                generatedSheet = apiPrintedSheetGenerationApi.loadSheet(printSheetData);
                System.out.println("PrintingApi.save01 findPrintSheet "+generatedSheet );
                if( generatedSheet == null){
                    generatedSheet = generateSheet(printData);
                }
                break;
        }

        System.out.println("PrintingApi.save01() 5 ");

        PrintSheet printSheet = linkAndGenerateImage( generatedSheet );

        preCreatedSheetUiGenerator=printSheet;
        DebugUtils.startJob("printSheetAndDispose");
        // For sheetId 42 and printed text "A B C", the name becomes "printExercise_00042_ABC.png".
        int sheetId = generatedSheet.data.sheetId;
        String printedText = generatedSheet.getPrintedMainSymbolsText();
        // spaces are removed from the printed symbols in the file name
        String fileName = "printExercise_" + StringHelper.zeroPad(sheetId, 5) + "_"
                + StringHelper.replace(printedText, " ", "") + ".png";
        FileHandle file = printSheet.saveFile;
        TimeLog.Event event1 = TimeLog.begin("printSheetAndDispose", printData.getSymbolNames());
        // The sheet is rendered before dispose; after dispose only the saved file handle is used.
        printSheet.renderToPixmap();
        printSheet.dispose();
        TimeLog.end(event1);
        DebugUtils.endJobLogged("printSheetAndDispose");
        // Players for the current slots are reloaded 5 seconds later, after the sheet's own
        // resources are released.
        GdxHelper.postDelayed(5000L, new Runnable() {
            @Override
            public void run() {
                preloadSymbols();
            }
        });
        TimeLog.end(event);
        System.out.println("PrintingApi.save01() 8 ");
        // Pairs with startProcessingSavePrintSheet in savePrintImage; the share step is posted
        // after this call.
        apiPlayerApi.finishProcessingSavePrintSheet(printData);
        long time = DebugUtils.endJobLogged("savePrintSheet");
        Log.log("savePrintSheet time: " + StringHelper.formatTime(time, true, true));
        share(storeAction, fileName, file);
    }

    /**
     * Marks processing as started right away, but save01 runs only once preCacheDone is true. A
     * preCache already running for the same symbols therefore finishes first, and save01 can take
     * its model from the cache instead of building it twice.
     */
    private synchronized void savePrintImage(PrintData printData, GenerateSheetMode generateMode, StoreAction storeAction){
        apiPlayerApi.startProcessingSavePrintSheet(printData);
        System.out.println("PrintingApi.savePrintImage() preCacheDone "+preCacheDone+" apiWordsDatabaseApi.isAllBinariesLoaded "+ apiWordsDatabaseApi.isAllBinariesLoaded);
        App.postWhenReady(preCacheDone, new NamedRunnable("save01PrintSheet") {
            @Override
            public void run() {
                save01For(PrintingApi.this, printData, generateMode, storeAction);
            }
        
        });
    }


	// briefly marks the slot for attention, then resets the mark
	private void setAttention(int selectedId){
		printData.selectedAttentionSymbolId.setValue(selectedId);
		printData.selectedAttentionSymbolId.setValue(-1);
	}

	/**
	 * Puts promotedSymbol in slot selectedCharId and remembers the word it replaced so that word's
	 * players can be unloaded. An out-of-range index replaces nothing. The selection then moves to
	 * the first slot still holding the placeholder, so the next pick fills it. For example, with
	 * [A, ○, ○] and slot 0 set to B, the slots become [B, ○, ○] and slot 1 is selected. With no
	 * placeholder left, only the variables are refreshed.
	 */
	private void setSymbolToSlot(DictionaryWord promotedSymbol, int selectedCharId)
    {
        ArrayList<Holder<DictionaryWord>> printSymbols = printData.printSymbols;
        DictionaryWord setted;
        if (ArrayUtils.isValidIndex(printSymbols, selectedCharId)) {
            Holder<DictionaryWord> slot = ArrayUtils.getAt(selectedCharId, printSymbols);
            setted = slot.getValue();
            slot.setValue(promotedSymbol);
        } else {
            setted = null;
        }
        ObjectsCall<DictionaryWord, String> keyEqualsMatcher = DictionaryWord.keyEqualsMatcher;
        int count = IArrayUtils.sizeOf(printSymbols);
        // first slot that still holds the empty symbol
        int emptySlotIndex = -1;
        for (int i = 0; i < count; i++) {
            if (keyEqualsMatcher.compare(printSymbols.get(i).getValue(), "\u25cb")) {
                emptySlotIndex = i;
                break;
            }
        }
        if(emptySlotIndex>=0)
            setSelected(emptySlotIndex);
        else
            printData.refreshVariables();

        unLoadSymbol(setted);
        preloadSymbol(promotedSymbol);


    }



    /**
     * Grows printSymbols to at least count holders, then sets every holder, including any beyond
     * count, to the dictionary's placeholder word.
     */
    private void setupNullSymbols(int count) {
        DictionaryWord dictionaryNull = apiWordsDatabaseApi.findInDictionary("\u25cb");

        Collection<Holder<DictionaryWord>> cellsList = printData.printSymbols;

        while( cellsList.size()<count)
        {
            Holder<DictionaryWord> grid = new Holder<>();
            cellsList.add( grid );
        }

        for (Holder<DictionaryWord> printCellsViewHelper : printData.printSymbols) {
            printCellsViewHelper.setValue(dictionaryNull);
        }
    }


    /**
     * Posted to the main thread. Store hands file.readBytes() and fileName to the platform, while Share
     * passes the file handle.
     */
    private void share(final StoreAction action, final String fileName,final FileHandle file) {
        // Checked before posting, so a missing file fails on the calling thread and not inside the
        // posted task.
        LangHelper.validate(file != null);
        GdxHelper.runOnMainThread( new Runnable() {
            @Override
            public void run() {
                switch( action ) {

                    case Store:
                        apiPlatformApi.savePngFile(file.readBytes(), fileName);
                        break;
                    case Share:
                        apiPlatformApi.shareFile(file);
                        break;
                }
            }
        });

    }

    /**
     * Disposes and removes every preloaded player whose file is the symbol image of dw. The loop
     * walks backwards so that removing entry index does not shift an entry that is still
     * unvisited. It locks IGifPlayer.class, the same monitor disposeSymbols uses.
     */
    private void unLoadSymbol(DictionaryWord dw) {

        GdxHelper.isDesktopOrHeadless();
        if ( apiGifPlayerPreloader!=null ) {
            final FileHandle symbolImage = WordsDatabaseApi.getSymbolFileForWord(dw);
            if (symbolImage != null) {
                synchronized (IGifPlayer.class) {
                    int index = IArrayUtils.sizeOf(GifPlayerPreloader.players);
                    while (--index >= 0) {
                        IGifPlayer player = GifPlayerPreloader.players.get(index);
                        if (symbolImage.equals(player.getFile())) {
                            GifPlayerPreloader.players.remove(index);
                            player.dispose();
                        }
                    }
                }
            }
        }
    }


    /**
     * Desktop/headless only: puts chars[i] into slot i and then saves from history; indexes past
     * the last slot replace nothing because setSymbolToSlot checks the index.
     */
    public void debugPrintChars(String[] chars) {
        if ( GdxHelper.isDesktopOrHeadless() ) {
            int counts = ArrayUtils.lengthOfArray(chars);
            for (int i = 0; i < counts; i++) {
                String hanzi = chars[i];
                DictionaryWord word=apiWordsDatabaseApi.findInDictionary(hanzi);
                debugSetPrintChar(i, word);
            }
            savePrintImage(printData, GenerateSheetMode.FindFromHistory, StoreAction.Store);
        }

    }

    /**
     * Selects the slot first, so selectSymbol places dw there, or only flags the slot that already
     * holds it.
     */
    public void debugSetPrintChar(int printId, DictionaryWord dw) {
        if ( GdxHelper.isDesktopOrHeadless() ) {
            setSelected(printId);
            selectSymbol(dw);
            apiPlatformApi.showToast("Print: "+printData.getSymbolNames());
        }

    }

	/**
	 * Disposes every preloaded player and clears the shared static list under the same lock as
	 * unLoadSymbol.
	 */
	public void disposeSymbols() {
        synchronized (IGifPlayer.class) {
            if (GifPlayerPreloader.players != null) {
                UiHelper.disposeAll(GifPlayerPreloader.players);
                LangHelper.releaseList(GifPlayerPreloader.players);
                GifPlayerPreloader.players = null;
            }
        }
    }

    /**
    * Appends up to demandedSymbolsCount suggested symbols to arrayListOut.
    */
	public void getNewSuggestedSymbolsFromUserAvailable(ArrayList<DictionaryWord> arrayListOut, int demandedSymbolsCount) {

		// Symbols that are collected but never printed come first, in comparator order. Symbols
		// printed at least once, also sorted, are appended only when the first group is too small.
		ArrayList<DictionaryWord> symbolsNotPrintedAtAll = getSymbolsNotPrintedAtAll();
        ArrayUtils.sortWith(symbolsNotPrintedAtAll, PrintingApi.symbolComparator );

        if( demandedSymbolsCount > symbolsNotPrintedAtAll.size() ) {
            ArrayList<DictionaryWordStatistics> symbolsPrintAtLeastOnce = _getSymbolsPrintAtLeastOnce();
            ArrayList<DictionaryWord> transformedStatisticsToDictionarySymbols = ArrayUtils.mapToList( symbolsPrintAtLeastOnce, apiWordsDatabaseApi.toTransformDictionaryWordStatisticsToDictionaryWord );
            ArrayUtils.sortWith(transformedStatisticsToDictionarySymbols, PrintingApi.symbolComparator );
            IArrayUtils.addAllList(symbolsNotPrintedAtAll, transformedStatisticsToDictionarySymbols);
            PoolLv1.release( (List) transformedStatisticsToDictionarySymbols);
            PoolLv1.release( (List) symbolsPrintAtLeastOnce);
        }


        // Keeps the best 2×demanded, shuffles them and keeps demanded, so the picks vary but stay
        // near the top. For example, with 3 demanded, 3 of the top 6 are taken at random.
        ArrayUtils.truncateTo(symbolsNotPrintedAtAll, demandedSymbolsCount*2);
        ArrayUtils.shuffleWith(symbolsNotPrintedAtAll, CalcUtils.random);
        ArrayUtils.truncateTo(symbolsNotPrintedAtAll, demandedSymbolsCount);

        arrayListOut.addAll(symbolsNotPrintedAtAll);
        LangHelper.releaseList(symbolsNotPrintedAtAll);
	}

    public PrintData getPrintData() {
        return this.printData;
    }

    /**
     * Returns the words whose statistics are in the collected list but not in the
     * printed-at-least-once list, in the order of the collected list. Each printed entry is
     * removed from the collected list before the rest is added.
     */
    public ArrayList<DictionaryWord> getSymbolsNotPrintedAtAll() {
        // Removal uses the equality of the statistics objects, so an entry is dropped only if the
        // printed list holds an equal one.
        ArrayList<DictionaryWordStatistics> symbolsPrintAtLeastOnce = _getSymbolsPrintAtLeastOnce();
        ArrayList<DictionaryWordStatistics> obtainedSymbolsStatistics = apiStatisticsWordsApi.getGlobalStatistics()
                .collectPositive(StatisticOfDictionaryWord.isSymbolCollected);

        ArrayList inducedSortedSymbolsNotPrintedAtAll = LangHelper.newEmptyArrayList();

        int counts = IArrayUtils.sizeOf(symbolsPrintAtLeastOnce);
        for (int i = 0; i < counts; i++) {
            DictionaryWordStatistics symbolAtLeastOnce = symbolsPrintAtLeastOnce.get(i);
            obtainedSymbolsStatistics.remove(symbolAtLeastOnce);
        }
        inducedSortedSymbolsNotPrintedAtAll.addAll(obtainedSymbolsStatistics);
        ArrayList<DictionaryWord> transformedStatisticsToDictionarySymbols = ArrayUtils.mapToList(inducedSortedSymbolsNotPrintedAtAll, apiWordsDatabaseApi.toTransformDictionaryWordStatisticsToDictionaryWord);

        // The three intermediate lists go back to the pool; the caller owns the returned list.
        LangHelper.releaseLists(obtainedSymbolsStatistics, symbolsPrintAtLeastOnce, inducedSortedSymbolsNotPrintedAtAll);
        return transformedStatisticsToDictionarySymbols;
    }


    /**
     * Maps the printed-at-least-once statistics to dictionary words; the statistics list is
     * released and the caller owns the result.
     */
    public ArrayList<DictionaryWord> getSymbolsPrintAtLeastOnce() {
        ArrayList<DictionaryWordStatistics> symbolsPrintAtLeastOnce = _getSymbolsPrintAtLeastOnce();
        ArrayList<DictionaryWord> transformedStatisticsToDictionarySymbols = ArrayUtils.mapToList(symbolsPrintAtLeastOnce, apiWordsDatabaseApi.toTransformDictionaryWordStatisticsToDictionaryWord);
        PoolLv1.release((ArrayList) symbolsPrintAtLeastOnce);
        return transformedStatisticsToDictionarySymbols;
    }

    /**
     * Locked while the player holds fewer hanzi than the three slots need; for example, 2 gives
     * true and 3 gives false.
     */
    public boolean isLocked() {
        int countOfSymbols = Resources.hanzi.get(app);
        if ( countOfSymbols < 3 ) {
            return true;
        }
        return false;
    }

    /**
     * Reprints the last sheet from history without charging a price; nothing happens unless
     * isLastPrintCharactersRePrint is true.
     */
    public void lastPrintCharactersExerciseReprint(StoreAction action) {
        Hboolean readyToPrintNew = printData.isLastPrintCharactersRePrint;
        if( readyToPrintNew.isTrue()) {
            savePrintImage(printData, GenerateSheetMode.FindFromHistory, action);
        }
	}

    /**
     * Builds the sheet model for the current symbol names ahead of printing. The first check skips
     * work already cached. The task runs on singleExecutor only after all binaries are loaded. It
     * checks the key again, because another queued task may have filled the same key by then.
     * preCacheDone is false from the moment of queuing until the task ends, which holds back
     * savePrintImage.
     */
    public synchronized void preCache(final PrintData data) {
        final String symbolNames = data.getSymbolNames();
        final boolean notEmpty;
        synchronized (preCachedSheetModel) {
            notEmpty = preCachedSheetModel.containsKey(symbolNames);
        }
        if ( notEmpty ) {
            Log.log("PrintingApi.preCache() NO NEED "+symbolNames);
            return;
        } else {
            Log.log("PrintingApi.preCache() "+symbolNames);
        }
        final ArrayList<DictionaryWord> symbols = Holder.valuesOf(data.printSymbols);
        preCacheDone.setValue(false);
        LangHelper.singleExecutor.executeWhenTrue(apiWordsDatabaseApi .isAllBinariesLoaded, new NamedRunnable("preCache") {
            @Override
            public void run() {
                preCacheDone.setValue(false);

                boolean notEmpty;
                synchronized (preCachedSheetModel) {
                    notEmpty = preCachedSheetModel.containsKey(symbolNames);
                }

                if ( ! notEmpty ) {
                    Log.log("PrintingApi.preCache "+symbolNames);
                    // The symbol list was copied when preCache was called, so later slot edits do
                    // not change the sheet being built.
                    GeneratedPrintSheet generatedSheet = generateSheet(symbols);
                    LangHelper.releaseList(symbols);
                    synchronized (preCachedSheetModel) {
                        preCachedSheetModel.put(symbolNames, generatedSheet );
                    }
                }
                preCacheDone.setValue(true);
            }
        });
    }

    /**
     * Persists the sheet data, updates word statistics, then notifies listeners, in that order.
     */
    public void storeSheet(GeneratedPrintSheet generatedSheet){
        apiPrintedSheetStoreApi.storeSheet(generatedSheet.data);
        apiStatisticsWordsApi.sheetCreated(generatedSheet);

        fireNotice(EventId.SheetGeneratedAndStored, generatedSheet);
    }

    /**
     * Preloads the players of every slot that holds a real word; placeholder slots are compared by
     * identity with the dictionary's placeholder entry.
     */
    public void preloadSymbols() {
        Log.log("PrintingApi.preloadSymbols() "+printData.getSymbolNames());
        DictionaryWord symbolNULL = apiWordsDatabaseApi.findInDictionary("\u25cb");
        for (Holder<DictionaryWord> printCellsViewHelper : printData.printSymbols) {
            DictionaryWord dw = printCellsViewHelper.getValue();
            if ( dw != symbolNULL ) {
                preloadSymbol(dw);
            }
        }
    }


    /**
     * Charges the price and records the printed names in memory and in preferences before saving.
     * The reprint path relies on those stored names. Nothing happens unless a new sequence is
     * ready and the player can pay.
     */
    public void printCharactersExercise() {
        Hboolean readyToPrintNew = printData.isReadyToPrintNewSequence;
        if( readyToPrintNew.isTrue() ) {
            ResourcesValue price = printData.getPrice();
            PlayerApi api = apiPlayerApi;
            if ( api.canBuy(price, printData)) {
                price.subFromPlayer();
                printData.lastPrintCharacters = printData.getSymbolNames();
                mainPreferences.putEnumString(FileResourcesLoadingApi.MainPreferencesKeys.lastPrintedCharacters, printData.lastPrintCharacters);
                printData.refreshVariables();
                savePrintImage(printData, GenerateSheetMode.GenerateNew, StoreAction.Store);
            }
        }
    }

    /**
     * Fills all slots with suggested symbols; when the first call returns nothing, the same call
     * is made once more before giving up.
     */
    public void printSymbolsQuickSelectToPrint() {

        ArrayList<DictionaryWord> symboslToPrint = LangHelper.newEmptyArrayList();
        int symbolsCount = IArrayUtils.sizeOf(printData.printSymbols);
        Resources.hanzi.get(app);
        getNewSuggestedSymbolsFromUserAvailable(symboslToPrint, symbolsCount);
        if( symboslToPrint.isEmpty() )
        {
            getNewSuggestedSymbolsFromUserAvailable(symboslToPrint, symbolsCount );
        }

        if( ! symboslToPrint.isEmpty() )
            selectSymbols(symboslToPrint);

        PoolLv1.release( (List) symboslToPrint);
    }

    @Override
    public void processRequest(HttpRequest request) throws IOException {
        HTMLReflectHelper.handleCommand(this, request);
    }

    @Override
    public void processResponse(HttpResponse out, HtmlWriter html) throws IOException {


        html.writeVarargTable(
                "selectedAttentionSymbolId", printData.selectedAttentionSymbolId,
                "isLastPrintCharactersRePrint", printData.isLastPrintCharactersRePrint,
                "isReadyToPrintNewSequence", printData.isReadyToPrintNewSequence,
                "isNotEnoughSymbolsToPrint", printData.isNotEnoughSymbolsToPrint,
                "isLastPrintCharactersRePrint", printData.isLastPrintCharactersRePrint,
                "whenAtLeastOneSymbol", whenAtLeastOneSymbol,
                "whenEnoughOfSymbols", whenEnoughOfSymbols
        );
    }

    /**
     * When the word already sits in a slot, as judged by keyComparator, that slot is flagged for
     * attention and nothing is duplicated; otherwise the word goes into the selected slot.
     */
    public void selectSymbol(DictionaryWord promotedSymbol) {
        ArrayList<Holder<DictionaryWord>> printSymbols = printData.printSymbols;
        Comparator<DictionaryWord> keyComparator = DictionaryWord.keyComparator;
        int count = IArrayUtils.sizeOf(printSymbols);
        int alreadyPrintedCharacterIndex = -1;
        for (int i = 0; i < count; i++) {
            if (keyComparator.compare(promotedSymbol, printSymbols.get(i).getValue()) == 0) {
                alreadyPrintedCharacterIndex = i;
                break;
            }
        }
        if(alreadyPrintedCharacterIndex<0) {
            int selectedCharIndex = printData.selectedSymbolId.getValue();
            setSymbolToSlot(promotedSymbol, selectedCharIndex);
        } else {
            setAttention(alreadyPrintedCharacterIndex);
        }
    }

    /**
     * Assigns words to slots 0, 1, 2 in order and stops at the shorter of the slot count and the
     * list; for example, 5 suggestions fill only the 3 slots.
     */
    public void selectSymbols(List<DictionaryWord> symboslToSwap) {
        int min = getPrintSymbolsCount();
        min = Math.min(min, IArrayUtils.sizeOf(symboslToSwap));
        for (int i = 0; i < min; i++) {
            setSymbolToSlot(symboslToSwap.get(i), i);
        }
    }

	public void setSelected(int printId) {
		printData.selectedSymbolId.setValue(printId);
        printData.refreshVariables();
	}

    @Override
    public void setupApp(App app) {
        this.apiFileResourcesLoadingApi = app.getApi(FileResourcesLoadingApi.class);
        this.apiLoadingResourcesApi = app.getApi(LoadingResourcesApi.class);
        this.apiPlayerApi = app.getApi(PlayerApi.class);

        this.whenEnoughOfSymbols=Hboolean.atLeast(apiPlayerApi.getResourceHolder(Resources.hanzi), 3);
        this.whenAtLeastOneSymbol=Hboolean.atLeast(apiPlayerApi.getResourceHolder(Resources.hanzi), 1);

        this.app = app;
        this.apiGifPlayerPreloader = app.getApi(GifPlayerPreloader.class);
        this.apiScreenApi = app.getApi(ScreenApi.class);
        this.apiPlatformApi = app.getApi(PlatformApi.class);
        this.apiPrintedSheetGenerationApi = app.getApi(PrintedSheetGenerationApi.class);
        this.apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
        this.apiPrintedSheetStoreApi = app.getApi(PrintedSheetStoreApi.class);
        this.apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
        this.mainPreferences = apiFileResourcesLoadingApi.getPreferences(FileResourcesLoadingApi.ContentType.mainSettingsPreferences);
        GdxHelper.isDesktopOrHeadless();
        this.isPresentObtained = apiPlayerApi.getResourceHolder(Resources.firstThreeSymbolsPresentReceived);
        printData.lastPrintCharacters = mainPreferences.getEnumStringOrDefault(FileResourcesLoadingApi.MainPreferencesKeys.lastPrintedCharacters, null);

        Hboolean ea = apiWordsDatabaseApi.isDictionarySingleSymbolFirstBinaryLoaded;
        Hboolean ec = apiStatisticsWordsApi.isLoaded;

        // Runs once the first single-symbol dictionary binary and the statistics are loaded,
        // because both findInDictionary and the suggestion lists need them.
        LangHelper.singleExecutor.executeWhenBothTrue(ea, ec , new NamedRunnable("setupInitialPrintSymbols") {
            @Override
            public void run() {
        setupNullSymbolsFor(PrintingApi.this, getPrintSymbolsCount());

            if( ! GdxHelper.isHeadless() ) {
                // Outside headless mode, the rest runs only when GdxHelper.isMainOrPost(this)
                // returns true; otherwise the task stops after the placeholders are set.
                if(!  GdxHelper.isMainOrPost(this) ) {
                    return;
                }

            }

                // restore the last printed symbols
                if ( ! StringHelper.isEmpty(printData.lastPrintCharacters) ){
                    String[] symbols = printData.lastPrintSymbols();
                    int textSymbolsCount = ArrayUtils.lengthOfArray(symbols);
                    // For example, if only two characters were saved, slots 0 and 1 are restored
                    // and slot 2 keeps the placeholder.
                    int minCount = Math.min(getPrintSymbolsCount(), textSymbolsCount);
                    for (int i = 0; i < minCount; i++) {
                        String preference = symbols[i];
                        DictionaryWord dw = apiWordsDatabaseApi.findInDictionary(preference);
                        printData.printSymbols.get(i).setValue(dw);
                    }
                }
                printData.refreshVariables();
                printSymbolsSetupDone.setValue(true);

                // A fresh or incomplete set is auto-filled only when the player holds enough hanzi
                // for all three slots.
                if ( printData.isNotEnoughSymbolsToPrint.isTrue() && Resources.hanzi.get(app) >= 3 ) {
                    printSymbolsQuickSelectToPrint();
                    printData.refreshVariables();
                }

                List<Holder<DictionaryWord>> printSymbols = printData.printSymbols;

                // Keeps charactesName equal to the joined slot names on every slot change; it is
                // attached after the restore and the quick select, so those first assignments
                // don't pass through it.
                ValueChange<DictionaryWord> symbolsChanged = new ValueChange<DictionaryWord>() {
                    @Override
                    public void onChange(DictionaryWord before, DictionaryWord after) {
                        String symbolNames = printData.getSymbolNames();
                        printData.charactesName.setText(symbolNames);
                    }
                };

                for ( Holder<DictionaryWord> printCharSymbol : printSymbols ) {
                    if ( printCharSymbol != null ) {
                        printCharSymbol.addListener(symbolsChanged);
                    }
                }
                printDataSetupDone.setValue(true);

                if(GdxHelper.isDesktopOrHeadless())
                {
                    final String setupSymbols = System.getProperty("symbols");
                    if ( ! StringHelper.isEmpty(setupSymbols) ) {

                        // Each Chinese character in the symbols property must exist and have an
                        // animated how-to-draw image; it is then marked as collected for
                        // debugging.
                        LangHelper.singleExecutor.executeWhenTrue(apiWordsDatabaseApi.isAllBinariesLoaded, new NamedRunnable("setupDesktopSymbols") {
                            @Override
                            public void run() {

                                final int len = ArrayUtils.lengthOf(setupSymbols);
                                for (int i = 0; i < len; i++) {
                                    char ch = setupSymbols.charAt(i);
                                    if ( StringHelper.isChineseChar(ch) ) {
                                        DictionaryWord symbol = apiWordsDatabaseApi.findInDictionary(String.valueOf(ch));
                                        LangHelper.validateWithMessage(symbol != null, "setupDesktopSymbols: Cannot find symbol " + ch);
                                        LangHelper.validateWithMessage(symbol.isHowToDrawAnimatedImage, "setupDesktopSymbols: Cannot ToDrawAnimatedImage for symbol " + ch);
                                        apiStatisticsWordsApi.forceSetPrintSymbolCollected(symbol, StatisticData.CollectedOrigin.DebugObtained);
                                    }
                                }
                            }
                        });

                        // the numbers before and after 'x' are passed to _debugAddRandomSymbol
                        if(setupSymbols.contains("x"))
                        {
                            StringBuildHelper sb = StringBuildHelper.acquire();
                            sb.builder.setLength(0);
                            sb.builder.append(setupSymbols);
                            int xIndex = sb.indexOfChar('x');
                            if(xIndex>=0) {
                                sb.builder.delete(xIndex ,sb.builder.length);
                            }
                            // For a value such as "5x10", maxPrint becomes 5 and price becomes 10.
                            int maxPrint = sb.toInt();

                            sb.builder.setLength(0);
                            sb.builder.append(setupSymbols);
                            sb.deleteBeforeChar('x');
                            int price = sb.toInt();
                            apiPlayerApi._debugAddRandomSymbol(maxPrint, price);
                        }
                    }
                }
            }
        });


        PoolLv2.getPool(GifImage300.class, 600);
        PoolLv2.getPool(SheetGlyphX15.class, 300);

        // With debug emulation off, symbol preloading and the listener that pre-caches the sheet
        // wait until setup is done, the print history is loaded and the main menu is shown.
        if ( PlayerApi.debugEmulationEnabled.isFalse() ) {
            Runnable preloadTask;
            GdxHelper.postWhen(3000L, HBooleanSum.createAnd("GdxHelper.run",
                    printDataSetupDone,
                    apiPrintedSheetStoreApi.isPrintedHistoryLoaded,
                    apiLoadingResourcesApi.mainMenuShown
            ), preloadTask = new Runnable() {
                @Override
                public void run() {
                    preloadSymbols();
                    printData.charactesName.addListener(new ValueChange<String>() {
                        @Override
                        public void onChange(String before, String after) {
                            // Pre-caching starts only when every slot holds a printable symbol, so
                            // incomplete sets are never built.
                            if ( printData.isAllSymbolsPrintable() ) {
                                preCache(printData);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Puts the placeholder into the currently selected slot and unloads the players of dw.
     */
    public void unselectSymbol(DictionaryWord dw) {
        DictionaryWord NULLword = apiWordsDatabaseApi.findInDictionary("\u25cb");
        ArrayUtils.setAtHolder(printData.selectedSymbolId, printData.printSymbols, NULLword);
        printData.refreshVariables();
        unLoadSymbol(dw);
    }


	/**
	 * Delegates to apiPrintedSheetGenerationApi and times the build under the given characters.
	 */
	public GeneratedPrintSheet generateSheet(ArrayList<DictionaryWord> chars) {
        TimeLog.Event event = TimeLog.begin("generateSheet", chars.toString());
        GeneratedPrintSheet generateSheet = apiPrintedSheetGenerationApi.generateSheet(chars);

        System.out.println("PrintSheetFor5CharsAndWords.generatedSheet "+generateSheet);
        TimeLog.end(event);
        return generateSheet;
	}

    /**
     * Desktop/headless only: prints the current slots using the sheet found in history.
     */
    public void debugPrintChars() {
            if ( GdxHelper.isDesktopOrHeadless() ) {
            savePrintImage(printData, GenerateSheetMode.FindFromHistory, StoreAction.Store);
        }
    }

	/**
	 * Fixed at three; save01 requires this many slots and isLocked uses the same threshold.
	 */
	public int getPrintSymbolsCount() {
		return 3;
	}


	/**
	 * Ids for fireNotice; storeSheet sends SheetGeneratedAndStored with the stored sheet.
	 */
	public enum EventId
	{
		none,
        SheetGeneratedAndStored;
	}


    /**
     * Chosen by the caller of savePrintImage; printCharactersExercise uses GenerateNew, while
     * reprints and debug prints use FindFromHistory.
     */
    public enum GenerateSheetMode
	{
		GenerateNew,
		FindFromHistory;
	}


	/**
	 * Store saves the image bytes under the built file name; Share passes the file handle to the
	 * platform's share call.
	 */
	public enum StoreAction
	{
		Store,
		Share;
	}
}
