/*
 * Collects pinyin typed on the keyboard, keeps a shortened copy for display, and either commits
 * the expected next symbol when the typed text equals its pinyin or hands the text to a background
 * FilterVariantsTask that fills chineseSymbolVariants. link borrows pooled lists and holders and
 * splits the sentence into single symbols. reset cancels any running task and returns those
 * objects to the pool, so link must come before any input. Only one filter task is tracked at a
 * time, because each new task cancels the previous one. UI updates are posted to the render thread
 * through refreshRunnable.
 */
package com.belraren.gen.classes.keyboard.actionModel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.NamedRunnable;
import com.belraren.StringHolder;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.gen.classes.combine.ActionModel;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.utils.StringBuildHelper;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * logic for user entered characters using pinyin
 */
public class CharEnterKeyboardTypePinyinActionModel extends ActionModel implements Pool.Poolable {
    /**
     * Letters are listed in the order of the three rows of a QWERTY layout.
     */
    public static final String[] keyboardLetters = {
            "q", "w", "e", "r", "t", "y", "u", "i", "o", "p",
            "a", "s", "d", "f", "g", "h", "j", "k", "l",
            "z", "x", "c", "v", "b", "n", "m"
    };

	/**
	 * texts that given input text can be mapped to
	 */
    public ArrayList<DictionaryWord> dictionaryWords;
    /**
     * When set, typed pinyin that equals its Pinyin exactly is committed at once instead of
     * starting a variant search.
     */
    public DictionaryWord nextCorrectSymbol;
    /**
     * Passed to each filter task as includeLection.
     */
    public boolean editorMode;

    /**
     * Holds all typed pinyin, capped at 10000 characters by the input listener.
     */
    public StringBuildHelper typedTextBuilder;
    /**
     * Holds the displayed text: the typed pinyin, or for more than 15 characters its last 15
     * characters prefixed with "...".
     */
    public StringHolder typedTextHolder;
    public ArrayList<DictionaryWord> chineseSymbolVariants;
    public Callable.CP<String> textChangedListener;
    public Callable.CP<DictionaryWord> wordSelectedListener;
    public WordsDatabaseApi wordsDatabase;
    /**
     * The task that was started last; cancelling it is what keeps its results from being posted.
     */
    public NamedRunnable currentPrepareTask;
    public Runnable refreshRunnable = null;
    /**
     * Null until loadDictionary sets it; the filter task passes it to the lookup.
     */
    public HashMap<String, ArrayList<DictionaryWord>> pinyinToSentences;
    /**
     * Delegates to commitWord, so a subclass override of commitWord is the one that runs.
     */
    public final Callable.CP<DictionaryWord> wordCommitListener = new Callable.CP<DictionaryWord>() {

        @Override
        public void call(DictionaryWord p) {
            commitWord(p);
        }
    };
    public CharEnterKeyboardTypePinyinActionModel() {
        wordsDatabase = WordsDatabaseApi.getInstance();
    }

    @Override
    public void link(Sentence value) {
        super.link(value);
        chineseSymbolVariants = PoolLv2.list();
        dictionaryWords = PoolLv2.list();
        typedTextHolder = PoolLv2.get(StringHolder.class);
        typedTextBuilder = PoolLv2.get(StringBuildHelper.class);

        // Until loadDictionary replaces it, the filter searches only the symbols of the linked
        // sentence.
        wordsDatabase.splitToSingleSymbols(value.getChinese(),   dictionaryWords , true, true  );
    }

    public final void cancelPrepareTask() {
        if (currentPrepareTask != null) {
            currentPrepareTask.cancel();
            System.out.println("CharEnterKeyboardTypePinyinActionModel cancel " +   currentPrepareTask.hashCode()   );
            currentPrepareTask = null;
        }
    }

    /**
     * Posts refreshRunnable to the render thread. It does nothing while refreshRunnable is null.
     */
    public final void refreshLinkedUi() {
        System.out.println("CharEnterKeyboardTypePinyinActionModel.refreshVariantsSymbolsLinkedUi(1) "  );

        if (refreshRunnable != null) {
            System.out.println("CharEnterKeyboardTypePinyinActionModel.refreshVariantsSymbolsLinkedUi(2) "  );
            Gdx.app.postRunnable(refreshRunnable);
        }

    }


    /**
     * The null checks cover calls made before link has borrowed the pooled fields.
     */
    public void clearInput() {
        if (typedTextBuilder != null)
            typedTextBuilder.clear();

        if (typedTextHolder != null)
            typedTextHolder.clear();

        if (chineseSymbolVariants != null)
            chineseSymbolVariants.clear();

        refreshLinkedUi();

    }


    /**
     * A null variant means delete, and one character is removed from the tail; any other variant
     * is appended, followed by the builder's separator when one is set. Input is ignored entirely
     * in completed mode.
     */
    public final Callable.CP<String> textInputListener = new Callable.CP<String>() {
        @Override
        public void call(String variant) {
        if (isCompletedMode()) return;

        if (textChangedListener != null) {
            textChangedListener.call(variant);
        }

        if (variant == null) {
            typedTextBuilder.removeTail(1);
        } else {
            typedTextBuilder.builder.append(variant);
            Object separator = typedTextBuilder.separator;
            if (separator != null) {
                typedTextBuilder.builder.append(separator);
            }
        }

        while (typedTextBuilder.builder.length > 10000) {
            typedTextBuilder.deleteFirstChar();
        }

        String allPinyinText = typedTextBuilder.toString();

        // Example: with 18 characters typed, the first 3 are dropped, "..." is prepended and the
        // holder takes that text. The builder is then restored from allPinyinText, so later input
        // still extends the full text.
        if (typedTextBuilder.length() > 15) {
            while (typedTextBuilder.builder.length > 15) {
                typedTextBuilder.deleteFirstChar();
            }
            typedTextBuilder.builder.insert(0, "...");
            typedTextHolder.setText(typedTextBuilder);
            typedTextBuilder.setContent(allPinyinText);
        } else {
            typedTextHolder.setText(typedTextBuilder.builder);
        }

        if (nextCorrectSymbol != null) {
            System.out.println("CharEnterKeyboardTypePinyinActionModel.allPinyinText >" + allPinyinText + "< vs >" + nextCorrectSymbol.Pinyin + "<");
            System.out.println("CharEnterKeyboardTypePinyinActionModel.nextCorrectSymbol " + nextCorrectSymbol);
            // An exact match cancels the pending search first, so variants for the old text are
            // not posted after the commit.
            if (allPinyinText.equals(nextCorrectSymbol.Pinyin)) {
                cancelPrepareTask();
                commitWord(nextCorrectSymbol);
                return;
            }
        }
        prepeareChineseCharactersForTypedPinyin(editorMode, allPinyinText);
        }
    };


    /**
     * starts a background task that fills the variants for the typed pinyin
     */
    private void prepeareChineseCharactersForTypedPinyin(boolean simpleVersion, String pinyinTextVar) {

        System.out.println("prepeareChineseCharactersForTypedPinyin() "+pinyinTextVar);

        // Only the newest task may post variants; a cancelled task returns at its next isCancel
        // check.
        cancelPrepareTask();

        NamedRunnable newTask = new FilterVariantsTask(this , "KeyboardPanel.filterVariants", pinyinTextVar, simpleVersion);

        currentPrepareTask = newTask;
        System.out.println("CharEnterKeyboardTypePinyinActionModel create currentPrepeareCharactersTask " + newTask.hashCode());

        // Tasks go to a single shared executor rather than the render thread.
        LangHelper.backupSingleExecutor.executeNamed(newTask);
    }

    /**
     * A list that is one of the database's dictionaries is only dropped, not freed, because the
     * model does not own it.
     */
    public final void releaseWords() {
        if (!  wordsDatabase.isDictionary(dictionaryWords))
            dictionaryWords = PoolLv2.free(dictionaryWords);
        else
            dictionaryWords =  null ;

        pinyinToSentences = null ;
    }

    public void setNextSymbol(DictionaryWord nextCorrect){
        System.out.println("KeyboardPanel.setNextSymbol() "+nextCorrect);
        nextCorrectSymbol = nextCorrect;
    }

    /**
     * load default user's level dictionary
     */
    public void loadDictionary() {

        // The current list is released before the library is assigned, so a pooled list is not
        // lost.
        releaseWords();

        dictionaryWords =  wordsDatabase.getLibraray( 1  );
        pinyinToSentences = PinyinTextInputData.getInstance().pinyinToSentenceMapWithLength1;

    }

    /**
     * Notifies the listener first and then clears the typed text and its display copy.
     */
    public void commitWord(DictionaryWord variant) {
        wordSelectedListener.call(variant);

        typedTextBuilder.clear();
        typedTextHolder.clear();
    }

    @Override
    public void reset() {
        super.reset();
        // The task is cancelled before the lists are freed; its posted runnable checks isCancel
        // and does not touch them afterwards.
        cancelPrepareTask();
        releaseWords();
        chineseSymbolVariants = PoolLv2.free(chineseSymbolVariants);
        typedTextBuilder = PoolLv2.free(typedTextBuilder);
        typedTextHolder = PoolLv2.free(typedTextHolder);
        refreshRunnable = null;
        wordSelectedListener = null;
        nextCorrectSymbol = null;
        textChangedListener = null;
    }
}
