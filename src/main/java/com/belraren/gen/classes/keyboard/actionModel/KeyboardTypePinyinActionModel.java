/*
 * Extends the base model so that chosen words accumulate in selectedWords, and their keys are
 * joined into selectedText. After each commit, init points nextCorrectSymbol at the sentence
 * symbol at index selectedWords.size(). When no wordSelectedListener is set and the selected keys
 * match the sentence's symbols, it switches to completed mode. That mode copies all the symbols
 * into the selection and blocks further commits.
 */
package com.belraren.gen.classes.keyboard.actionModel;

import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Holder;
import com.belraren.StringHolder;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.utils.StringBuildHelper;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

/**
 * for keyboard displayed as a Panel
 * that handles typing text in an EditText
 */
@InstanceCreate
public class KeyboardTypePinyinActionModel   extends CharEnterKeyboardTypePinyinActionModel {


    public ArrayList<DictionaryWord> selectedWords;
    @Deprecated
    public StringHolder selectedText;

    public KeyboardTypePinyinActionModel() {

    }

    /**
     * Holds the most recently committed word.
     */
    public final Holder<DictionaryWord> selectedWordHolder = new Holder<>();


    @Override
    public void link(Sentence value) {
        super.link(value);
        selectedWords = PoolLv2.list();
        selectedText = PoolLv2.get(StringHolder.class);
        refreshExerciseMode();
        // init reads selectedWords.size(), so it must run after the list is borrowed above.
        init();
    }

    @Override
    public void updateCompletion(boolean completeMode){
        super.updateCompletion(completeMode);
        if (completeMode) {
            // Completing fills the selection with every symbol of the sentence and shows their
            // keys.
            ArrayUtils.copyList(dictionaryWords, selectedWords);
            updateSelectedText();
        } else {
            selectedText.clear();
            typedTextHolder.clear();
            selectedWords.clear();
        }
    }

    @Override
    public void commitWord(DictionaryWord variant) {
        if (isCompletedMode()) {
            return;
        }
        if (selectedWords != null) {

            // The builder is cleared and the next symbol is chosen before the input path runs
            // again, so the exact-match check there compares against the new symbol.
            selectedWords.add(variant);
            typedTextBuilder.clear();


            updateSelectedText();

            init();
            // Runs the input path with a delete on the emptied builder, which notifies
            // textChangedListener and refreshes the display and the search for the cleared text.
            textInputListener.call(null);

            selectedWordHolder.setValue(variant);
            if (wordSelectedListener!=null) {
                wordSelectedListener.call(variant);
            } else if (  ArrayUtils.equalsBy( dictionaryWords, selectedWords, DictionaryWord.keyComparator) ) {
                updateCompletion(true);
            }
        }
    }


    /**
     * sets the symbol of the sentence that is expected next
     */
    public final void init() {
        // Example: with 2 words selected, nextIndex is 2 and the sentence's third symbol becomes
        // the next expected one.
        WordsDatabaseApi wordsDb = WordsDatabaseApi.getInstance();
        ArrayList<DictionaryWord> arr = LangHelper.newEmptyArrayList();
        wordsDb.splitToSingleSymbols(getValue().getChinese(), arr, true, true);
        final int  nextIndex = selectedWords.size();

        setNextSymbol( ArrayUtils.getAt(nextIndex, arr) );
        // The temporary split list is returned to its pool once the symbol is taken.
        PoolLv1.release(arr);

    }

    /**
     * Rebuilds selectedText from the keys of all the selected words, in the order they were
     * selected.
     */
    public final void updateSelectedText  (){

        StringBuildHelper helper = StringBuildHelper.acquire();
        for (DictionaryWord k : selectedWords ) {
            helper.appendSequence(k.Key);
        }
        selectedText.setValue(helper.toString() );
    }





    @Override
    public void reset(){
        // super.reset runs first, so the filter task is cancelled before the lists of this class
        // are freed.
        super.reset();
        selectedWordHolder.reset();
        selectedWords = PoolLv2.free(selectedWords);
        selectedText = PoolLv2.free(selectedText);
    }

}
