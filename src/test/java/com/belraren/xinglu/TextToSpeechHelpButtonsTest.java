/*
 * Starts the Android app as ZhLangAndroidAppTest does, then plays out the speech engine's first
 * answer by hand. With no engine installed, only the top bar's no-service button shows, and its
 * popup's install button starts the store intent. After an engine service is registered and the
 * app resumed, only the no-voice button shows, and its popup's settings button opens the speech
 * settings. Each step waits with playUntil, taps with tap() and reads started intents from
 * Robolectric's shadow application.
 */
package com.belraren.xinglu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.tts.TextToSpeech;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belraren.gen.classes.popup.TTSIsNotConfiguredPopup;
import com.belraren.gen.classes.popup.TTSServiceNotInstalledPopup;
import com.belraren.gen.classes.topbar.TopBarApi;

import common.gdx.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The Android start (as ZhLangAndroidAppTest starts it) with no speech engine, then an engine without a Chinese voice. */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechHelpButtonsTest {

    /** The engine answers the app's TextToSpeech as Android does once it has bound. */
    static void engineAnswers() {
        // The init listener of the last TextToSpeech made is called with SUCCESS. It must be
        // called after the app has made that instance, which is why it is called again after
        // resume().
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @Test
    public void topBarButtonsOpenTheSpeechHelpPopupsAndTheirIntents() throws InterruptedException {
        AndroidGraphics graphics = ZhLangAndroidAppTest.start();
        ZhLangAndroidAppTest.menu(graphics);
        Actor noService = TopBarApi.getInstance().topBarComponent.find("NoTTSServiceInstalledButton");
        Actor noVoice = TopBarApi.getInstance().topBarComponent.find("NoTTSVoicesInstalledButton");

        // no engine installed
        engineAnswers();
        // With no engine installed, the no-service button shows and the no-voice button stays
        // hidden.
        assertTrue(noService.isVisible());
        assertFalse(noVoice.isVisible());
        ZhLangAndroidAppTest.tap(noService);
        ZhLangAndroidAppTest.playUntil(graphics, () -> ZhLangAndroidAppTest.topPopup() instanceof TTSServiceNotInstalledPopup);
        ZhLangAndroidAppTest.tap(ZhLangAndroidAppTest.topPopup().find("install"));
        // Tapping install starts an activity whose data names the speech engine's store page.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.tts", market.getDataString());
        ZhLangAndroidAppTest.tap(ZhLangAndroidAppTest.topPopup().find("closeButton"));

        // back from the store with the engine, which has no Chinese voice
        ResolveInfo engine = new ResolveInfo();
        // The engine is registered as a service for the speech service intent, so the package
        // manager now reports an engine installed.
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = engine.serviceInfo.name = "com.google.android.tts";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
        // resume() makes the app check the engines again, and the new TextToSpeech it makes is the
        // one answered next.
        App.instance.resume();
        engineAnswers();
        assertFalse(noService.isVisible());
        assertTrue(noVoice.isVisible());
        // The test waits until no popup is left, so the tap reaches the no-voice button and opens
        // its own popup.
        ZhLangAndroidAppTest.playUntil(graphics, () -> ZhLangAndroidAppTest.topPopup() == null);
        ZhLangAndroidAppTest.tap(noVoice);
        ZhLangAndroidAppTest.playUntil(graphics, () -> ZhLangAndroidAppTest.topPopup() instanceof TTSIsNotConfiguredPopup);
        ZhLangAndroidAppTest.tap(ZhLangAndroidAppTest.topPopup().find("settings"));
        // the settings open once the popup is hidden
        ZhLangAndroidAppTest.playUntil(graphics, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started activity's action is the speech settings one.
        assertEquals("com.android.settings.TTS_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
