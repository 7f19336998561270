/*
 * Models one studied sentence of a lection: its Chinese text and translations, its exercise type,
 * and the start, end and duration of its audio clip in seconds. Static comparators, filters and
 * small converter classes let the array and list helpers sort, select, copy and build sentences
 * without reaching into fields themselves. Methods that split or weigh text go through the
 * WordsDatabaseApi singleton, and progress and symbol queries go through the
 * LectionsStudyProgressApi singleton, so both must be available before those methods run. Media
 * paths and files come from the transient lection field, which is filled at runtime and must be
 * set before they are asked for.
 */
package com.belraren.model;

import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.model.common.SilenceData;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.Log;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.SetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.IdGetter;
import common.util.array.IdSetter;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Data model: Single studied sentence.
 */
@Keep
@NameToClass
@EmptyArrayCreate
@SerializableArray
@UserWrite
@InstanceCreate
public class Sentence implements IdSetter, SetupListener, IdGetter {

    /**
     * Ascending audio time order
     */
    public static final Comparator<Sentence> SOUND_TIME_COMPARATOR = new Comparator<Sentence>() {
        @Override
        public int compare(Sentence o1, Sentence o2) {
            float aStart = o1.sound_start;
            float bStart = o2.sound_start;
            float aEnd = o1.sound_end;
            float bEnd = o2.sound_end;
            float aDuration = o1.sound_duration;
            float bDuration = o2.sound_duration;
            // Orders by start time, then by end time on a tie, then by duration. For example, two
            // clips that both start at 1.5 s are ordered by whichever ends first, and the result
            // is 0 only when all three values match.
            int result = CalcUtils.compareFloats(aStart, bStart);
            if (result == 0) {
                result = CalcUtils.compareFloats(aEnd, bEnd);
            }
            if (result == 0) {
                result = CalcUtils.compareFloats(aDuration, bDuration);
            }
            return result;
        }
    };
    /**
     * Use when you need to get all reading (simple) exercises.
     */
    public static final EachElementAction<Sentence> READING_EXERCISE_FILTER = new EachElementAction<Sentence>() {
        @Override
        public boolean run(Sentence arg, int index) {
            return arg.isReadingExercise();
        }
    };
    /**
     * Selects only true exercises, meaning a sentence whose type is set, is not reading and is not
     * a final frame.
     */
    public static final EachElementAction<Sentence> EXERCISE_FILTER = new EachElementAction<Sentence>() {
        @Override
        public boolean run(Sentence element, int index) {
            return element.isExercise();
        }
    };
    /**
     * Keeps the sentences whose generated flag is false. Unlike most filters here the field is not
     * final, so it can be reassigned.
     */
    public static EachElementAction<Sentence> NOT_GENERATED_FILTER = new EachElementAction<Sentence>() {
        @Override
        public boolean run(Sentence element, int index) {
            return !element.generated;
        }
    };
    /**
     * Fills a new sentence from a dictionary word. The word key becomes the Chinese text, and the
     * word also supplies the pinyin and, as English, the definition. split() hands it to
     * LinkHelper.createAndFill, one sentence per word.
     */
    public static Callable.CP2<Sentence, DictionaryWord> COPY_FROM_WORD = new Callable.CP2<Sentence, DictionaryWord>() {
        @Override
        public void call(Sentence firstArg, DictionaryWord secondArg) {
            firstArg.setTranslation(secondArg.Key);
            firstArg.pinyin = secondArg.getPinyin();
            firstArg.english = secondArg.getDefinition();
        }
    };
    /**
     * Compares dictionary words by key alone, so in split() two entries with the same key count as
     * duplicates even if their pinyin or definitions differ.
     */
    public static Comparator<DictionaryWord> WORD_KEY_COMPARATOR = new Comparator<DictionaryWord>() {
        @Override
        public int compare(DictionaryWord o1, DictionaryWord o2) {
            return StringHelper.compare(o1.Key, o2.Key);
        }
    };
    /**
     * Reads the per-instance Hboolean flag through isTrue(); DELETED_FILTER below does the same
     * with the deleted flag.
     */
    public static final EachElementAction<Sentence> FAVORITE_FILTER = new EachElementAction<Sentence>() {
        @Override
        public boolean run(Sentence arg, int index) {
            return arg.favorites.isTrue();
        }
    };
    public static final EachElementAction<Sentence> DELETED_FILTER = new EachElementAction<Sentence>() {
        @Override
        public boolean run(Sentence arg, int index) {
            return arg.deleted.isTrue();
        }
    };
    /**
     * Matches the marker sentence that closes a text: its Chinese text equals the fixed literal
     * and its duration is exactly 0. A real sentence with the same text but with audio does not
     * match.
     */
    public static EachElementAction<Sentence> END_MARKER_FILTER = new EachElementAction<Sentence>() {
        @Override
        public boolean run(Sentence arg, int index) {
            final String endOfText = "结束了";
            return endOfText.equals(arg.getChinese()) && arg.getDuration() == 0;
        }
    };
    /**
     * Substring test on the null-safe Chinese text. A sentence without Chinese reads as empty, so
     * it matches only an empty query.
     */
    public static final ObjectsCall<Sentence, String> CHINESE_CONTAINS = new ObjectsCall<Sentence, String>() {
        @Override
        public boolean compare(Sentence ctx, String o2) {
            return ctx.getChinese().contains(o2);
        }
    };
    /**
     * Returns the raw field, which may be null, unlike getChinese().
     */
    public static final Callable.CRP<String, Sentence> CHINESE_GETTER = new Callable.CRP<String, Sentence>() {
        @Override
        public String call(Sentence t) {
            return t.chinese;
        }
    };
    /**
     * Compares the sort keys that StringHelper derives from the texts, not the texts themselves;
     * ChineseComparator compares the raw strings instead.
     */
    public static final Comparator<Sentence> CHINESE_KEY_COMPARATOR = new Comparator<Sentence>() {
        @Override
        public int compare(Sentence o1, Sentence o2) {
            return CalcUtils.compareStrings(StringHelper.sortKey(o1.chinese), StringHelper.sortKey(o2.chinese));
        }
    };
    /**
     * Looks only at the start time, so clips that start together compare equal whatever their end;
     * SOUND_TIME_COMPARATOR breaks such ties.
     */
    public static final Comparator<Sentence> SOUND_START_COMPARATOR = new Comparator<Sentence>() {
        @Override
        public int compare(Sentence o1, Sentence o2) {
            return CalcUtils.compareFloats(o1.sound_start, o2.sound_start);
        }
    };
    /**
     * Returns true as soon as any check fails: Chinese text is already present, the clip is longer
     * than 15 seconds, start, end or duration is zero or negative, or there is no existing media
     * file. The null check on the media file comes before exists(), and a sentence with no lection
     * has no file, so it is selected.
     */
    public static final EachElementAction<Sentence> INCOMPATIBLE_FILTER = new EachElementAction<Sentence>() {
        @Override
        public boolean run(Sentence sentence, int index) {
            return !StringHelper.isEmpty(sentence.getChinese())
                    || sentence.sound_duration > 15f
                    || sentence.sound_start <= 0
                    || sentence.sound_end <= 0
                    || sentence.getDuration() <= 0
                    || sentence.getMediaFile() == null
                    || !sentence.getMediaFile().exists();
        }
    };
    /**
     * Clears the style of every line whose type is set and is not "reading".
     */
    public static final Callable.CP<XLSApi.ApplyStyleLine> CLEAR_NON_READING_STYLE = new Callable.CP<XLSApi.ApplyStyleLine>() {
        @Override
        public void call(XLSApi.ApplyStyleLine line) {
            // A line with no type, or with type reading, keeps its style.
            String lineType = line.wholeLineFieldNamePerValue.get("type");
            if (!StringHelper.isEmpty(lineType) && !StringHelper.isEqual("reading", lineType)) {
                line.setStyle(null);
            }
        }
    };
    /**
     * Selects the sentences that have an English translation; a lection counts them as translated.
     */
    public static final EachElementAction<Sentence> TRANSLATED_FILTER = new EnglishPresentFilter();
    /**
     * Reading sentences and final frames are not exercises, so they are never counted, whatever
     * the progress data says about them.
     */
    public static final EachElementAction<Sentence> COMPLETED_EXERCISE_FILTER = (sentence, index) -> {
        if (sentence.isExercise()) {
            return sentence.isExerciseCompleted();
        }
        return false;
    };


    @Deprecated
    public transient String character;
    /**
     * Chinese translation in hieroglyphs
     */
    public String chinese;
    /**
     * Chinese translation in pinyin
     */
    @Deprecated
    public String chinesePinyin;
    @Deprecated
    public String translation;
    /**
     * English translation; TRANSLATED_FILTER, EnglishPresentFilter and EnglishIncompatibleFilter
     * test only whether it is empty.
     */
    public String english;
    /**
     * getPinyinTypeText turns this value into plain pinyin through the dictionary, and
     * PinyinClearer blanks it.
     */
    public String pinyin;
    /**
     * Additional chinese translations for the specified <chinese> variable
     */
    public String chineseAdditional;
    
    /**
     * Exercise type; null means reading.
     */
    public SentenceQuestType type;
    /**
     * Optional - for exercises only.
     */
    public String chineseExercise;

    /**
    Extra text (Russian).
     */
    public String russian;

    public String link1;
    public String link2;
    /**
     * The source file, course, file name and topic fields are plain text with no checks here;
     * equals2 and hashCode2 include courseName, fileName and topicName.
     */
    public String sourceFile;
    public String fileName;
    public String file1;
    public String file2;
    public String courseName;
    /**
     * Literal translation.
     */
    public String literalTranslation;
    /**
     * Additional commnets to this sentence.
     */
    public String comments;
    /**
     * Audio clip bounds in seconds. setTime keeps the duration equal to end minus start, while
     * changeSoundLen and expand change all three fields directly.
     */
    public float sound_start;
    public float sound_end;
    public float sound_duration;
    /**
     * Read by NOT_GENERATED_FILTER to drop generated sentences.
     */
    public boolean generated;
    public boolean editedByMe;
    /**
     * Read and written through IdGetter and IdSetter so that array utilities can number sentences.
     */
    public int id;
    public byte translationAttempt = 0;
    public String keepTrasnlation;
    /**
     * Each instance gets its own flag holder, read by FAVORITE_FILTER and DELETED_FILTER through
     * isTrue().
     */
    public Hboolean favorites = new Hboolean(false);
    public Hboolean deleted = new Hboolean(false);

    public String topicName;
    /**
     * Setup runtime
     */
    public transient LectionSettings lection;


    /**
     * Spans the gap between two silences: the clip starts where the first silence ends and stops
     * where the second begins.
     */
    public Sentence(SilenceData start, SilenceData end) {
        setTime(start.silence_end, end.silence_start);
    }

    public Sentence() {
        super();
    }


    /**
     * Formats seconds as subtitle time, cutting off anything below a millisecond, and always
     * prints hours and milliseconds. The builder is borrowed from PoolLv1 and is released only
     * after toString has copied it.
     */
    private String getSubtitleTime(float timeSeconds) {
        StringBuilder left = PoolLv1.obtain(StringBuilder.class);
        boolean showHoursAlways = true;
        boolean showMsAlways = true;
        StringHelper.appendTime(left, (long) (timeSeconds * 1000), showHoursAlways, showMsAlways);
        String startTime = left.toString();
        PoolLv1.release(left);
        return startTime;
    }

    //@return total pinyin length of the text's single symbols.
    private int getVirtualLettersCount(String text) {
        // Weighs text by how long it is to pronounce: each single symbol adds the length of its
        // pinyin, so a symbol with 3 pinyin letters counts more than one with 2. The pooled list
        // goes back to PoolLv2 in finally once the loop ends.
        int size = 0;
        ArrayList<DictionaryWord> chunk = PoolLv2.list();
        WordsDatabaseApi.getInstance().splitToSingleSymbols(text, chunk, true);
        try {
            for (DictionaryWord word : chunk) {
                size += word.Pinyin.length();
            }
        } finally {
            PoolLv2.free(chunk);
        }
        return size;
    }

    @Deprecated
    private boolean replaceToSimpified() {
        // With no database instance the text is left unchanged, yet the method still returns true.
        WordsDatabaseApi i = WordsDatabaseApi.getInstance();
        if (i != null) {
            this.chinese = i.toSimplified(chinese);
        }
        return true;
    }

    public void changeSoundLen(float seconds, boolean toLeft) {
        // Grows the clip by the given seconds on one side only: toLeft moves the start earlier,
        // otherwise the end moves later, and negative seconds shrink it. For example, start 2, end
        // 5 and +1 to the left gives 1..5 with duration 4.
        sound_duration += seconds;
        if (toLeft) {
            sound_start -= seconds;
        } else {
            sound_end += seconds;
        }
    }

    public boolean contains(DictionaryWord word) {
        // Plain substring match on the word key, so a word of several characters must appear
        // unbroken in the text.
        return getChinese().contains(word.Key);
    }

    public boolean equals2(Object obj) {
        // Compares by value over the deprecated pinyin, course, English, file name, literal
        // translation, Russian, topic and Chinese text. Id, type, timings and chineseExercise are
        // not compared. The exact class is required, so a subclass instance never matches.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (Sentence.class != obj.getClass())
            return false;
        Sentence other = (Sentence) obj;
        if (chinesePinyin == null) {
            if (other.chinesePinyin != null)
                return false;
        } else if (!chinesePinyin.equals(other.chinesePinyin))
            return false;
        if (courseName == null) {
            if (other.courseName != null)
                return false;
        } else if (!courseName.equals(other.courseName))
            return false;
        if (english == null) {
            if (other.english != null)
                return false;
        } else if (!english.equals(other.english))
            return false;
        if (fileName == null) {
            if (other.fileName != null)
                return false;
        } else if (!fileName.equals(other.fileName))
            return false;
        if (literalTranslation == null) {
            if (other.literalTranslation != null)
                return false;
        } else if (!literalTranslation.equals(other.literalTranslation))
            return false;
        if (russian == null) {
            if (other.russian != null)
                return false;
        } else if (!russian.equals(other.russian))
            return false;
        if (topicName == null) {
            if (other.topicName != null)
                return false;
        } else if (!topicName.equals(other.topicName))
            return false;
        // getChinese() turns null into an empty string, so a sentence with null Chinese and one
        // with empty Chinese count as equal here.
        if (this.getChinese() == null) {
            if (other.getChinese() != null)
                return false;
        } else if (!this.getChinese().equals(other.getChinese()))
            return false;
        return true;
    }

    public void expand(float soundDelta) {
        // Widens the clip on both sides by soundDelta, so the duration grows by twice the delta.
        // For example, start 2, end 5 and delta 0.5 gives 1.5..5.5 with duration 4.
        sound_start -= soundDelta;
        sound_end += soundDelta;
        sound_duration += soundDelta;
        sound_duration += soundDelta;
    }
    
    public SentenceCollectibleSymbolInfo getAssignedSymbol() {
        // Asks the progress singleton on every call; toString() calls this too.
        return LectionsStudyProgressApi.getInstance().getAssignedSymbol(this);
    }

    public String getChinese() {
        // Null-safe view of chinese. Most helpers and filters read through it so that they never
        // see null.
        String translation = this.chinese;
        if (translation == null) {
            translation = "";
        }
        return translation;
    }

    /**
     * Returns new list array
     */
    public ArrayList<String> getChineseAdditional() {
        // Splits on commas and trims each part, so "a, b ,c" gives [a, b, c]; a null or empty
        // field gives an empty list.
        if(!StringHelper.isEmpty(chineseAdditional)) {
            ArrayList<String> list = StringHelper.split(this.chineseAdditional, ',');
            StringHelper.trimAll(list);
            return list;
        }
        //return empty array
        return LangHelper.newEmptyArrayList();
    }

    public String getChineseExercise() {
        // Like getChinese(), this gives an empty string in place of null.
        String chineseExercise = this.chineseExercise;
        if(chineseExercise ==  null)
            chineseExercise = "";
        return chineseExercise;
    }

    public float getDuration() {
        return sound_duration;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public String getMediaChunkPath() {
        // Builds a relative path from the lection's parent name, the lection name and the hash of
        // the Chinese text, as in ogg/P/L/<hash>.ogg, so two sentences with the same text in one
        // lection share a path. Validation fails when lection has not been set.
        boolean requirementOK = lection != null;
        LangHelper.validateWithMessage(requirementOK, "getMediaChunkPath method failure: lection field is not set.");
        String chinese = getChinese();
        LangHelper.validate(chinese != null);
        return "ogg/" + lection.parentName + "/" + lection.name + "/" + chinese.hashCode() + ".ogg";
    }

    public File getMediaFile() {
        // Returns the lection's file, which every sentence of that lection shares, or null while
        // lection is unset.
        if(lection == null)
            return null;
        return lection.getMediaFile();
    }

    public String getPinyinTypeText() {
        return WordsDatabaseApi.getInstance().toPlainPinyin(pinyin);
    }

    public String getSubtileStartTime() {
        return getSubtitleTime(sound_start);
    }

    public String getSubtitleEndTime() {
        return getSubtitleTime(sound_end);
    }

    public SentenceQuestType getType() {
        // A missing type reads as reading, matching isReadingExercise and isType.
        SentenceQuestType type = this.type;
        if(type == null)
            type = SentenceQuestType.reading;
        return type;
    }

    @Override
    public void setup() {
    }

    public int hashCode2() {
        // Combines the same fields as equals2 with the usual 31 multiplier, so sentences that are
        // equal under equals2 get equal codes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((chinesePinyin == null) ? 0 : chinesePinyin.hashCode());
        result = prime * result + ((courseName == null) ? 0 : courseName.hashCode());
        result = prime * result + ((english == null) ? 0 : english.hashCode());
        result = prime * result + ((fileName == null) ? 0 : fileName.hashCode());
        result = prime * result + ((literalTranslation == null) ? 0 : literalTranslation.hashCode());
        result = prime * result + ((russian == null) ? 0 : russian.hashCode());
        result = prime * result + ((topicName == null) ? 0 : topicName.hashCode());
        result = prime * result + ((this.getChinese() == null) ? 0 : this.getChinese().hashCode());
        return result;
    }

    public boolean isAllCharsKnown() {
        // Only unknown entries of exactly one character make the result false; unknown entries
        // that are longer are skipped. An empty text gives true.
        ArrayList<DictionaryWord> chunk = PoolLv2.list();
        WordsDatabaseApi.getInstance().splitToSingleSymbols(getChinese(), chunk, false);
        try {
            for (DictionaryWord word : chunk) {
                if (word.isKnown() == false) {
                    //Test if one symbol only
                    if (word.Key.length() == 1) {
                        return false;
                    }
                }
            }
        } finally {
            PoolLv2.free(chunk);
        }
        return true;
    }

    public boolean isAnyWordWithStar() {
        // Returns true as soon as one word of the split sentence is a debug favorite according to
        // the database. The pooled list is freed on both the early return and the normal exit.
        ArrayList<DictionaryWord> chunk = PoolLv2.list();
        WordsDatabaseApi i = WordsDatabaseApi.getInstance();
        i.splitSentence(this, chunk);
        try {
            for (DictionaryWord word : chunk) {
                if (i.isDebugFavorites(word)) {
                    return true;
                }
            }
        } finally {
            PoolLv2.free(chunk);
        }
        return false;
    }

    public boolean isChinese() {
        return StringHelper.isChinese(getChinese());
    }

    public boolean isDictionaryWord() {
        return WordsDatabaseApi.getInstance().isDictionaryWord(getChinese());
    }

    /**
     * @return is sentence a complicated test with manual user action (not simple reading sentence).
     */
    public boolean isExercise() {
        SentenceQuestType type = this.type;
        // A null type, reading and final-frame types are all excluded. isReadingExercise accepts
        // the first two, so a final frame counts as neither kind.
        return type != null && type != SentenceQuestType.reading && type.isFinalFrame == false;
    }

    public boolean isExerciseCompleted() {
        return LectionsStudyProgressApi.getInstance().isExcerciseCompleted(this);
    }

    public boolean isFinalFrame() {
        return type != null && type.isFinalFrame;
    }

    /**
     * @return This exercise is just reading phrase, do not require manual user action.
     */
    public boolean isReadingExercise() {
        SentenceQuestType type = this.type;
        return type == null || type == SentenceQuestType.reading;
    }

    public boolean isType(SentenceQuestType... types) {
        // True if any given type matches under the single-type rule, so passing reading also
        // matches an untyped sentence; an empty argument list gives false.
        for(SentenceQuestType question : types) {
            if (isType(question)) {
                return true;
            }
        }
        return false;
    }

    public boolean replaceNumbers() {
        // Applies the shared number replacement table to the Chinese text and stores the result
        // only when it differs, returning whether it changed. A null chinese reads as empty, so
        // nothing is stored.
        String chinese = getChinese();
        StringBuildHelper b = StringBuildHelper.acquire();
        b.setContent(chinese);
        b.replaceStrings(StringHelper.NUMBER_REPLACEMENTS);
        String result = b.toString();
        if (chinese.equals(result) == false) {
            this.setTranslation(result);
            return true;
        }
        return false;
    }

    @Override
    public void setId(int newId) {
        this.id = newId;
    }

    public void setTime(float startTime, float endTime) {
        // The duration is derived, so an end before the start gives a negative duration, which
        // INCOMPATIBLE_FILTER selects.
        sound_start = startTime;
        sound_end = endTime;
        sound_duration = sound_end - sound_start;
    }

    public void setTranslation(String val) {
        // Despite its name, this writes the Chinese text, not the English.
        this.chinese = val;
    }

    public Sentence[] split() {
        // Breaks the sentence into its distinct dictionary words, each a new sentence filled by
        // COPY_FROM_WORD, and gives each word a slice of this clip in proportion to pinyin length.
        // Duplicate keys are dropped first, so a repeated word is timed only at its first
        // occurrence.
        WordsDatabaseApi i = WordsDatabaseApi.getInstance();
        ArrayList<DictionaryWord> chunk = new ArrayList<>();
        i.splitSentence(this, chunk);
        ArrayUtils.removeDuplicatesBy(chunk, WORD_KEY_COMPARATOR);
        Sentence[] list = LinkHelper.createAndFill(Sentence.class, COPY_FROM_WORD, chunk);
        int thisVirtualCount = getVirtualLettersCount(getChinese());
        StringBuildHelper.acquire();
        for (Sentence sentence : list) {
            // Each word is found at its first occurrence. Its start weight is the pinyin length of
            // the text before it, and its end weight is the pinyin length of the whole prefix up
            // to and including the word.
            int startIndex = getChinese().indexOf(sentence.getChinese());
            String leftText = getChinese().substring(0, startIndex);
            int leftCount = getVirtualLettersCount(leftText);
            String rightText = getChinese().substring(0, startIndex + sentence.getChinese().length());
            Log.log("Sentence.split() " + sentence.getChinese());
            Log.log("Sentence.split() " + leftText);
            Log.log("Sentence.split() " + rightText);
            Log.log("Sentence.split()  ====================");
            int rightCount = getVirtualLettersCount(rightText);
            // mapFloat scales a weight from 0..thisVirtualCount onto 0..duration, offset by this
            // start. For example, with weight 10, start 2 and duration 4, a word with weights 3
            // and 6 gets about 3.2..4.4.
            float newStartTime = this.sound_start + CalcUtils.mapFloat(leftCount, 0, thisVirtualCount, 0, this.getDuration());
            float newEndTime = this.sound_start + CalcUtils.mapFloat(rightCount, 0, thisVirtualCount, 0, this.getDuration());
            sentence.setTime(newStartTime, newEndTime);
        }
        return list;
    }

    public String toModelString() {
        // Writes a comma, then switches the separator to "@" before appending Chinese, type,
        // exercise text, additional variants and English.
        StringBuildHelper b = StringBuildHelper.acquire();
        b.appendChar(',');
        b.separator = "@";
        b.appendFive(chinese, type, chineseExercise, chineseAdditional, english);
        return b.toString();
    }

    @Override
    public String toString() {
        // Asks both singletons for completion and the assigned symbol, so logging a sentence this
        // way needs them in place; additional variants are printed only when set.
        StringBuilder b = new StringBuilder("Sentence [");
        b.append(id);
        b.append(" completed="); b.append(isExerciseCompleted());
        b.append(" symbol="); b.append(getAssignedSymbol());
        b.append(" type="); b.append(type);
        b.append(" zh="); b.append(chinese);
        b.append(" en="); b.append(english);
        b.append(" pinyin="); b.append(pinyin);
        b.append(" zhExercise="); b.append(chineseExercise);
        //print additional variants if has set
        if(!StringHelper.isEmpty(chineseAdditional)) {
            b.append(", additional="); b.append(chineseAdditional);
        }
        b.append(" literal="); b.append(literalTranslation);
        b.append(" courseName="); b.append(courseName);
        b.append(" fileName="); b.append(fileName);
        b.append(" snd=");
        b.append(this.sound_start);
        b.append("/");
        b.append(this.sound_end);
        b.append("/");
        b.append(this.sound_duration);
        b.append("]");
        return b.toString();
    }

    public String toString2() {
        // Reads only fields and getChinese(), with no singleton calls, so it also works before the
        // APIs are ready.
        return "Sentence [ " + id + " type="+ type + " zh=" + getChinese() + " en=" + english + " pinyin=" + pinyin
                + " zhExercise=" + chineseExercise + " literal=" + literalTranslation + ", courseName=" + courseName + ", fileName=" + fileName + ", snd=" + sound_start + "/"
                + sound_end + "/" + sound_duration + "]";
    }

    /**
     * @return is translation in chinese rather than in other language such as russian or english.
     */
    public boolean translationInChinese() {
        // Every letter must be a Chinese character, while digits, spaces and punctuation are
        // skipped. "好, 123" passes, but "ni3 好" fails at the letter n. Empty text gives false.
        boolean contains = StringHelper.isEmpty(getChinese()) == false;
        if (contains) {
            for (char ch : getChinese().toCharArray()) {
                if (Character.isLetter(ch)) {
                    if (StringHelper.isChineseChar(ch) == false) {
                        contains = false;
                        break;
                    }
                }
            }
        }
        return contains;
    }

    /**
     * A sentence without type counts as a reading exercise.
     */
    public boolean isType(SentenceQuestType type) {
        // Compares by identity; a missing type equals only reading.
        if (this.type == null && type == SentenceQuestType.reading) {
            return true;
        }
        return this.type == type;
    }

    /**
     * Assigns the given type to each sentence it is applied to, and returns false every time.
     */
    public static final class TypeSetter implements ObjectsCall<Sentence, SentenceQuestType> {
        @Override
        public boolean compare(Sentence ctx, SentenceQuestType type) {
            ctx.type = type;
            return false;
        }
    }

    /**
     * Puts the string into the Chinese text through setTranslation; WordToSentence does the same,
     * and ChineseToSentence writes the field directly.
     */
    public static final class TranslationToSentence implements Callable.CRP<Sentence, String> {
        @Override
        public Sentence call(String item) {
            Sentence out = new Sentence();
            out.setTranslation(item);
            return out;
        }
    }

    /**
     * Compares the raw field, which may be null, while GetChineseEquals compares the null-safe
     * text.
     */
    public static final class ChineseEquals implements ObjectsCall<Sentence, String> {
        @Override
        public boolean compare(Sentence ctx, String text) {
            return StringHelper.isEqual(ctx.chinese, text);
        }
    }

    public static final class GetChineseEquals implements ObjectsCall<Sentence, String> {
        @Override
        public boolean compare(Sentence ctx, String text) {
            return StringHelper.isEqual(ctx.getChinese(), text);
        }
    }

    /**
     * Runs both sides through StringHelper.normalize before comparing them.
     */
    public static final class NormalizedChineseEquals implements ObjectsCall<Sentence, String> {
        @Override
        public boolean compare(Sentence ctx, String text) {
            return StringHelper.isEqual(StringHelper.normalize(text), StringHelper.normalize(ctx.chinese));
        }
    }

    public static final class ChineseToSentence implements Callable.CRP<Sentence, String> {
        @Override
        public Sentence call(String t) {
            Sentence result = new Sentence();
            result.chinese = t;
            return result;
        }
    }

    public static final class WordToSentence implements Callable.CRP<Sentence, String> {
        @Override
        public Sentence call(String word) {
            Sentence result = new Sentence();
            result.setTranslation(word);
            return result;
        }
    }

    /**
     * Same checks as INCOMPATIBLE_FILTER but keyed on English: selects sentences that already have
     * English, or whose timing or media file fails the checks.
     */
    public static final class EnglishIncompatibleFilter implements EachElementAction<Sentence> {
        @Override
        public boolean run(Sentence sentence, int index) {

            boolean incompatible = !StringHelper.isEmpty(sentence.english)
                    || sentence.sound_duration > 15f
                    || sentence.sound_start <= 0
                    || sentence.sound_end <= 0
                    || sentence.getDuration() <= 0
                    || sentence.getMediaFile() == null
                    || !sentence.getMediaFile().exists();
            return incompatible;
        }
    }

    /**
     * Delegates to StringHelper.isMarked on the raw Chinese text.
     */
    public static final class ChineseMarkedFilter implements EachElementAction<Sentence> {
        @Override
        public boolean run(Sentence sentence, int index) {
            return StringHelper.isMarked(sentence.chinese);
        }
    }

    /**
     * Backs TRANSLATED_FILTER: true when English is neither null nor empty.
     */
    public static final class EnglishPresentFilter implements EachElementAction<Sentence> {
        @Override
        public boolean run(Sentence sentence, int index) {
            return StringHelper.isEmpty(sentence.english) == false;
        }
    }

    /**
     * Compares the raw texts with no sort key, like ChineseStringComparator.
     */
    public static final class ChineseComparator implements Comparator<Sentence> {
        @Override
        public int compare(Sentence o1, Sentence o2) {
            return CalcUtils.compareStrings(o1.chinese, o2.chinese);
        }
    }

    public static final class ChineseStringComparator implements Comparator<Sentence> {
        public final int compare(Sentence a, Sentence b) {
            return CalcUtils.compareStrings(a.chinese, b.chinese);
        }
    }

    /**
     * Sets pinyin to an empty string rather than null, so later reads see "", and returns false
     * for every element.
     */
    public static final class PinyinClearer implements EachElementAction<Sentence> {
        @Override
        public boolean run(Sentence element, int index) {
            element.pinyin = "";
            return false;
        }
    }
}
