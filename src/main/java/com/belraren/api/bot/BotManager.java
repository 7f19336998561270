/*
 * Starts optional test bots once loading ends, choosing them from JVM system properties read with
 * Boolean.getBoolean, which gives true only when the property is set to the text true, ignoring
 * case.
 */
package com.belraren.api.bot;

import com.api.PlatformApi;
import com.belraren.Hboolean;

import common.gdx.app.App;

public class BotManager {
    public static final Hboolean testModeEnabled = new Hboolean(true);

    /**
     * Called by the loading screen once loading is done: the bots asked for by system property
     * start then.
     */
    public static void onLoadingFinished() {
        startTestBots();
    }

    public static void startTestBots () {
        if (Boolean.getBoolean("UserBehaviorSimulationUIBasedApi")) {
            UserBehaviorSimulationUIBasedApi.getInstance().register();
        }
        if (Boolean.getBoolean("LectionPassTest")) {
            startLectionPassTest();
        }
    }

    public static void startLectionPassTest()  {
        if (!testModeEnabled.isFalse()) {
            testModeEnabled.setValue(true);
            // The lesson pass test sets this property, turns off platform toasts, then registers
            // the test itself and the three handlers that log its actions, exercise sets and
            // statistics.
            System.setProperty("DISABLE_DICTIONARY_RANGE_TEST", "true");

            PlatformApi.getInstance().disableToasts.setValue(true);
            LectionPassTest.getInstance().register(App.instance);
            ActionsRecorderTimeMoneyReadSymbols.getInstance().register();
            ExcercisesGenrationStatisticAndReport.getInstance().register();
            StatistiObserverAndReport.getInstance().register();
        }
    }
}
