/*
 * Keeps each dictionary word's favorite star (gray, yellow or red) in the global word statistics
 * and decides whether a word is disabled, either because its star is red or because its HSK level
 * is switched off in the settings. setupApp resolves the collaborating apis and binds six filter
 * booleans to the HSK settings, and it must run before the other methods use those fields. Screens
 * obtain pooled, reference-counted holders per word. changeFavorites cycles the star, stores it,
 * updates any live holder, shows a hint and asks LectionsMaintanaceApi to reassign free menu
 * symbols. Zero-count holders are pruned when the current screen class changes.
 */
package com.belraren.api.statisic;

import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.EnumHolder;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.ValueChange;
import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.HashMap;

@Keep
@ApiRegister
public class DictionaryWordFavoritesStateApi extends AppHandler implements AppSetupListener {
    public final HSKFilterHolder hskFilter = new HSKFilterHolder();
    public transient LectionsMaintanaceApi apiLectionsMaintanaceApi;
    public transient PlayerApi apiPlayerApi;
    public transient ScreenApi apiScreenApi;
    public transient StatisticsWordsApi apiStatisticsWordsApi;
    public transient WordsDatabaseApi apiWordsDatabaseApi;

    /**
     * Brown is a display state only: setStateOfFavoriteWord turns it back into gray before
     * storing.
     */
    public enum StarState {
        starFavoritesYellow,
        // shown instead of starFavoritesGray when the word's HSK level is disabled
        starFavoritesBrown,
        // gray color
        starFavoritesGray,
        // word disabled by a red star
        starFavoritesRed
    }

    /**
     * Pairs of HSK level and the setting that disables it.
     */
    public static Object[] hskDisabledPairs = new Object[]{
            HSKLevel.HSK1, Resources.settingsWordsHSK1Disabled,
            HSKLevel.HSK2, Resources.settingsWordsHSK2Disabled,
            HSKLevel.HSK3, Resources.settingsWordsHSK3Disabled,
            HSKLevel.HSK4, Resources.settingsWordsHSK4Disabled,
            HSKLevel.HSK5, Resources.settingsWordsHSK5Disabled,
            HSKLevel.HSK6, Resources.settingsWordsHSK6Disabled
    };

    /**
     * crossLink attaches this listener to each HSK filter boolean. It reacts only when both values
     * are non-null and differ, so a move from or to null is ignored, and switching a level to
     * disabled also shows the brown-star hint. Being static, it reaches its collaborators through
     * getInstance.
     */
    public static final ValueChange<Boolean> favoriteStarChangeListener = new ValueChange<Boolean>() {
        @Override
        public void onChange(Boolean oldv, Boolean newv) {

            boolean changed = oldv != newv && oldv != null && newv != null;
            if (changed) {
                LectionsMaintanaceApi.getInstance().reAssignObtainedMenuFreeSymbols();
                PlayerApi api = PlayerApi.getInstance();
                if (newv) {
                    api.showHint(100, PlayerApi.TopHintMessageEventsId.hintWordsMarkedWithDisabledBrownStar);
                }
            }
        }
    };

    /**
     * These adapters let array helpers filter words, statistics entries or dictionary keys through
     * isDisabledByHSKOrRedStar; the second lambda argument is ignored.
     */
    public final EachElementAction<DictionaryWord> isDisabledByHSKOrRedStar = (dw, ROI) -> isDisabledByHSKOrRedStar(dw);
    public final EachElementAction<DictionaryWordStatistics> isDisabledByHSKOrRedStarInStatistics = (dwStat, ROI) -> isDisabledByHSKOrRedStar(dwStat.dw);
    public final EachElementAction<String> isDisabledByHSKOrRedStarString = (key, ROI) -> isDisabledByHSKOrRedStar(key);
    /**
     * Holds pooled star holders per word, which getStateHolder refreshes from storage on every
     * call; stateObtainedMap counts the obtainStateHolder calls that have not yet been released.
     */
    public final HashMap<DictionaryWord, EnumHolder> stateHolders = LangHelper.newHashMap();
    public ObjectIntMap<DictionaryWord> stateObtainedMap = PoolLv2.get(ObjectIntMap.class);
    /**
     * Holds pooled favorite flags per word, true for any stored star other than gray;
     * changeFavorites updates an existing entry in place.
     */
    public final HashMap<DictionaryWord, Hboolean> favoritesHolders = PoolLv1.obtainHashMap();
    /**
     * Obtain counts per word.
     */
    public ObjectIntMap<DictionaryWord> favoritesObtainedMap = PoolLv2.get(ObjectIntMap.class);

    public static DictionaryWordFavoritesStateApi getInstance() {
        return App.findApi(DictionaryWordFavoritesStateApi.class);
    }

    /**
     * A word outside HSK is never disabled by level; for an HSK word the result is the current
     * value of the setting paired with its level in hskDisabledPairs.
     */
    private boolean isDisabledByHSK(DictionaryWord dw) {
        if (dw.isInHSK()) {
            HSKLevel hskLevel = dw.getHSKLevel();
            Resources isHskDisabled = (Resources) ArrayUtils.getAfter(hskLevel, hskDisabledPairs);
            boolean disabled = isHskDisabled.isTrue();
            return disabled;
        } else {
            return false;
        }
    }

    private void setupState(EnumHolder<StarState> state, DictionaryWord dw, boolean isDisabledByHSK) {
        StarState wordState = getStateOfFavoriteWord(dw);
        // shows gray stars of words disabled by HSK as brown
        if (isDisabledByHSK && wordState == StarState.starFavoritesGray) {
            wordState = StarState.starFavoritesBrown;
        }
        state.setValue(wordState);
    }

    /**
     * Prunes pooled holders only when the screen class actually changes, then binds each HSK
     * level's filter boolean to its setting.
     */
    @Override
    public void setupApp(App app) {
        apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
        apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
        apiPlayerApi = app.getApi(PlayerApi.class);
        apiScreenApi = app.getApi(ScreenApi.class);
        apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
        apiScreenApi.currentScreenClass.addListener(new ValueChange<Class>() {
            @Override
            public void onChange(Class oldv, Class newv) {
                if (newv != oldv) {
                    freeFavoriteStateHolders();
                }
            }
        });
        crossLink(app, Resources.settingsWordsHSK1Disabled, hskFilter.HSK1);
        crossLink(app, Resources.settingsWordsHSK2Disabled, hskFilter.HSK2);
        crossLink(app, Resources.settingsWordsHSK3Disabled, hskFilter.HSK3);
        crossLink(app, Resources.settingsWordsHSK4Disabled, hskFilter.HSK4);
        crossLink(app, Resources.settingsWordsHSK5Disabled, hskFilter.HSK5);
        crossLink(app, Resources.settingsWordsHSK6Disabled, hskFilter.HSK6);
    }

    /**
     * Sets up a two-way binding: filter changes are written to the setting, setting changes are
     * copied to the filter, and the star listener watches the filter. The setting's value is read
     * first and pushed into the filter only after all three listeners are attached, so that
     * initial assignment passes through them.
     */
    private void crossLink(App app, Resources rBoolean, Hboolean hSKBoolean) {
        Holder appSetting = rBoolean.getHolder(app);
        Boolean was = (Boolean) appSetting.getValue();
        hSKBoolean.addListener(Resources.getBooleanListener(app, rBoolean));
        appSetting.addListener(Hboolean.bindTo(hSKBoolean));
        hSKBoolean.addListener(favoriteStarChangeListener);
        hSKBoolean.setValue(was);
    }

    /**
     * @return the stored state, or null for a null word
     */
    public StarState changeFavorites(DictionaryWord dw) {
        if (dw == null) {
            return null;
        }
        // getStateHolder loads the stored star and shows gray as brown on a disabled level, so the
        // cycle starts from the state the user sees.
        boolean disabledByHSK = isDisabledByHSK(dw);
        EnumHolder<StarState> state = getStateHolder(dw);
        if (state != null) {
            // On a disabled level brown and yellow alternate; otherwise the order is gray, yellow,
            // red and back to gray, so a stored gray on an enabled level becomes yellow.
            if (disabledByHSK) {
                ArrayUtils.cycleHolder(state, new StarState[]{StarState.starFavoritesBrown, StarState.starFavoritesYellow});
            } else {
                ArrayUtils.cycleHolder(state, new StarState[]{StarState.starFavoritesGray, StarState.starFavoritesYellow, StarState.starFavoritesRed});
            }
        }
        // The stored value is returned, so brown comes back as gray: with HSK1 disabled, two calls
        // on a gray HSK1 word go brown to yellow to brown and return gray.
        StarState ret = setStateOfFavoriteWord(dw, state.getValue());
        System.out.println("StatisticsWordsApi.changeFavorites() " + state.getValue() + " " + dw);
        Hboolean holder = favoritesHolders.get(dw);
        // Only a holder that was already obtained is updated; the flag is true for yellow and red.
        if (holder != null) {
            holder.setValue(!state.isAnyOf(new StarState[]{StarState.starFavoritesGray, StarState.starFavoritesBrown}));
        }
        // hint on change
        StarState start = state.getValue();
        switch (start) {
            case starFavoritesYellow: {
                apiPlayerApi.showHint(100, PlayerApi.TopHintMessageEventsId.hintWordMarkedWithFavirotesYellowStar);
            }
            break;
            case starFavoritesBrown: {
                apiPlayerApi.showHint(100, PlayerApi.TopHintMessageEventsId.hintWordsMarkedWithDisabledSingleWordChangeBrownStar);
            }
            break;
            case starFavoritesRed: {
                apiPlayerApi.showHint(100, PlayerApi.TopHintMessageEventsId.hintWordMarkedWithDisabledRedStar);
            }
            break;
            default:
                break;
        }
        apiLectionsMaintanaceApi.reAssignObtainedMenuFreeSymbols();

        return ret;
    }

    public void freeFavoriteStateHolders() {
        ArrayUtilsGDX.removeZeroCounts(favoritesHolders, favoritesObtainedMap);
        ArrayUtilsGDX.removeZeroCounts(stateHolders, stateObtainedMap);
    }

    /**
     * Creates the holder on first use and re-reads the stored star on each call, but does not
     * count it; only obtainStateHolder does.
     */
    public EnumHolder<StarState> getStateHolder(DictionaryWord dw) {
        boolean isDisabledByHSK = isDisabledByHSK(dw);
        EnumHolder<StarState> state = LinkHelper.getOrCreatePooled(stateHolders, dw, EnumHolder.class);
        setupState(state, dw, isDisabledByHSK);
        return state;
    }

    /**
     * A word with no stored value reads as gray.
     */
    public StarState getStateOfFavoriteWord(DictionaryWord dw) {
        StarState state = (StarState) apiStatisticsWordsApi.getGlobalStatistics().getEnum(StatisticOfDictionaryWord.starSelectedFavoriteWordMode, dw);
        if (state == null) {
            state = StarState.starFavoritesGray;
        }
        return state;
    }

    /**
     * A null word counts as enabled, and the HSK setting is checked before the stored star.
     */
    public boolean isDisabledByHSKOrRedStar(DictionaryWord dw) {
        if (dw == null) {
            return false;
        }
        // disabled by the HSK level setting
        if (isDisabledByHSK(dw)) {
            return true;
        }

        if (isMarkedDisabledRedStar(dw)) {
            return true;
        }
        return false;
    }

    public boolean isMarkedDisabledRedStar(DictionaryWord dw) {
        if (dw == null) {
            return false;
        }
        StarState state = getStateOfFavoriteWord(dw);
        if (state == StarState.starFavoritesRed) {
            return true;
        }
        return false;
    }

    public boolean isMarkedFavoritesYellowStar(DictionaryWord dw) {
        if (dw == null) {
            return false;
        }
        StarState state = getStateOfFavoriteWord(dw);
        if (state == StarState.starFavoritesYellow) {
            return true;
        }
        return false;
    }

    public boolean isDisabledByHSKOrRedStar(String symbol) {
        DictionaryWord dw = apiWordsDatabaseApi.findInDictionary(symbol);
        return isDisabledByHSKOrRedStar(dw);
    }

    public boolean isMarkedFavoritesYellowStar(String symbol) {
        DictionaryWord dw = apiWordsDatabaseApi.findInDictionary(symbol);
        return isMarkedFavoritesYellowStar(dw);
    }

    /**
     * Each call resets the flag from storage and adds one to the word's count, so each obtain
     * needs a matching releaseFavoritesHolder; two obtains and one release leave a count of 1.
     */
    public Hboolean obtainFavoritesHolder(DictionaryWord dw) {
        Hboolean pooled = LinkHelper.getOrCreatePooled(favoritesHolders, dw, Hboolean.class);
        StarState state = getStateOfFavoriteWord(dw);
        pooled.setValue(state != StarState.starFavoritesGray);
        favoritesObtainedMap.getAndIncrement(dw, 0, 1);
        return pooled;
    }

    public EnumHolder<StarState> obtainStateHolder(DictionaryWord dw) {
        EnumHolder<StarState> holder = getStateHolder(dw);
        stateObtainedMap.getAndIncrement(dw, 0, 1);
        return holder;
    }

    /**
     * Decrements the count only for a non-null holder and always returns null, so a caller can
     * write holder = releaseFavoritesHolder(dw, holder) to clear its own reference.
     */
    public Hboolean releaseFavoritesHolder(DictionaryWord dw, Hboolean holder) {
        if (holder != null) {
            ArrayUtilsGDX.decrementReachesZero(dw, favoritesObtainedMap);
        }
        return null;
    }

    /**
     * Follows the same contract as releaseFavoritesHolder, for the counts in stateObtainedMap.
     */
    public EnumHolder<StarState> releaseStateHolder(DictionaryWord dw, EnumHolder<StarState> stateHolder) {
        if (stateHolder != null) {
            ArrayUtilsGDX.decrementReachesZero(dw, stateObtainedMap);
        }
        return null;
    }

    /**
     * Only writes the setting; the listener that crossLink attached to the setting holder carries
     * the change to the filter boolean.
     */
    public void setDisableByHsk(HSKLevel hskLevel) {
        Resources isHskDisabled = (Resources) ArrayUtils.getAfter(hskLevel, hskDisabledPairs);
        isHskDisabled.setTrue();
    }

    /**
     * Brown is mapped to gray before storing, so this method writes only gray, yellow or red, and
     * it returns the mapped value.
     */
    public StarState setStateOfFavoriteWord(DictionaryWord dw, StarState starSelectedFavoriteWordMode) {
        if (starSelectedFavoriteWordMode == StarState.starFavoritesBrown) {
            starSelectedFavoriteWordMode = StarState.starFavoritesGray;
        }
        apiStatisticsWordsApi.getGlobalStatistics().actionSet(StatisticOfDictionaryWord.starSelectedFavoriteWordMode, dw, starSelectedFavoriteWordMode);
        return starSelectedFavoriteWordMode;
    }

    /**
     * Lists the disabled HSK levels, then the key of each red-star word whose level is not
     * disabled.
     */
    public ArrayList<String> _debugGetDisabledSymbolsNames() {
        ArrayList<String> ret = LangHelper.newEmptyArrayList();
        int hskLevels = ArrayUtils.lengthOfArray(hskDisabledPairs);
        // ---- DISABLED BY HSK
        for (int i = 0; i < hskLevels; i++) {
            // i - 1 is the level just before each setting, which relies on levels sitting at even
            // indices and settings at odd ones.
            Object object = hskDisabledPairs[i];
            if (object instanceof Resources) {
                Resources r = (Resources) object;
                if (r.isTrue()) {
                    ret.add(hskDisabledPairs[i - 1].toString());
                }
            }
        }
        {
            // --- DISABLED BY STAR
            ArrayList<DictionaryWordStatistics> favoritesWords = apiStatisticsWordsApi.getGlobalStatistics().collectFieldNotEmpty(StatisticOfDictionaryWord.starSelectedFavoriteWordMode);
            // ---- map them
            ArrayUtils.forEachIndexed(favoritesWords, DictionaryWordStatistics.dictionaryWordLoader);
            for (DictionaryWordStatistics dws : favoritesWords) {
                // Red-star words on a disabled level are left out because their level is already
                // listed.
                if (!isDisabledByHSK(dws.dw) && isMarkedDisabledRedStar(dws.dw)) ret.add(dws.Key);
            }
            // The list goes back to the pool, so no reference to it may be kept.
            PoolLv1.release(favoritesWords);
        }
        return ret;
    }
}
