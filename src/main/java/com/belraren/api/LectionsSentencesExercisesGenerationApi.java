/*
 * Builds practice exercises out of dictionary sentences. For each block of sentences it picks the
 * one holding the most of the user's interacted words and copies it. It then masks up to a set
 * number of those words with '#' in chineseExercise and lists them, comma-joined, in
 * chineseAdditional. addGenerateExercies inserts such exercises into a lesson's sentence list,
 * choosing quest types by how often the lesson was passed. generateExerciesesSenteces builds
 * per-difficulty sets that the HTTP debug page caches in map and list. setupApp must run before
 * either path, since both read the APIs it resolves.
 */
package com.belraren.api;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.api.ExercisesModeApi.ExercisesDifficuly;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.utils.ArrayUtilsGDX;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 Генерирует упражнения из предложений
 */
@Keep
@ApiRegister
public class LectionsSentencesExercisesGenerationApi extends AppHandler implements AppSetupListener, HttpHandler
{
    /**
     * Resolved in setupApp and null until then; transient so they are not treated as part of the
     * object's data.
     */
    public transient PlayerApi apiPlayerApi;
    public transient ExercisesModeApi apiExercisesModeApi;
    public transient ScreenApi apiScreenApi;
    public transient LectionsMaintanaceApi apiLectionsMaintanaceApi;
    public transient LectionsStudyProgressApi apiLectionsStudyProgressApi;

    /** пропускать генерацию упражнений в редакторе */
    public final Hboolean skipGenerateExercise = new Hboolean(false);
    /**
     * When non-null, addGenerateExercies gives every sentence its own exercise of this type;
     * release builds and iOS reset it to null on each call.
     */
    public SentenceQuestType debugModeType = null;
    /**
     * Flat list of every generated sentence shown on the debug page; processRequest searches it
     * for the "openScreen" hash.
     */
    public ArrayList<Sentence> list = LangHelper.newEmptyArrayList();
    /**
     * Generated sentences per difficulty; processResponse refills it, and list, only while it is
     * empty.
     */
    public HashMap<ExercisesDifficuly, ArrayList<Sentence>> map = PoolLv1.obtainHashMap();

    static
    {
        new Callable.CRP<String, Sentence>()
        {
            @Override
            public String call(Sentence item)
            {
                return item.chinese;
            }
        };
    }

    public WordsDatabaseApi apiWordsDatabaseApi;
    public StatisticsWordsApi apiStatisticsWordsApi;

    public static LectionsSentencesExercisesGenerationApi instance()
    {
        return App.findApi(LectionsSentencesExercisesGenerationApi.class);
    }

    public void setSkipGenerateExercise(boolean b)
    {
        skipGenerateExercise.setValue(b);
    }

    @Override
    public void setupApp(App app)
    {
        apiPlayerApi = app.getApi(PlayerApi.class);
        apiExercisesModeApi = app.getApi(ExercisesModeApi.class);
        apiScreenApi = app.getApi(ScreenApi.class);
        apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
        apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
        apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
        apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
        GdxHelper.isEditor();
    }

    /**
     * Runs reflective commands first, then may open a debug exercise. The "refrehsList" action
     * must keep the same spelling as the command button written in processResponse.
     */
    @Override
    public void processRequest(HttpRequest request) throws IOException
    {
        HTMLReflectHelper.handleCommand(this, request);
        final Sentence debugSentence = request.findItemByHash("openScreen", list);
        if(debugSentence != null)
        {
            apiPlayerApi.startDebugSentenceExercises(debugSentence);
        }
        if(StringHelper.isEqual(request.getAction() , "refrehsList"))
        {
            // Clears the flat list and the per-difficulty map, so both are regenerated.
            list.clear();
            map.clear();
        }
    }

    @Override
    public void processResponse(HttpResponse res, HtmlWriter writer) throws IOException
    {
        writer.writeCommands(true , "refresh" , "refrehsList");
        // With 10 exercises per type, each difficulty takes up to 50 source sentences, so at most
        // 10 exercises are generated for it.
        if(map.isEmpty())
            for (ExercisesDifficuly diff: ExercisesDifficuly.values())
        {
            ArrayList<Sentence> exerciesesSenteces = generateExerciesesSenteces(diff, 10);
            map.put(diff, exerciesesSenteces);
            IArrayUtils.addAllIterable(list, exerciesesSenteces);
        }

        for (ExercisesDifficuly diff: ExercisesDifficuly.values())
        {
            Sentence[] sentences = getSentences(diff);
            ArrayList<Sentence> senteces = map.get(diff);


            // The header count is the number of source sentences for the difficulty, while the
            // table lists only the generated exercises.
            writer.writeHeader(diff.name() + ":" + sentences.length);
            writer.objectTable(senteces, "id", "chinese", "chineseExercise", "type", "chineseAdditional", "openScreen");
        }
    }


    /**
     * Any value not matched by the switch leaves the result null.
     */
    public Sentence[] getSentences(ExercisesDifficuly diff)
    {
        Sentence[] res = null;
        switch (diff)
        {
            case  begginer :
                res = (Sentence[]) apiWordsDatabaseApi.DictionaryRes.sentenceBegginer1.getContent();
                break;
            case   intermediate :
                res = (Sentence[])  apiWordsDatabaseApi.DictionaryRes.sentenceIntermediate2.getContent();
                break;
            case   advanced :
                res = (Sentence[]) apiWordsDatabaseApi.DictionaryRes.sentenceAdvanced3.getContent();
                break;
        }
        return res;
    }

    /** генерирует упражнения из предложений заданной сложности */
    public ArrayList<Sentence> generateExerciesesSenteces(ExercisesDifficuly mode, int exercisesPerType)
    {
        Sentence[] sentences = getSentences(mode);
        GdxHelper.isEditor();

        // The range ends at exercisesPerType * 5 because each exercise is drawn from a block of
        // five sentences. For example, 10 gives up to 50 sentences and 10 blocks.
        ArrayList<Sentence> sentencePlain = ArrayUtils.collectRange(sentences, ArrayUtils.nonNullAction, 0, exercisesPerType * 5);
        final ArrayList<DictionaryWord> wordsForSentences = apiStatisticsWordsApi.getUserInteractedWordsForExecrisesWordsList(sentencePlain);
        ArrayUtils.shuffleWith(wordsForSentences, CalcUtils.random);

        ArrayList<Sentence> res = LangHelper.newEmptyArrayList();
        ObjectIntMap<DictionaryWord> wordsCountStatistics = PoolLv2.get(ObjectIntMap.class);

        ArrayList<SentenceQuestType> types = LangHelper.newEmptyArrayList();

        GdxHelper.isEditor();
        // The cast truncates, so exercisesPerType 10 adds 3 typePinyin entries and 5 adds only 1;
        // 10 chooseSymbols entries follow.
        ArrayUtils.addRepeated(types, SentenceQuestType.typePinyin, (int) (exercisesPerType * 0.3f));
        ArrayUtils.addRepeated(types, SentenceQuestType.chooseSymbols, exercisesPerType);

        // первым всегда идёт выбор иероглифов
        if(!LangHelper.equalsNullSafe(IArrayUtils.firstElementOfList(types), SentenceQuestType.chooseSymbols))
        {
            // Whenever typePinyin was added, it heads the list, so the first chooseSymbols is
            // moved to the front: [chooseSymbols, typePinyin x3, chooseSymbols x9]. If the list is
            // empty, remove does nothing and add inserts one chooseSymbols.
            types.remove(SentenceQuestType.chooseSymbols);
            types.add(0, SentenceQuestType.chooseSymbols);
        }

        int wordsPerSentence = 3;

        switch (mode)
        {
            case begginer:
                wordsPerSentence = 3;
                break;
            case intermediate:
                wordsPerSentence = 4;
                break;
            case advanced:
                wordsPerSentence = 4;
                break;

        }

        // Each block of up to five sentences yields at most one exercise. Once types runs out,
        // chooseSymbols is used; with 13 types and 10 blocks, the last three types are never
        // taken.
        while (!sentencePlain.isEmpty())
        {
            ArrayList<Sentence> five = ArrayUtils.takeAndRemove(sentencePlain, 5);
            SentenceQuestType next = ArrayUtils.removeFirst(types);

            if(next == null)
                next = SentenceQuestType.chooseSymbols;

            // Null when no sentence in the block contains any of the user's words, so a block can
            // add nothing.
            final Sentence generatedExercise = generateExercise(five, wordsForSentences, wordsCountStatistics, next, wordsPerSentence);
            if(generatedExercise != null)
                res.add(generatedExercise);
            PoolLv1.release(five);
        }

        PoolLv1.release(wordsForSentences);
        PoolLv1.release(types);
        PoolLv1.release(sentencePlain);
        return res;
    }

    /**
     * Builds the word list from the sentence's own single symbols, shuffled and deduplicated,
     * keeping six. It passes no statistics map and masks at least four words.
     */
    public Sentence _testGenerateExercise(Sentence sentence, SentenceQuestType type)
    {
        ArrayList<DictionaryWord> wordsList = LangHelper.newEmptyArrayList();
        apiWordsDatabaseApi.splitToSingleSymbols(sentence.getChinese(), wordsList, null, true, true, false);
        ArrayUtils.shuffle(wordsList);
        ArrayUtils.removeDuplicates(wordsList);
        ArrayUtils.keepRange(wordsList, 0, 6);

        ArrayList<Sentence> sentences = LangHelper.asArrayList(sentence);
        final Sentence exercise = generateExercise(sentences, wordsList, null, type, 4);

        PoolLv1.release(sentences);
        PoolLv1.release(wordsList);
        return  exercise;
    }

    /**
     * Создаёт упражнение из предложения, содержащего больше всего слов пользователя
     * @return упражнение или null, если ни одно предложение не содержит слов пользователя
     */
    private Sentence generateExercise(ArrayList<Sentence> sentences,
                                     ArrayList<DictionaryWord> userInteractedWords,
                                     ObjectIntMap<DictionaryWord> wordsCountStatistics,
                                     SentenceQuestType type,
                                     int wordsPerSentence)
    {
        // Filter short sentences for 4:3 screen ratio
        if(ScreenHelper.ScreenRatio.SCREEN_RATIO_4x3.is())
        {
            // On 4:3 screens only sentences passing both length filters stay candidates, which
            // removes items from the caller's list.
            ArrayUtils.keepIfBoth(sentences, shortChineseFilter, shortEnglishFilter);
        }

        // Get best candidate sentence
        final ObjectIntMap<Sentence> sMap = getWordsInSentencesStatistics(sentences, userInteractedWords);
        // Only sentences containing at least one word get an entry, so a null or zero result means
        // no candidate matched.
        Sentence bestCandidate = ArrayUtilsGDX.maxKey(sMap);
        if(bestCandidate == null || sMap.get(bestCandidate, 0) == 0)
        {
            return  null;
        }

        final Sentence res = new Sentence();
        // setupExercieWords writes its fields on res, so the source sentence keeps its own Chinese
        // text and fields.
        ReflectHelper.copyFields(bestCandidate, res);
        res.lection = bestCandidate.lection;
        res.type = type;

        // Freed only after bestCandidate's count has been read.
        PoolLv2.free(sMap);

        // Generate exercise content, by SentenceQuestType ordinal
        wordsPerSentence = Math.max(3, wordsPerSentence);
        // Ordinals 2 and 3 mask words; any other ordinal except 1 yields a copy with no masking.
        // Ordinal 1 calls failNotAllowedEmpty, and if that returns, throw null raises a
        // NullPointerException.
        switch (type.ordinal())
        {
            case 1:
                LangHelper.failNotAllowedEmpty();
                throw null;

            case 2:
                ArrayList<DictionaryWord> wordsInSentence = setupExercieWords(res, wordsPerSentence, userInteractedWords);
                // Counts how often each masked word was used across the whole generation run.
                ArrayUtilsGDX.incrementAll(wordsCountStatistics, wordsInSentence);
                PoolLv1.release(wordsInSentence);
                break;

            case 3:
                wordsInSentence = setupExercieWords(res, wordsPerSentence, userInteractedWords);

                ArrayUtilsGDX.incrementAll(wordsCountStatistics, wordsInSentence);
                PoolLv1.release(wordsInSentence);
                break;
        }

        res.generated = true;
        return res;
    }

    /**
     * Returns false when the editor skip flag is set or generateTo is null. Otherwise it rewrites
     * generateTo in place with exercises interleaved.
     */
    public boolean addGenerateExercies(ArrayList<Sentence> generateTo, LectionSettings settings)
    {

        if(GdxHelper.isEditor() && skipGenerateExercise.getValue())
        {
            return false;
        }

        if(GdxHelper.isRelease())
            debugModeType = null;


        if(Application.ApplicationType.iOS == Gdx.app.getType())
        {
            debugModeType = null;
        }

        if(generateTo != null )
        {
            // The block estimate size / 5 + 1 is passed as the seed. For example, 12 sentences
            // give 3.
            final ArrayList<SentenceQuestType> types = getExercisesTypes(generateTo.size() / 5 + 1, settings.getLectionPassCount(true));
            int lockSize = 5;

            if(debugModeType != null)
            {
                types.clear();
                ArrayUtils.addRepeated(types ,  debugModeType, generateTo.size());
                // Block size 1 makes each sentence its own block, so with one type per sentence
                // every sentence can get an exercise.
                lockSize = 1;
            }

            final int typesCount =  types.size();

            // Requests twice as many words as there are types.
            final ArrayList<DictionaryWord> userInteractedWordsForExecrisesWordsList = apiStatisticsWordsApi.getUserInteractedWordsForExecrisesWordsList(generateTo,  typesCount * 2);

            // Base for exercise ids. For example, pass count 2 gives 3000, and an id of 1234
            // becomes 234 + 3000 = 3234.
            int shuffle = (settings.getLectionPassCount(false) + 1) * 1000;
            ArrayUtils.shuffle(userInteractedWordsForExecrisesWordsList);
            // lockSize is received as patternSeed and used there as the block size.
            _generateExercises(generateTo , types , userInteractedWordsForExecrisesWordsList, lockSize, shuffle);

            return true;
        }
        return false;
    }

    /**
     * Pass count 0 yields a single chooseSymbols. Counts 1 to 4 call pickWeighted, where the
     * chooseSymbols weight falls (0.7, 0.5, 0.3, 0.1) and the typePinyin weight rises (0.31, 0.51,
     * 0.71, 0.91). Any other count leaves the list empty, so no exercises are added.
     */
    private ArrayList<SentenceQuestType> getExercisesTypes(int patternSeed, int lectionCount)
    {
        // Order must match the weight arrays below: the first weight is for chooseSymbols, the
        // second for typePinyin.
        final SentenceQuestType[] types = {SentenceQuestType.chooseSymbols,   SentenceQuestType.typePinyin};

        ArrayList<SentenceQuestType> resList = LangHelper.newEmptyArrayList();
        switch (lectionCount)
        {
            case 0:
                resList.add(SentenceQuestType.chooseSymbols);
                break;
            case 1:
                CalcUtils.pickWeighted(types, new float[]{0.7f, 0.51f - 0.2f}, resList, patternSeed);
                break;
            case 2:
                CalcUtils.pickWeighted(types , new float[]{0.3f + 0.2f, 0.71f - 0.2f}, resList, patternSeed);
                break;
            case 3:
                CalcUtils.pickWeighted(types , new float[]{0.1f + 0.2f, 0.71f}, resList, patternSeed);
                break;
            case 4:
                CalcUtils.pickWeighted(types , new float[]{0.1f, 0.91f}, resList, patternSeed);
                break;

        }


        return resList;
    }


    public static final EachElementAction<Sentence> shortChineseFilter = new EachElementAction<Sentence>()
    {
        @Override
        public boolean run(Sentence element, int index)
        {
            // Counts only characters matching charFilter, allowing at most 22.
            return StringHelper.countMatching(StringHelper.charFilter, element.getChinese()) <= 22;
        }
    };

    public static final EachElementAction<Sentence> shortEnglishFilter = new EachElementAction<Sentence>()
    {
        @Override
        public boolean run(Sentence element, int index)
        {
            return element.english.length() <= 90;
        }
    };

    /**
     * Takes ownership of types and userInteractedWords and releases both at the end. generateFrom
     * ends holding each block's sentences, each block followed by the exercise drawn from it.
     */
    private void _generateExercises(ArrayList<Sentence> generateFrom,
                                    ArrayList<SentenceQuestType> types,
                                    ArrayList<DictionaryWord> userInteractedWords,
                                    int patternSeed,
                                    int shuffle)
    {
        ArrayList<Sentence> res = LangHelper.newEmptyArrayList();
        final ObjectIntMap<DictionaryWord> wordsCountStatistics = PoolLv2.get(ObjectIntMap.class);
        // Sentences matched by COMPLETED_EXERCISE_FILTER are dropped before blocking, so they are
        // not carried over into the rebuilt list.
        ArrayUtils.removeWhere(generateFrom, Sentence.COMPLETED_EXERCISE_FILTER);
        while (!generateFrom.isEmpty())
        {
            final ArrayList<Sentence> sentences = ArrayUtils.takeAndRemove(generateFrom, patternSeed);
            final SentenceQuestType type = ArrayUtils.removeFirst(types);
            // A copy is passed because generateExercise may drop items from its list on 4:3
            // screens, while the full block must still be appended.
            final ArrayList<Sentence> shortList = ArrayUtils.copyOf(sentences);
            Sentence exerciseItem = null;
            if(type != null)
            {
                exerciseItem = generateExercise(shortList, userInteractedWords, wordsCountStatistics, type, 4);
                if(exerciseItem != null)
                    exerciseItem.setId(  exerciseItem.getId() % 1000 + shuffle);
            }
            IArrayUtils.addAllIterable(res , sentences);
            if(exerciseItem != null)
                res.add(exerciseItem);
            PoolLv1.release(sentences);
            PoolLv1.release(shortList);
        }
        PoolLv2.free(wordsCountStatistics);
        PoolLv1.release(types);
        // The loop has emptied generateFrom, so this refills it with the interleaved result.
        IArrayUtils.addAllIterable(generateFrom, res);
        PoolLv1.release(res);
        PoolLv1.release(userInteractedWords);
    }

    /** количество слов пользователя, содержащихся в каждом предложении */
    private ObjectIntMap<Sentence> getWordsInSentencesStatistics(ArrayList<Sentence> sentences, ArrayList<DictionaryWord> words)
    {
        // Each sentence's value is the number of listed words it contains. A sentence containing
        // two of them gets 2, and one containing none gets no entry.
        final ObjectIntMap<Sentence> res = PoolLv2.get(ObjectIntMap.class);
        for (Sentence sentence : sentences )
        {
            for (DictionaryWord word : words )
            {
                if(sentence.contains(word))
                {
                    res.getAndIncrement(sentence, 0, 1);
                }
            }
        }

        return res;
    }

    /**
     * Masks words in list order and stops after skipSish of them. Every occurrence of a word is
     * replaced by one '#' per character. Because the text changes as it goes, a later word
     * overlapping an already masked one no longer matches.
     */
    private ArrayList<DictionaryWord> setupExercieWords(Sentence sentence, int skipSish, ArrayList<DictionaryWord> userInteractedWords)
    {
        final ArrayList<DictionaryWord> resChineseAdditional = LangHelper.newEmptyArrayList();

        String chineseExercise = sentence.getChinese();

        int i = 0;

        for (DictionaryWord word : userInteractedWords)
        {
            if (!chineseExercise.contains(word.Key)) continue;

            String symbol = word.Key;
            chineseExercise = chineseExercise.replace(symbol, StringHelper.repeat("#", symbol.length()));
            resChineseAdditional.add(word);
            i++;
            // i counts only matched words, so with skipSish 4 at most four words are masked and
            // returned.
            if(i == skipSish)
                break;
        }

        // The masked words' keys are joined with commas in masking order to form the answer list.
        final ArrayList<String> words = ArrayUtils.mapToList(resChineseAdditional, DictionaryWord.keySelector);
        StringBuildHelper sb = StringBuildHelper.obtain();
        sb.appendJoined(words, ",");

        sentence.chineseAdditional = sb.toString();
        PoolLv1.release(words);

        sentence.chineseExercise = chineseExercise;
        return resChineseAdditional;
    }
}
