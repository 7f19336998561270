/*
 * Keeps five shop offers filled with single hanzi symbols that the player has not collected and
 * that no HSK lection teaches. refreshShopSymbols waits on a single executor until the print
 * history, statistics, dictionary binaries and static settings are loaded. It then runs
 * refreshSymbolsRunnable, which draws a day-seeded pick of five candidates from three pools (the
 * general dictionary, radicals and symbol parts of printed sheets) and posts the holder updates
 * through GdxHelper. A refresh is requested at setup, on a hanzi resource count change and on a
 * screen notice, but only goes ahead when some holder is empty or holds a collected symbol. An
 * HTTP page shows the load flags, the pool size and the five offers, and offers a
 * refreshShopSymbols command.
 */
package com.belraren.api;

import com.belraren.HBooleanSum;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.RadicalData;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.shop.BlackboardShopSymbol;
import com.belraren.screen.HanziScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.SetupDoneListener;
import common.gdx.notice.Notice;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

@ApiRegister
@Keep
public class PurchasePresentsObtainSymbolsApi extends AppHandler implements AppSetupListener, SetupDoneListener, HttpHandler {
    /**
     * Set in setupApp; the filters and the refresh code read these, so they must be set before any
     * refresh is scheduled.
     */
    public transient PrintedSheetStoreApi apiPrintedSheetStoreApi;
    public transient PlayerApi apiPlayerApi;
    public transient StatisticsWordsApi apiStatisticsWordsApi;
    public transient WordsDatabaseApi apiWordsDatabaseApi;
    public transient LectionsSentencesMenuDataApi apiLectionsSentencesMenuDataApi;

    /**
     * Cache of the filtered dictionary pool, built on the first refresh and again whenever it is
     * empty; it is not rebuilt when symbols are collected later, which is why getBlackboardSymbols
     * filters it again on each pick.
     */
    public HashSet<DictionaryWord> allSymbolsSet;
    /**
     * Keys of the unique symbols of all HSK lections, built once inside getShopAvailabeleSymbols
     * and never refreshed; isSymbolNotInLection reads it, so it must be filled before that filter
     * runs.
     */
    public HashSet<String> lectionSymbolsSet;
    
    public static PurchasePresentsObtainSymbolsApi getInstance() {
        return App.findApi(PurchasePresentsObtainSymbolsApi.class);
    }



    /**
     * Maps an offer back to its dictionary word so that words already on offer can be removed from
     * a new pick; a null offer maps to null.
     */
    public static final Callable.CRP<DictionaryWord, BlackboardShopSymbol> shopSymbolToWord=new Callable.CRP<DictionaryWord, BlackboardShopSymbol>() {
        @Override
        public DictionaryWord call(BlackboardShopSymbol item) {
            if(item == null )return null;
            return item.symbol;
        }
    };

    /**
     * True for a holder that needs a new symbol: it holds nothing, or the player has already
     * collected its symbol.
     */
    public final EachElementAction<Holder<BlackboardShopSymbol>> isSymbolEmptyOrCollected=new EachElementAction<Holder<BlackboardShopSymbol>>() {
        @Override
        public boolean run(Holder<BlackboardShopSymbol> hanziSymbolPartHolder, int index) {
            BlackboardShopSymbol value=hanziSymbolPartHolder.getValue();

            if (value == null) return true;
            else
                return apiStatisticsWordsApi.isSymbolCollected(value.symbol);
        }
    };


    private void refreshShopSymbols() {
        // Nothing is scheduled while every holder still offers an uncollected symbol. Otherwise
        // refreshSymbolsRunnable goes to mainSingleExecutor along with the print-history,
        // statistics, binaries and static settings (the symbols' prices) load flags that it reads from.
        if (! ArrayUtils.anyArray(_shopSymbol, isSymbolEmptyOrCollected)) return;
        // Binaries and static settings are joined into one named flag, so the runnable waits on
        // three conditions in all.
        LangHelper.singleExecutor.executeWhenAllTrue(
                apiPrintedSheetStoreApi.isPrintedHistoryLoaded,
                apiStatisticsWordsApi.isLoaded,
                HBooleanSum.createAnd("shopSymbolsData", apiWordsDatabaseApi.isAllBinariesLoaded, apiPlayerApi.isStaticSettingsLoaded),

                refreshSymbolsRunnable
                );

    }

    public final NamedRunnable refreshSymbolsRunnable=new NamedRunnable("getAllShopAvailabeleSymbols") {
        @Override
        public void run() {
            // Checked again because holders may have been refilled, or symbols collected, between
            // scheduling and running.
            boolean needs_initJobs=ArrayUtils.anyArray(_shopSymbol, isSymbolEmptyOrCollected);
            System.out.println("PurchasePresentsObtainSymbolsApi. "+needs_initJobs);
            if (! needs_initJobs) return;
           // Builds the cache on first use; an empty pool is rebuilt on every run, which costs a
           // full dictionary pass.
           if(ArrayUtils.isNullOrEmptyCollection(allSymbolsSet)) allSymbolsSet=getAllShopAvailabeleSymbols();
            // Asks for 2 general, 2 radical and 1 print-history symbol, five in all, one per
            // holder; the pick does not look at the holders, so it can contain words already on
            // offer.
            final ArrayList<DictionaryWord> dicts = getBlackboardSymbols(  2,2,1);

            GdxHelper.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // r1 and r2 split the same five holders: r1 keeps those still offering an
                    // uncollected symbol, r2 those to refill; the test is run again here, on the
                    // posted thread.
                    ArrayList<Holder<BlackboardShopSymbol>> r1 = LangHelper.asArrayList(_shopSymbol);
                    ArrayList<Holder<BlackboardShopSymbol>> r2 = LangHelper.asArrayList(_shopSymbol);
                    ArrayUtils.removeWhere(r1, isSymbolEmptyOrCollected);
                    ArrayUtils.keepIf(r2, isSymbolEmptyOrCollected);

                    // symbols still on offer are not offered twice
                    ArrayList<BlackboardShopSymbol> kept = Holder.valuesOf(r1);
                    for (BlackboardShopSymbol shopSymbol : kept) {
                        dicts.remove(shopSymbolToWord.call(shopSymbol));
                    }
                    PoolLv1.release(kept);


                    // Each remaining word becomes a new offer through
                    // BlackboardShopSymbol.symbolFactory, keeping the shuffled order of the pick.
                    ArrayList<BlackboardShopSymbol> al = ArrayUtils.mapToList(dicts, BlackboardShopSymbol.symbolFactory);

                    int len = IArrayUtils.sizeOf(r2);
                    // The i-th holder to refill gets the i-th new offer. Example: holders 2 and 5
                    // are collected and 1, 3, 4 are kept; five picked words minus any that equal
                    // the three kept ones leaves at least two, so holder 2 gets the first and
                    // holder 5 the second.
                    for (int i = 0; i < len; i++) {
                        r2.get(i).setValue(ArrayUtils.getAt(i, al));
                    }

                    // These temporaries go back to PoolLv1 and must not be touched after this
                    // point.
                    PoolLv1.release(al);
                    PoolLv1.release(dicts);
                    PoolLv1.release(r1);
                    PoolLv1.release(r2);

                }
            });
        }
    };


    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        // refreshShopSymbols returns early when no holder needs a new symbol, so this call is
        // cheap on most count changes.
        if (notice.isType( PlayerApi.EventsId.ResourceHanziCountChange)) {
            refreshShopSymbols();
        }
        // Reached for every notice, including the resource notice handled above, so one notice can
        // go through both paths.
        switch (notice.getEnumArg(ScreenApi.EventsId.class).ordinal()) {
            case 1:
                // screen event concerning the hanzi screen
                if (notice.matches(HanziScreen.class, Notice.ICheck.EQUALS, 0)) {
                    if (ArrayUtils.anyArray(_shopSymbol, isSymbolEmptyOrCollected)) {
                        refreshShopSymbols();
                    }
                }
                break;
        }
    }



    public final Holder<BlackboardShopSymbol> shopSymbol01 = new Holder<>();
    public final Holder<BlackboardShopSymbol> shopSymbol02 = new Holder<>();
    public final Holder<BlackboardShopSymbol> shopSymbol03 = new Holder<>();
    public final Holder<BlackboardShopSymbol> shopSymbol04 = new Holder<>();
    public final Holder<BlackboardShopSymbol> shopSymbol05 = new Holder<>();

    /**
     * The order of this array decides which holder receives which new offer, and the numbering of
     * the offers on the HTTP page.
     */
    public final Holder[] _shopSymbol = {shopSymbol01, shopSymbol02, shopSymbol03, shopSymbol04, shopSymbol05,};

    public EachElementAction<DictionaryWord> isSymbolNotCollected=new EachElementAction<DictionaryWord>() {
        @Override
        public boolean run(DictionaryWord hanziSymbolQuestionView, int index) {
            boolean bInCollection=apiStatisticsWordsApi.isSymbolCollected(hanziSymbolQuestionView );
            return ! bInCollection;
        }
    };


    /**
     * lectionSymbolsSet must already be built, which getShopAvailabeleSymbols does before it
     * applies this filter.
     */
    public EachElementAction<DictionaryWord> isSymbolNotInLection=new EachElementAction<DictionaryWord>() {
        @Override
        public boolean run(DictionaryWord hanziSymbolQuestionView, int index) {
            if(lectionSymbolsSet.contains(hanziSymbolQuestionView.Key)) return false;
            return true;
        }
    };




    /**
     * For one printed sheet, adds the dictionary words for its trainSymbolParts keys to results,
     * skipping sheets whose part array is null or holds only nulls.
     */
    public ObjectsCall<GetPrintSheetData, Collection<DictionaryWord>> callCollectTrainSymbolPartsDictionaryWords=new ObjectsCall<GetPrintSheetData, Collection<DictionaryWord>>() {


        @Override
        public boolean compare(GetPrintSheetData obj, Collection<DictionaryWord> results) {
            WordsDatabaseApi api=apiWordsDatabaseApi;
            if (!ArrayUtils.isNullOrAllNull(obj.trainSymbolParts))
                ArrayUtils.mapArrayInto(obj.trainSymbolParts, results, api.toTransformKeyStringToDictionaryWord);

            // Always false: the call is used only to fill results, never to select a sheet.
            return false;
        }
    };



    /**
     * Copies from source into targetCollection each word that is a single character, is not taught
     * by an HSK lection and is not yet collected; a list target keeps duplicates, while a set
     * target merges them.
     */
    private void getShopAvailabeleSymbols(Collection<DictionaryWord> source, Collection<DictionaryWord> targetCollection) {
        // Fetched on every call but read only on the first, when lectionSymbolsSet is still null.
        ArrayList<LectionSettings> bs = apiLectionsSentencesMenuDataApi.getHSKLections().lections;

        // init once
        if (lectionSymbolsSet == null) {
            lectionSymbolsSet = LangHelper.newHashSet();
            ArrayUtils.findByPredicate(bs, lectionSymbolsSet, LectionSettings.uniqueSymbolsCollector);
        }


        // filter out the ones from lections
        for (DictionaryWord s : source) {
            if(! ArrayUtils.allPass(s, DictionaryWord.singleCharFilter, isSymbolNotInLection ,isSymbolNotCollected)) continue;

            targetCollection.add(  s);
        }
    }
    /**
     * Returns a new filtered list and releases dicts to PoolLv1, so callers must replace their own
     * reference, as getBlackboardSymbols does with r2 and r3.
     */
    private ArrayList<DictionaryWord> getShopAvailabeleSymbols(ArrayList<DictionaryWord> dicts) {
        ArrayList<DictionaryWord> r1 = LangHelper.newEmptyArrayList();

        getShopAvailabeleSymbols(dicts,r1);
        PoolLv1.release(dicts);
        return r1;
    }

    /**
     * Filters the whole wordsDictionary1 into a new set, which is a full dictionary pass on each
     * call.
     */
    private HashSet<DictionaryWord> getAllShopAvailabeleSymbols() {

        ArrayList<DictionaryWord> random = apiWordsDatabaseApi.wordsDictionary1;
        HashSet<DictionaryWord> r1 = LangHelper.newHashSet();

        getShopAvailabeleSymbols(random, r1);
        return r1;
    }

    /**
     * Keeps limit words, drawn at random from the first limit*5 in symbol-frequency order.
     * Example: limit 2 and 40 words gives sort, keep 10, shuffle with rs, keep 2. A limit of 0
     * empties the list.
     */
    private void sortLimitShufleLimit(int limit, ArrayList<DictionaryWord> set, Random rs) {
        ArrayUtils.sortWith(set, apiWordsDatabaseApi.compareByHanziDbSymbolFrequencySingleSymbol);
        ArrayUtils.truncateTo(set,  limit*5);
        ArrayUtils.shuffleWith(set, rs);
        ArrayUtils.truncateTo(set, limit);

    }


    /**
     * Resource only enters the total; the general pool fills whatever the parts and radical pools
     * leave short of it.
     */
    private ArrayList<DictionaryWord> getBlackboardSymbols(int Resource,int Scroll, int parts) {
        HashSet<DictionaryWord> sdf = allSymbolsSet;
        // With no cache, a fresh pool is built and then released below; a cached pool is kept.
        boolean useSdf = sdf == null;
        if (useSdf) {
            sdf = getAllShopAvailabeleSymbols();
        }

        int count = Resource + Scroll + parts;
        HashSet<DictionaryWord> available = LangHelper.newHashSet();
        // The pool is filtered again so that symbols collected since it was built drop out.
        getShopAvailabeleSymbols(sdf, available);
        ArrayList<DictionaryWord> r1 = LangHelper.toArrayList(available);

        if (useSdf) {
            PoolLv1.release(sdf);
        }
        PoolLv1.release(available);

        ArrayList<DictionaryWord> r2 = LangHelper.newEmptyArrayList();

        if (parts > 0) {
            ArrayList<GetPrintSheetData> trains = apiPrintedSheetStoreApi.getPrintHistory();

            // Gathers symbol parts from the print history into r2, then keeps only the available
            // ones and drops duplicates.
            ArrayUtils.findFirstMatching(trains, callCollectTrainSymbolPartsDictionaryWords, r2);

            r2 = getShopAvailabeleSymbols(r2);
            ArrayUtils.removeDuplicates(r2);
        }
        ArrayList<DictionaryWord> r3 = LangHelper.newEmptyArrayList();

        apiWordsDatabaseApi.DictionaryRes.RadicalData.validateIsLoaded();
        if (Scroll > 0) {
            RadicalData[] s = apiWordsDatabaseApi.DictionaryRes.RadicalData.getContent();
            for (RadicalData d : s) {

                DictionaryWord rdi = d.radicalWord;
                WordsDatabaseApi api=apiWordsDatabaseApi;
                // A radical's word is looked up once and then cached on its RadicalData for later
                // picks.
                if (rdi == null)
                    rdi = d.radicalWord = api.findInDictionary(d.radical);

                r3.add(rdi);
            }
            r3 = getShopAvailabeleSymbols(r3);
        }

        // Seeded with the server day, so the same day and the same pools give the same pick; the
        // three calls below share rs, so their order changes the result.
        Random rs = CalcUtils.randomWithSeed(apiPlayerApi.getServerDay());

        // Example: count starts at 5; one part symbol leaves 4, two radicals leave the general
        // pool 4 − 2 = 2. With no print-history parts, the general pool gives 3.
        sortLimitShufleLimit( parts,r2, rs);
        count -= r2.size();
        sortLimitShufleLimit( Scroll,r3, rs);
        sortLimitShufleLimit( count -  r3.size(), r1, rs);

        ArrayList<DictionaryWord> r4 = ArrayUtils.flattenLists(r1, r3, r2);
        // Shuffled again so the pool a word came from does not fix which holder it lands in.
        ArrayUtils.shuffleWith(r4, rs);

        PoolLv1.release(r2);
        PoolLv1.release(r3);
        PoolLv1.release(r1);
        return r4;
    }

    @Override
    public void processRequest(HttpRequest request) throws IOException {
        HTMLReflectHelper.handleCommand(this,request);
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter htmlWriter) throws IOException {
        // Writes the refreshShopSymbols command above a table of load flags, pool size, refresh
        // need and the five offers.
        htmlWriter.writeCommands(true, "refreshShopSymbols");
        HashMap<String, Object> map = LangHelper.newHashMap();
        map.put("apiPrintedSheetStoreApi.isPrintedHistoryLoaded", apiPrintedSheetStoreApi.isPrintedHistoryLoaded);
        map.put("apiStatisticsWordsApi.isLoaded", apiStatisticsWordsApi.isLoaded);
        map.put("apiWordsDatabaseApi.isAllBinariesLoaded", apiWordsDatabaseApi.isAllBinariesLoaded);

        // Builds the full dictionary pool anew on every page render.
        map.put(" getAllShopAvailabeleSymbols() size", getAllShopAvailabeleSymbols().size());
        map.put("isRefreshRequired", ArrayUtils.anyArray(_shopSymbol, isSymbolEmptyOrCollected));
        int xp = 0;
        for (Holder f : _shopSymbol) {
            map.put("symbol " + ++xp, f.getValue());
        }


        htmlWriter.mapTable("name", "data", map);
        PoolLv1.release(map);
    }

    @Override
    public void setupApp(App app) {
        // Subscribes to PlayerApi and ScreenApi notices, which consumeNotice handles.
        consumeEventsFor(app, PlayerApi.class, ScreenApi.class);


        apiPrintedSheetStoreApi = app.getApi( PrintedSheetStoreApi.class);
        apiPlayerApi = app.getApi( PlayerApi.class);
        apiStatisticsWordsApi = app.getApi( StatisticsWordsApi.class);
        apiWordsDatabaseApi = app.getApi( WordsDatabaseApi.class);
        apiLectionsSentencesMenuDataApi = app.getApi( LectionsSentencesMenuDataApi.class);

        // Called only after the APIs are resolved, since refreshShopSymbols reads their load
        // flags.
        refreshShopSymbols();
    }

    @Override
    public void setupDone() {

    }
}
