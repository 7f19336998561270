/*
 * Text-to-speech service registered as an app API and as an HTTP handler. Its state lives in
 * `Hboolean` flags: `isBusy()` reads them, and `processResponse` shows them as a status form. On
 * desktop, `speak()` either chains prerecorded pinyin mp3 clips using lengths read from a
 * spreadsheet, or builds a query string and sets `isPlaying` for three seconds. `record()` writes
 * a placeholder file and sets `isRecording` for ten seconds. `VoiceTypeAndroid` lists voices with
 * speed and pitch ranges, and `getVoiceAndroid` maps a `VoiceType` onto `bestMale`/`bestFemale`.
 */
package com.belraren.audio;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.common.debug.ToolsAndSettings;
import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.api.AudioPlayer;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.MediaFileData;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.util.CalcUtils;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Keep
public class TextToSpeechApi extends AppHandler implements HttpHandler {
    public static TextToSpeechApi getInstance() {
        return App.findApi(TextToSpeechApi.class);
    }

    static public enum VoicePlatform {
        Android,
        JavaPlatform,
    }

    static public enum VoiceType {
        /**
         * 女
         */
        FEMALE,

        /**
         * 男
         */
        MALE,

        /**
         * 随机男女
         */
        RANDOM_MALE_FEMALE,

        MEDIA_FILE,

        @Deprecated()
        MEDIA_FILE_CONSTRUCTOR,
    }

    /**
     * Each entry carries a voice name, speed range, pitch range and platform; the locale is always
     * Simplified Chinese. The two media-file entries have a null name and ranges of 1.
     */
    static public enum VoiceTypeAndroid {
        MEDIA_FILE(null, 1, 1, 1f, 1f, VoicePlatform.JavaPlatform),
        MEDIA_FILE_CONSTRUCTOR(null, 1, 1, 1f, 1f, VoicePlatform.JavaPlatform),

        FEMALE_BEST("cmn-cn-x-ccc-network", 0.7f, 0.8f, 0.94f, 1.25f, VoicePlatform.Android),
        FEMALE_SAMSUNG_TTS_BEST("zh-CN-SMTf00", 0.95f, 1f, 0.95f, 0.95f, VoicePlatform.Android),
        MALE_SAMSUNG_TTS_BEST("zh-CN-SMTm00", 0.95f, 1f, 0.95f, 0.95f, VoicePlatform.Android),
        MALE_GOOD("cmn-cn-x-cce-local", 0.7f, 0.8f, 0.8f, 1.2f, VoicePlatform.Android),
        FEMALE_GOOD("cmn-cn-x-ccc-local", 0.85f, 0.85f, 0.9f, 1.25f, VoicePlatform.Android),
        FEMALE_AVERAGE("zh-CN-language", 0.6f, 0.8f, 1.15f, 1.15f, VoicePlatform.Android),
        MALE_BAD_E("cmn-cn-x-cce-network", 0.75f, 0.75f, 0.85f, 1.2f, VoicePlatform.Android),
        MALE_BAD_D("cmn-cn-x-ccd-network", 0.7f, 0.8f, 0.85f, 1.2f, VoicePlatform.Android),
        MALE_WORSE("cmn-cn-x-ccd-local", 0.85f, 0.85f, 1.2f, 1.2f, VoicePlatform.Android),
        FEMALE_WORSE_LOCAL("cmn-cn-x-ssa-local", 0.7f, 0.7f, 1f, 1.05f, VoicePlatform.Android),
        FEMALE_WORSE_NETWORK("cmn-cn-x-ssa-network", 0.7f, 0.7f, 1f, 1.5f, VoicePlatform.Android),
        ;
        public final float minSpeed;
        public final float maxSpeed;
        public final float minPitch;
        public final float maxPitch;
        public final String name;
        public final VoicePlatform platform;
        public final Locale locale;

        private VoiceTypeAndroid(String name, float minSpeed, float maxSpeed, float minPitch, float maxPitch, VoicePlatform platform) {
            this.minSpeed = minSpeed;
            this.maxSpeed = maxSpeed;
            this.minPitch = minPitch;
            this.maxPitch = maxPitch;
            this.name = name;
            this.locale = Locale.SIMPLIFIED_CHINESE;
            this.platform = platform;
        }

        /**
         * Finds the entry whose `name` equals the argument, comparing through
         * `VOICE_NAME_FUNCTION`.
         */
        static public VoiceTypeAndroid get(String name) {
            return ArrayUtils.findByMappedInArray(values(), TextToSpeechApi.VOICE_NAME_FUNCTION, name);
        }
    }

    public Hboolean isPlaying = new Hboolean(false);
    public Hboolean isRecording = new Hboolean(false);
    public Hboolean isChinseTTSLanguageMissing = new Hboolean(false);
    /**
     * com.google.android.tts
     */
    public Hboolean isTTSGoogleApplicationMissing = new Hboolean(false);
    public Hboolean isEnabled = new Hboolean(false);
    public Hboolean isSetupDone = new Hboolean(false);
    public final String TAG = "TTS";

    /**
     * Both start null, and nothing in this class assigns them, so voice lookups return null until
     * other code sets them.
     */
    public VoiceTypeAndroid bestMale = null;
    public VoiceTypeAndroid bestFemale = null;

    /**
     * Returns null when disabled and for the media-file types, which have no case here. For
     * random, if one voice is missing it returns the other, which may itself be null.
     */
    public VoiceTypeAndroid getVoiceAndroid(VoiceType voiceType) {
        if (isEnabled()) {
            switch (voiceType) {
                case MALE:
                    return bestMale;
                case FEMALE:
                    return bestFemale;
                case RANDOM_MALE_FEMALE:
                    if (bestFemale == null) {
                        return bestMale;
                    } else if (bestMale == null) {
                        return bestFemale;
                    } else {
                        return CalcUtils.randomElement(new VoiceTypeAndroid[]{bestFemale, bestMale});
                    }
            }
        }
        return null;
    }

    public static final Callable.CRP<String, VoiceTypeAndroid> VOICE_NAME_FUNCTION = new Callable.CRP<String, VoiceTypeAndroid>() {
        @Override
        public String call(VoiceTypeAndroid voice) {
            return voice.name;
        }
    };

    public void openGoogleMarketToInstallTTS() {
        PlatformApi.getInstance().openMarketAppPage("com.google.android.tts");
    }

    public void openTTSSettings() {
        Log.logAll("TTS", "open TTS settings");
    }

    public boolean isEnabled() {
        return isEnabled.isTrue();
    }

    /**
     * Only logs `voiceLocal`. It records whether the Google TTS app is installed and, on desktop,
     * always marks the Chinese TTS language as missing.
     */
    public void init(Locale voiceLocal) {
        Log.log("TextToSpeechApi.init() " + voiceLocal);

        boolean instance = PlatformApi.getInstance().isAppInstalled("com.google.android.tts");
        isTTSGoogleApplicationMissing.setValue(!instance);

        if (GdxHelper.isDesktop()) {
            isChinseTTSLanguageMissing.setValue(true);
        }
    }

    /**
     * 忙碌中
     */
    public boolean isBusy() {
        return isPlaying.isTrue() || isRecording.isTrue();
    }

    public boolean isSettingsAvailable() {
        return false;
    }

    /**
     * Returns three fixed names with the locale string appended, for example "Test01zh_CN" for
     * Simplified Chinese.
     */
    public String[] getVoicesNames(Locale locale) {
        String localeStr = String.valueOf(locale);
        return new String[]{"Test01" + localeStr, "Test02" + localeStr, "Test03" + localeStr};
    }

    public boolean setVoice(Locale locale, String voiceName) {
        return false;
    }

    /**
     * Calls the superclass first, then `stop()`, which has an empty body.
     */
    @Override
    public void pause() {
        super.pause();
        stop();
    }

    /**
     * Removes every "..." and "-", so "ni-hao..." becomes "nihao".
     */
    public String updateText(String text) {
        text = text.replace("...", "").replace("-", "");
        return text;
    }

    /**
     * Only desktop does anything here; on other platforms the call just logs.
     */
    public void speak(String text, VoiceType voiceName) {
        Log.log("TTS TextToSpeechApi.speak() " + text);
        if (GdxHelper.isDesktop()) {
            if (voiceName == VoiceType.MEDIA_FILE_CONSTRUCTOR) {
                WordsDatabaseApi wordsDatabase = WordsDatabaseApi.getInstance();

                ArrayList<DictionaryWord> wordList = LangHelper.newEmptyArrayList();
                // Splits the text into single-symbol dictionary words, each of which may carry
                // pinyin.
                wordsDatabase.splitToSingleSymbols(text, wordList, true);
                AudioPlayer audioPlayer = AudioPlayer.getInstance();

                ArrayList<FileHandle> playList = LangHelper.newEmptyArrayList();

                MediaFileData[] mediaFileData = XLSApi.readFromFile(MediaFileData.class, new File(ToolsAndSettings.res2Folder, "watsonPinyinSoundLen.xls"));
                for (DictionaryWord w : wordList) {
                    String py = w.getPinyin();
                    if (py != null) {
                        System.out.println("TextToSpeechApi.speak() pinyin " + py);
                        // A clip file for the whole pinyin is used if it exists. Otherwise the
                        // pinyin is split on spaces and every syllable must have its own file, or
                        // validation fails with that file's name.
                        FileHandle fileHandle = Gdx.files.internal("watsonPinyin/" + py + ".mp3");
                        if (!fileHandle.exists()) {
                            String[] split = py.split(" ");
                            for (String sub : split) {
                                System.out.println("TextToSpeechApi.speak() sub " + sub);
                                FileHandle subFile = Gdx.files.internal("watsonPinyin/" + sub + ".mp3");
                                LangHelper.validateWithMessage(subFile.exists(), "" + subFile);
                                playList.add(subFile);
                            }
                        } else {
                            playList.add(fileHandle);
                        }
                    }
                }

                float len = 0;
                for (final FileHandle h : playList) {

                    {
                        // The clip's length comes from the spreadsheet row whose `name` matches
                        // the file name.
                        MediaFileData data = ReflectHelper.findByFieldValue(mediaFileData, "name", h.name());
                        // Each clip is scheduled at the running total of earlier lengths, each
                        // reduced by 0.1 s so clips overlap slightly. For lengths 0.5 and 0.6 s,
                        // clips start at 0, 400 and 900 ms. `Math.max` keeps the offset from going
                        // negative.
                        LangHelper.fallbackLoadExecutor.scheduleTagged("audioApi.play", new Runnable() {
                            @Override
                            public void run() {
                                audioPlayer.play(h);
                            }
                        }, (int) (1000 * Math.max(0, len)), TimeUnit.MILLISECONDS);
                        len += (data.duration - 0.1f);
                    }
                }
                // The scheduled runnables each hold their own `FileHandle`, not the list, so the
                // lists are released right after scheduling.
                PoolLv1.release(playList);

                PoolLv1.release(wordList);
                return;
            }
            // `size` marks the first parameter: it gets "?" and later ones get "&". `HashMap`
            // order decides the parameter order.
            int size = 0;
            HashMap<String, String> tmpParams = new HashMap<String, String>();
            tmpParams.put("ie", "UTF-8");
            tmpParams.put("total", "1");
            tmpParams.put("client", "t");
            tmpParams.put("ttsspeed", "1");
            tmpParams.put("q", text);
            tmpParams.put("tl", "zh");
            tmpParams.put("textlen", String.valueOf(text.length()));
            String text1 = "translate.google.com.vn/translate_tts";
            for (String key : tmpParams.keySet()) {
                text1 = text1 + (size == 0 ? "?" : "&") + key + "=" + tmpParams.get(key);
                size++;
            }
            isPlaying.setValue(true);
            // No audio is produced on this path; `isPlaying` is just held true for three seconds
            // so that `isBusy()` reports busy.
            App.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPlaying.setValue(false);
                }
            }, 3000L);
        }
    }

    /**
     * On Android this goes to `failNotAllowedEmpty`. Elsewhere it sets `isRecording` for ten
     * seconds on the single executor and overwrites `fileTo` with a placeholder text.
     */
    public void record(String text, VoiceType voiceName, FileHandle fileTo) {
        if (GdxHelper.isAndroid()) {
            LangHelper.failNotAllowedEmpty();
        } else {
            isRecording.setValue(true);
            LangHelper.singleExecutor.executeDelayed(10000L, new NamedRunnable("DesktopTextToSpeachRecord") {
                @Override
                public void run() {
                    isRecording.setValue(false);
                }
            });
            fileTo.writeString("Desktop record enumation " + voiceName + " " + text, false);
        }
    }

    /**
     * Ignores `voiceType`: a null voice is replaced by a random best voice, which can itself be
     * null.
     */
    public VoiceTypeAndroid patchVoiceValueIfMissing(VoiceTypeAndroid voice, VoiceType voiceType) {
        if (voice != null) {
            return voice;
        }
        return getVoiceAndroid(VoiceType.RANDOM_MALE_FEMALE);
    }

    @Override
    public void processRequest(HttpRequest request) throws IOException {
        HTMLReflectHelper.handleCommand(this, request);
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
        // Each element becomes a "cmd" submit button. The labels are two command names followed by
        // name/value pairs, such as "isEnabled" then "false".
        Object[] field = {
                "refresh", "createVoiceData", "isEnabled", isEnabled.isTrue(), "isPlaying", isPlaying.isTrue(), "isRecording", isRecording.isTrue(), "isSetupDone", isSetupDone.isTrue(),
                "isChinseTTSLanguageMissing", isChinseTTSLanguageMissing.isTrue(), "isTTSGoogleApplicationMissing", isTTSGoogleApplicationMissing.isTrue()
        };
        writer.openForm();
        for (Object o : field) {
            writer.submitButton("cmd", o + "");
        }
        writer.closeForm();
    }

    /**
     * UTF-8-encodes the string, one byte value per char. 'é' (U+00E9) gives 0xC3 0xA9; '中'
     * (U+4E2D) gives 0xE4 0xB8 0xAD.
     */
    public ArrayList<Character> transformQuery(String s) {
        ArrayList<Character> b = new ArrayList<Character>();
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c < 0x80) {
                b.add(c);
            } else if (c < 0x800) {
                b.add((char) (0xc0 | (c >> 6)));
                b.add((char) (0x80 | (c & 0x3f)));
            } else if (Character.isHighSurrogate(c)) {//如果是4字节的字符进入此逻辑
                int uc;
                // A high surrogate followed by a low one is combined into a single code point and
                // written as four bytes; `i++` skips the low half. A lone high surrogate is
                // written as three bytes from its own value.
                if ((i + 1) < s.length() && Character.isLowSurrogate(s.charAt(i + 1))) {
                    uc = ((c & 0x3ff) << 10) + 0x10000
                            + (s.charAt(i + 1) & 0x3ff);
                    b.add((char) (0xf0 | ((uc >> 18))));
                    b.add((char) (0x80 | ((uc >> 12) & 0x3f)));
                    b.add((char) (0x80 | ((uc >> 6) & 0x3f)));
                    b.add((char) (0x80 | (uc & 0x3f)));
                    i++;
                } else {
                    b.add((char) (0xe0 | ((c >> 12))));
                    b.add((char) (0x80 | ((c >> 6) & 0x3f)));
                    b.add((char) (0x80 | (c & 0x3f)));
                }
            } else {
                b.add((char) (0xe0 | ((c >> 12))));
                b.add((char) (0x80 | ((c >> 6) & 0x3f)));
                b.add((char) (0x80 | (c & 0x3f)));
            }
        }
        return b;
    }

    /**
     * Has no body, so `pause()` stops nothing beyond the superclass.
     */
    public void stop() {
    }
}
