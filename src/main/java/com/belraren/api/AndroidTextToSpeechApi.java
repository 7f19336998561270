/*
 * Drives Android's TextToSpeech engine behind the shared TextToSpeechApi interface. init shuts
 * down any previous engine, bumps a generation counter and builds a new engine on the UI thread.
 * The engine's asynchronous init callback reaches _onInit, which checks for the required engine
 * package, sets the language, picks the best male and female voice types and sets the enabled and
 * setup-done flags. speak and record resolve a VoiceTypeAndroid, select the matching Voice, apply
 * pitch and rate, and then either speak or write to a file, while the utterance listener resets
 * the playing and recording flags. processRequest and processResponse act on and render an HTML
 * page of engines and voices, with per-voice pitch and speed steps and sample playback.
 */
package com.belraren.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.audio.TextToSpeechApi;

import common.gdx.Log;
import common.gdx.app.SetupDoneListener;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements SetupDoneListener so that setupDone() starts the first init; resume re-initialises
 * only after that has happened.
 */
public class AndroidTextToSpeechApi extends TextToSpeechApi implements SetupDoneListener
{
    public final Activity activity;
    /**
     * Language used by init when it is called from setupDone or resume, and the locale in which
     * textToSpeach21 and textToFile21 look up voice names.
     */
    public Locale locale = Locale.SIMPLIFIED_CHINESE;
    /**
     * Set only by setupDone; until then resume does not create an engine.
     */
    public boolean setupDone = false;
    /**
     * Null before the first init and after engineShutdown until the UI-thread runnable builds a
     * new engine; engineShutdown also clears isEnabled, so speak and record return early in that
     * window.
     */
    public TextToSpeech textToSpeech;
    /**
     * Bumped by every init and by dispose; a queued init runnable compares its captured value with
     * this one and gives up if it has changed. It is volatile because it is written on the
     * caller's thread and read on the UI thread.
     */
    private volatile int initGeneration;
    /**
     * Registered on the engine in _onInit only after the engine check passes; onStart raises both
     * flags and every other callback lowers both, whether the utterance was spoken or synthesized
     * to a file.
     */
    public final UtteranceProgressListener utteranceProgressListener = new UtteranceProgressListener()
    {
        @Override
        public void onDone(String s)
        {
            isPlaying.setValue(false);
            isRecording.setValue(false);
        }

        @Override
        public void onError(String s)
        {
            isPlaying.setValue(false);
            isRecording.setValue(false);
            Log.logAll("TTS", "TTS speak onError " + s);
        }

        @Override
        public void onStart(String s)
        {
            isPlaying.setValue(true);
            isRecording.setValue(true);
        }

        // Called when an utterance is flushed or stopped, for example by a later QUEUE_FLUSH speak
        // or by stop().
        @Override
        public void onStop(String utteranceId, boolean interrupted)
        {
            super.onStop(utteranceId, interrupted);
            isPlaying.setValue(false);
            isRecording.setValue(false);
        }

        @Override
        public void onError(String utteranceId, int errorCode)
        {
            super.onError(utteranceId, errorCode);
            isPlaying.setValue(false);
            isRecording.setValue(false);
            Log.logAll("TTS", "TTS speak onError " + utteranceId + " errorCode " + errorCode);
        }
    };

    public AndroidTextToSpeechApi(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Static bridge used by the OnInitListener in init; the locale passed is the one captured when
     * that init was called, not the current field value.
     */
    public static void handleInit(AndroidTextToSpeechApi that, Locale locale, int initStatus)
    {
        that._onInit(locale, initStatus);
    }

    /**
     * On SUCCESS without the required engine it marks the engine missing, finishes setup disabled
     * and returns before registering the listener. If the engine is present, the engine ends up
     * enabled even when the locale is unavailable and the default locale is used. On ERROR it is
     * disabled. Any other status only sets isSetupDone.
     */
    private void _onInit(final Locale locale, int initStatus)
    {
        Log.log("TTS onInit. initStatus: " + initStatus);
        if (initStatus == TextToSpeech.SUCCESS)
        {
            // Satisfied when the package is the default engine or appears among the installed
            // engines.
            final boolean containsGoogleTTSEngine = containsTTSEngine("com.google.android.tts");
            if (!containsGoogleTTSEngine)
            {
                isTTSGoogleApplicationMissing.setValue(true);
                isSetupDone.setValue(true);
                isEnabled.setValue(false);
                return;
            }

            textToSpeech.setOnUtteranceProgressListener(utteranceProgressListener);
            int available = textToSpeech.isLanguageAvailable(locale);
            // Only language-level or language-and-country availability is accepted; every other
            // result, including the country-variant one, takes the fallback branch.
            if (available == TextToSpeech.LANG_AVAILABLE || available == TextToSpeech.LANG_COUNTRY_AVAILABLE)
            {
                int set = textToSpeech.setLanguage(locale);
                Log.logAll("TTS", "setLanguage: " + locale + " result " + set);
                // A failed setLanguage is only logged; voice selection still runs against the
                // engine's voice list.
                if (set == TextToSpeech.LANG_MISSING_DATA || set == TextToSpeech.LANG_NOT_SUPPORTED)
                {
                    Log.log("TTS language is not supported " + locale);
                }
                // Each search takes the first enum constant, in declaration order, whose name has
                // the prefix and whose voice is installed.
                bestMale = findBestVoice("MALE");
                bestFemale = findBestVoice("FEMALE");

                // The missing flag is raised only when neither gender has an installed voice; one
                // gender is enough to clear it.
                if(bestMale==null && bestFemale==null)
                {
                    isChinseTTSLanguageMissing.setValue(true);
                }
                else
                {
                    isChinseTTSLanguageMissing.setValue(false);
                }
            } else
            {
                String msg = "locale " + locale + " is not available";

                Gdx.app.log("TTS",msg);
                Log.logAll("TTS", "setLanguage: " + Locale.getDefault());
                // Falls back to the device default locale, so speech stays enabled but the missing
                // flag stays set.
                textToSpeech.setLanguage(Locale.getDefault());
                isChinseTTSLanguageMissing.setValue(true);
            }

            isEnabled.setValue(true);
        } else if (initStatus == TextToSpeech.ERROR)
        {
            isTTSGoogleApplicationMissing.setValue(true);
            isEnabled.setValue(false);
        }

        // Reached after SUCCESS, ERROR or any other status; the missing-engine branch sets this
        // flag itself before returning.
        isSetupDone.setValue(true);
    }

    /**
     * Checks the default engine first, then scans the installed engines; a null or empty engine
     * list gives false.
     */
    private boolean containsTTSEngine(String name)
    {
        String defaultEngine = textToSpeech.getDefaultEngine();
        if (name.equals(defaultEngine))
        {
            return true;
        }
        List<TextToSpeech.EngineInfo> engines = textToSpeech.getEngines();
        if (!ArrayUtils.isNullOrEmptyCollection(engines))
        {
            for (TextToSpeech.EngineInfo engine : engines)
            {
                if (name.equals(engine.name))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logging only: prints the engine count and each engine's icon, label and package name.
     */
    private void debugEngines(List<TextToSpeech.EngineInfo> engines)
    {
        if (engines != null)
        {
            Log.log("TTS engines " + engines.size());
            for (TextToSpeech.EngineInfo engine : engines)
            {
                Log.log("TTS EngineInfo icon " + engine.icon + " label " + engine.label + " name " + engine.name);
            }
        }
    }

    /**
     * Logging only; a null language set prints nothing.
     */
    private void debugLangs()
    {
        Set<Locale> available = textToSpeech.getAvailableLanguages();
        if (available != null)
        {
            for (Locale locale : available)
            {
                Log.log("TTS lang " + locale.getDisplayName() + " " + locale);
            }
        }
    }

    private void debugVoiceNames(List<String> missing)
    {
        for (String missingItem : missing)
        {
            Log.log("!!! TTS new chinese voice not in ENUM" + missingItem);
        }
    }

    /**
     * The counter advances for every voice, so the logged number is the voice's position in the
     * whole set, not among the Simplified Chinese voices that get printed.
     */
    private void debugVoices()
    {
        Set<Voice> voices = textToSpeech.getVoices();
        if (voices == null) return;
        int i = 0;
        for (Voice voice : voices)
        {
            i++;
            if (voice.getLocale().equals(Locale.SIMPLIFIED_CHINESE))
            {
                Log.log("TTS voice " + i + " name " + voice.getName());
                Log.log("TTS voice " + i + " getLatency " + voice.getLatency());
                Log.log("TTS voice " + i + " getQuality " + voice.getQuality());
                Log.log("TTS voice " + i + " getFeatures " + ArrayUtils.deepToString(voice.getFeatures()));
                Log.log("TTS voice " + i + " getLocale " + voice.getLocale());
                Log.log("TTS voice " + i + " isNetworkConnectionRequired " + voice.isNetworkConnectionRequired());
            }
        }
    }

    /**
     * Clears the engine, the chosen voices and both flags, so speak and record return early until
     * a later _onInit enables the engine again.
     */
    private void engineShutdown()
    {
        if (textToSpeech != null)
        {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        bestMale = null;
        bestFemale = null;
        isEnabled.setValue(false);
        isSetupDone.setValue(false);
    }

    /**
     * The generation bump comes first so that an init runnable still queued on the UI thread
     * returns instead of building an engine after disposal.
     */
    @Override
    public void dispose()
    {
        initGeneration++;
        engineShutdown();
        super.dispose();
    }

    /**
     * Matches on enum constant names, not voice names; "FEMALE..." does not start with "MALE", so
     * the two searches never pick the same constant.
     */
    private VoiceTypeAndroid findBestVoice(String namePrefix)
    {
        for (VoiceTypeAndroid voiceType : VoiceTypeAndroid.values())
        {
            if (voiceType.name().startsWith(namePrefix))
            {
                Voice voice = getVoice(voiceType);
                if (voice != null)
                {
                    return voiceType;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the installed voice using the enum constant's own locale and voice name.
     */
    public Voice getVoice(VoiceTypeAndroid voiceType)
    {
        return getVoice(voiceType.locale, voiceType.name);
    }

    /**
     * Exact Locale equality, so a voice for zh-TW does not match zh-CN. The pooled list is copied
     * into a new array before it is returned to the pool.
     */
    public Voice[] getVoices(Locale locale)
    {
        ArrayList<Voice> list = PoolLv2.list();
        Set<Voice> voices = textToSpeech.getVoices();
        if (voices != null)
        {
            for (Voice voice : voices)
            {
                if (voice.getLocale().equals(locale))
                {
                    list.add(voice);
                }
            }
        }
        Voice[] out = list.toArray(new Voice[list.size()]);
        PoolLv2.free(list);
        return out;
    }

    /**
     * Same filtering as getVoices, but returns voice names.
     */
    @Override
    public String[] getVoicesNames(Locale locale)
    {
        ArrayList<String> list = PoolLv2.list();
        Set<Voice> voices = textToSpeech.getVoices();
        if (voices != null)
        {
            for (Voice voice : voices)
            {
                if (voice.getLocale().equals(locale))
                {
                    list.add(voice.getName());
                }
            }
        }
        String[] out = list.toArray(new String[list.size()]);
        PoolLv2.free(list);
        return out;
    }

    /**
     * Logs each enum voice that has no installed match and removes every known name from the list
     * of installed Simplified Chinese names, leaving only installed names the enum lacks.
     */
    private void getVoiceNamesRemoveMissings()
    {
        List<String> remains = ArrayUtils.asArrayList(getVoicesNames(Locale.SIMPLIFIED_CHINESE));
        for (VoiceTypeAndroid voiceType : VoiceTypeAndroid.values())
        {
            if (voiceType.name == null) continue;
            Voice voice = getVoice(voiceType);
            if (voice == null)
            {
                Log.log("!!! TTS Missing voice for " + voiceType);
            }

            remains.remove(voiceType.name);
        }
    }

    /**
     * The superclass runs first, then the old engine is shut down before the new one is queued.
     * The new engine is built asynchronously on the UI thread and reports back through handleInit.
     */
    @Override
    public void init(Locale locale)
    {
        super.init(locale);
        engineShutdown();
        final Locale initLocale = locale;
        final int generation = ++initGeneration;
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // If init is called twice before the UI thread runs, the first runnable holds 1
                // while the counter is 2, so only the second one builds an engine.
                if (generation != initGeneration) return;
                TimeLog.Event event = TimeLog.begin("TextToSpeech.init");
                // Cleared before each attempt so that a previous failure does not persist once the
                // engine is found again.
                isTTSGoogleApplicationMissing.setValue(false);
                try
                {
                    textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener()
                    {
                        @Override
                        public void onInit(int initStatus)
                        {
                            handleInit(AndroidTextToSpeechApi.this, initLocale, initStatus);
                        }
                    });
                } catch (Exception e)
                {
                    e.printStackTrace();
                    isTTSGoogleApplicationMissing.setValue(true);
                    isEnabled.setValue(false);
                    isSetupDone.setValue(true);
                }
                TimeLog.end(event);
            }
        });
    }

    /**
     * Opens the system TTS settings screen through its action string; NEW_TASK lets the intent
     * start outside the activity's own task.
     */
    @Override
    public void openTTSSettings()
    {
        super.openTTSSettings();
        Intent intent = new Intent();
        intent.setAction("com.android.settings.TTS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Handles two independent actions from one request: first a voice action on the cached
     * voiceData, then an engine action. In both cases the default branch ignores none and unknown
     * values. Pitch and speed move in steps of 0.05, so one plusPitch takes 1.0 to 1.05. The
     * stored values are used only by testPlay.
     */
    @Override
    public void processRequest(HttpRequest request) throws IOException
    {
        super.processRequest(request);
        final ActionVoiceData action = request.findEnumAction(ActionVoiceData.class, voiceData);
        final VoiceData voice;
        switch (action)
        {
            default:
                break;
            case plusPitch:
                voice = request.findItemByHash(action.name(), voiceData);
                voice.pitch = (float) (voice.pitch + 0.05);
                break;
            case minusPitch:
                voice = request.findItemByHash(action.name(), voiceData);
                voice.pitch = (float) (voice.pitch - 0.05);
                break;
            case plusSpeed:
                voice = request.findItemByHash(action.name(), voiceData);
                voice.speed = (float) (voice.speed + 0.05);
                break;
            case minusSpeed:
                voice = request.findItemByHash(action.name(), voiceData);
                voice.speed = (float) (voice.speed - 0.05);
                break;
            case playSample:
                voice = request.findItemByHash(action.name(), voiceData);
                testPlay(voice);
                break;
        }

        // The engine section needs a live engine because it looks up targets in the engine list.
        if (textToSpeech == null) return;
        final EngineActions engineAction = request.findEnumAction(EngineActions.class, textToSpeech.getEngines());
        switch (engineAction)
        {
            default:
                break;
            // The cached voice list is released and nulled so that the next processResponse
            // rebuilds it from the new engine's voices.
            case setEngine:
                LangHelper.releaseList(voiceData);
                voiceData = null;
                final TextToSpeech.EngineInfo engine = request.findItemByHash(engineAction.name(), textToSpeech.getEngines());
                // The result code is not checked; it only appears in the toast.
                int engineError = textToSpeech.setEngineByPackageName(engine.name);
                PlatformApi.getInstance().showToast("set Engine " + engine.name + " :: " + engineError);
                break;
        }
    }

    /**
     * Writes engine status, the installed state of two engine packages, the chosen voice types and
     * the default voice. It then writes an action table of engines, followed by voice tables for
     * the zh prefix, the en prefix and all voices.
     */
    @Override
    public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException
    {
        super.processResponse(response, writer);

        if (textToSpeech != null)
        {
            writer.writeVarargTable("isEnabled ", isEnabled);
            writer.writeVarargTable("getDefaultEngine ", textToSpeech.getDefaultEngine());
            writer.writeVarargTable("getDefaultEngine ", textToSpeech.getDefaultLanguage());

            boolean googleInstalled = PlatformApi.getInstance().isAppInstalled("com.google.android.tts");
            boolean samsungInstalled = PlatformApi.getInstance().isAppInstalled("com.samsung.SMT");

            writer.writeVarargTable(" bestMale ", bestMale);
            writer.writeVarargTable(" bestFemale ", bestFemale);

            writer.writeVarargTable(" googleInstalled com.google.android.tts", googleInstalled);
            writer.writeVarargTable(" samsungInstalled com.samsung.SMT", samsungInstalled);

            writer.writeVarargTable("getDefaultEngine ", textToSpeech.getDefaultVoice());

            List<TextToSpeech.EngineInfo> engines = textToSpeech.getEngines();
            String[] fields = new String[]{"name", "label", "icon", "system", "priority"};
            writer.enumTable(engines, EngineActions.class, fields);

            // Built lazily once per engine, so pitch and speed edits survive between page loads
            // until setEngine clears the list.
            if (voiceData == null)
            {
                voiceData = ArrayUtils.mapToList(textToSpeech.getVoices(), toTransform);
            }
            showVoices(writer, voiceData, "zh");
            showVoices(writer, voiceData, "en");
            showVoices(writer, voiceData, null);
        }
    }

    /**
     * A null prefix lists every voice; otherwise it keeps voices whose language tag starts with
     * the prefix. The temporary list is returned to the pool after the table is written.
     */
    private void showVoices(HtmlWriter writer, ArrayList<VoiceData> voiceData, String filterStartsWith)
    {
        ArrayList<VoiceData> filtered = LangHelper.newEmptyArrayList();
        if (filterStartsWith != null)
        {
            ArrayUtils.collectMatching(voiceData, localeTagMatcher, filterStartsWith, filtered);
        } else
        {
            IArrayUtils.addAllList(filtered, voiceData);
        }
        String[] fields = new String[]{"voice.toString", "pitch", "speed"};
        writer.enumTable(filtered, ActionVoiceData.class, fields);
        PoolLv1.release(filtered);
    }

    /**
     * Each constant's name() is the request key under which processRequest finds the targeted
     * voice.
     */
    public enum ActionVoiceData
    {
        none, plusPitch, minusPitch, plusSpeed, minusSpeed, playSample
    }

    public enum EngineActions
    {
        none, setEngine
    }

    /**
     * Null until processResponse first builds it; the voice actions in processRequest look up
     * their target in this list.
     */
    public ArrayList<VoiceData> voiceData;

    /**
     * Each voice starts at speed 1.0 and pitch 1.0. A voice whose name VoiceTypeAndroid knows
     * takes that constant's minSpeed and minPitch instead.
     */
    public Callable.CRP<VoiceData,Voice> toTransform = new Callable.CRP<VoiceData,Voice>()
    {
        @Override
        public VoiceData call(Voice voice)
        {
            VoiceData v = new VoiceData();
            v.voice = voice;
            v.speed = 1f;
            v.pitch = 1f;
            VoiceTypeAndroid vta = VoiceTypeAndroid.get(voice.getName());
            if (vta != null)
            {
                v.speed = vta.minSpeed;
                v.pitch = vta.minPitch;
            }
            return v;
        }
    };

    private final static Callable.CRP<String,Voice> mapToString = new Callable.CRP<String,Voice>() {
        @Override
        public String call(Voice voice)
        {
            return voice.getLocale().toLanguageTag();
        }
    };

    private static final ObjectsCall<Voice,String> startsWith = new ObjectsCall<Voice,String>() {
        @Override
        public boolean compare(Voice voice, String prefix)
        {
            return StringHelper.startsWith(voice.getLocale().toLanguageTag(),prefix);
        }
    };

    /**
     * Prefix test on the language tag, so "zh" matches "zh-CN" and "zh-TW".
     */
    public final static ObjectsCall<VoiceData,String> localeTagMatcher = new ObjectsCall<VoiceData,String>()
    {
        @Override
        public boolean compare(VoiceData voice, String prefix)
        {
            return StringHelper.startsWith(voice.voice.getLocale().toLanguageTag(), prefix);
        }
    };

    /**
     * Needs a live engine. A voice must match both the locale exactly and the name exactly.
     * Returns null when the engine reports no voices or nothing matches.
     */
    private Voice getVoice(Locale locale, String name)
    {
        LangHelper.validate(textToSpeech != null);

        Set<Voice> voices = textToSpeech.getVoices();
        if (voices != null)
        {
            for (Voice voice : voices)
            {
                if (voice.getLocale().equals(locale))
                {
                    if (name.equals(voice.getName()))
                    {
                        return voice;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns false without error when no installed voice matches; only a null locale or a missing
     * engine fails validation.
     */
    @Override
    public boolean setVoice(Locale locale, String name)
    {
        LangHelper.validateWithMessage(locale != null,"locale is null");
        LangHelper.validateWithMessage(textToSpeech != null,"textToSpeech is null");

        Voice set = getVoice(locale, name);
        return setVoice(set);
    }

    /**
     * A null voice gives false without touching the engine; otherwise success means the engine
     * returned SUCCESS.
     */
    private boolean setVoice(Voice set)
    {
        boolean isSet = false;
        if (set != null)
        {
            isSet = textToSpeech.setVoice(set) == TextToSpeech.SUCCESS;
        }
        Log.log("TTS set voice isSet " + isSet + " voice " + set);
        return isSet;
    }


    /**
     * Always true, so the settings entry that leads to openTTSSettings is always offered.
     */
    @Override
    public boolean isSettingsAvailable()
    {
        return true;
    }

    @Override
    public void setupDone()
    {
        // init runs before the flag is set, so resume only re-initialises after this first init.
        init(locale);
        setupDone = true;
    }

    @Override
    public void stop()
    {
        // The engine check is needed because stop can arrive between engineShutdown and the next
        // engine construction.
        super.stop();
        if (textToSpeech != null)
        {
            textToSpeech.stop();
        }
    }

    @Override
    public void resume()
    {
        super.resume();
        // Every resume after setup builds a fresh engine, because init shuts down the current one.
        if (setupDone)
        {
            init(locale);
        }
    }

    /**
     * Synchronized with record and the private helpers so that voice, pitch and rate are set and
     * used as one step. Nothing is spoken when disabled, when no voice type resolves or when
     * updateText leaves the text empty.
     */
    @Override
    public synchronized void speak(String text, VoiceType voice)
    {
        if (!isEnabled.isTrue()) return;
        VoiceTypeAndroid voiceTypeCodes = getVoiceAndroid(voice);
        voiceTypeCodes = patchVoiceValueIfMissing(voiceTypeCodes, voice);

        if (voiceTypeCodes != null)
        {
            text = updateText(text);
            if (!StringHelper.isEmpty(text))
            {
                {
                    textToSpeach21(voiceTypeCodes, text);
                }

            }
        }
    }

    /**
     * Same gating as speak, but the audio is written to the file at the given path instead of
     * played.
     */
    @Override
    public synchronized void record(String text, VoiceType type, FileHandle path)
    {
        if (!isEnabled.isTrue()) return;
        VoiceTypeAndroid voiceTypeCodes = getVoiceAndroid(type);
        voiceTypeCodes = patchVoiceValueIfMissing(voiceTypeCodes, type);
        if (voiceTypeCodes != null)
        {
            text = updateText(text);
            if (!StringHelper.isEmpty(text))
            {
                {
                    textToFile21(voiceTypeCodes, text, path);
                }

            }
        }
    }

    /**
     * The voice is looked up by the constant's name in the locale field, not in the constant's own
     * locale; maxPitch and minSpeed are passed on as pitch and rate.
     */
    private synchronized void textToFile21(final VoiceTypeAndroid voice, String text, FileHandle Path)
    {
        isRecording.setValue(true);
        setVoice(locale, voice.name);
        Log.logAll("TTS", "speak isEnabled " + isEnabled + " " + text);
        textToFile21(text, voice.maxPitch, voice.minSpeed, Path);

    }
    /**
     * Mirrors the file variant but plays through the speaker; the flag is raised before the voice
     * is selected.
     */
    @SuppressWarnings ("deprecation")
    private synchronized void textToSpeach21(final VoiceTypeAndroid voice, String text)
    {
        isPlaying.setValue(true);
        setVoice(locale, voice.name);

        Log.logAll("TTS", "speak isEnabled " + isEnabled + " " + text);
        textToSpeach21(text, voice.maxPitch, voice.minSpeed);
    }

    /**
     * Locale.toString gives forms such as "en_US", so any English voice gets the English sample
     * and every other voice gets the Chinese sentence. The pitch and speed come from the VoiceData
     * as edited through processRequest.
     */
    public void testPlay(VoiceData VoiceData)
    {
        String text = "This is voice sample speach. ";
        String loc = VoiceData.voice.getLocale().toString();
        if(loc.contains("en_"))
        {
            text = "This is voice sample speach. ";
        }
        else
        {
            text = "他俩高兴极了，拼尽力量向前走去。";
        }
        setVoice(VoiceData.voice);
        textToSpeach21(text,VoiceData.pitch,VoiceData.speed);
    }

    /**
     * Pitch and rate are engine-wide settings, so they stay in effect for later utterances. The
     * synthesize result is only logged, and an exception clears the recording flag.
     */
    @TargetApi(21)
    private synchronized void textToFile21(String text, float pitch, float speed,FileHandle Path)
    {
        Log.logAll("TTS", "ttsGreater21 " + text);
        try
        {
            isRecording.setValue(true);
            textToSpeech.setPitch(pitch);
            textToSpeech.setSpeechRate(speed);
            // Uses the current time in milliseconds as the utterance id that the progress listener
            // receives.
            String id = String.valueOf(System.currentTimeMillis());
            int r = textToSpeech.synthesizeToFile(text,null,Path.file(),id);
            Log.logAll("TTS", "TTS textToFile21 synthesizeToFile " + Path.file() + " " + text + " result " + r);
        } catch (Exception e)
        {
            isRecording.setValue(false);
            e.printStackTrace();
        }
    }

    @SuppressWarnings ("deprecation")
    @TargetApi(21)
    private synchronized void textToSpeach21(String text, float pitch, float speed)
    {
        Log.logAll("TTS", "TTS speak " + text);
        try
        {
            isPlaying.setValue(true);
            textToSpeech.setPitch(pitch);
            textToSpeech.setSpeechRate(speed);
            String id = String.valueOf(System.currentTimeMillis());
            // QUEUE_FLUSH drops whatever is speaking or queued; the listener's onStop then lowers
            // the flags for the interrupted utterance.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, id);
            Log.logAll("TTS", "TTS speak OK " + text);

        } catch (Exception e)
        {
            e.printStackTrace();
            isPlaying.setValue(false);
        }
    }
}
