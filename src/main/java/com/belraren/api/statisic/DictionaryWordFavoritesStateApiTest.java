/*
 * Runs two JUnit checks on a started framework. The first follows a star cycle on a word whose HSK
 * level is disabled and expects a hint event. The second drives persistence and stage updates and
 * only requires that nothing throws.
 */
package com.belraren.api.statisic;

import com.belraren.Hboolean;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Events;
import com.belraren.model.HSKLevel;

import common.gdx.api.common.PersistenceApi;
import common.gdx.api.screen.ScreenApi;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import org.junit.Assert;
import org.junit.Test;

public class DictionaryWordFavoritesStateApiTest extends JTest {

    @Test
    public void testHSKDisabledGrouoWhenMarkedByStarShouldHotifyWithMessage() {
        startFramework();
        DictionaryWordFavoritesStateApi api = DictionaryWordFavoritesStateApi.getInstance();
        // With HSK1 disabled, the first HSK1 word is disabled and its star alternates between
        // brown and yellow.
        api.setDisableByHsk(HSKLevel.HSK1);
        Hboolean eventCaptured = new Hboolean(false);
        PlayerApi.getInstance().hintMessageEvents.register(new Events.EventListener() {
            @Override
            public void onEvent(Events.Event event) {
                eventCaptured.setValue(true);
            }
        });
        DictionaryWord dw = ArrayUtils.getAt(0, WordsDatabaseApi.getInstance().getDictionaryWords(HSKLevel.HSK1));
        Assert.assertTrue(null, api.isDisabledByHSKOrRedStar(dw));
        // The star goes brown to yellow, then yellow back to brown, which is stored and returned
        // as gray.
        api.changeFavorites(dw);
        DictionaryWordFavoritesStateApi.StarState state = api.changeFavorites(dw);
        DictionaryWordFavoritesStateApi.StarState stateTarget = DictionaryWordFavoritesStateApi.StarState.starFavoritesGray;
        Assert.assertTrue("state " + state, stateTarget == state);

        // A large stage delta lets pending actions run before the check; any hint event, such as
        // the yellow-star one, sets the flag.
        ScreenApi.getInstance().stage.act(100000f);
        Assert.assertTrue("eventCaptured " + eventCaptured, eventCaptured.isTrue());
    }

    @Test
    public void testHSKGroupFlagChangeShouldTriggerMainStorageSave() {
        startFramework();

        DictionaryWordFavoritesStateApi.getInstance();
        PersistenceApi persistenceApi = PersistenceApi.getInstance();
        {
            persistenceApi.render(1_000_000f);
        }
        ScreenApi.getInstance().stage.act(100000f);
        // Waits for background tasks queued by these updates; the test has no assertion.
        LangHelper.backupSingleExecutor.waitAllDone();
    }
}
