/*
 * Runs on the background executor. It looks up variants for the typed pinyin using the model's
 * words and pinyin map with a STARTS_WITH match and a limit of 200, removes duplicate keys, and
 * sorts the rest by frequency, HSK level, key length and id. It can then put matching lection
 * words in front and post the list to the render thread, which replaces the model's variants and
 * refreshes the UI. Cancellation is checked between steps and inside the sort, and a cancelled
 * task posts nothing.
 */
package com.belraren.gen.classes.keyboard.actionModel;

import com.badlogic.gdx.Gdx;
import com.common.debug.DebugUtils;
import com.belraren.NamedRunnable;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.model.DictionaryWord;

import common.gdx.GdxHelper;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * a task that updates variants
 */
public class FilterVariantsTask extends NamedRunnable {

    public final CharEnterKeyboardTypePinyinActionModel model;
    public final String pinyin;
    /**
     * Set from the model's editorMode.
     */
    public final boolean includeLection;

    public FilterVariantsTask(CharEnterKeyboardTypePinyinActionModel model, String name, String pinyin, boolean includeLection) {
        super(name);
        this.model = model;
        this.pinyin = pinyin;
        this.includeLection = includeLection;
    }

    @Override
    public void run() {
        // A model whose words have been released, for example by reset, gets no search.
        if (model.dictionaryWords == null) return;

        if(isCancel()) return;

        // Filled here, off the render thread; the model's list, which the UI reads, takes it over
        // on the render thread at the end.
        final ArrayList<DictionaryWord> variants = new ArrayList<>();

        DebugUtils.startJob("getKeyboardEnterTextData " +   pinyin  );
        PinyinTextInputData.getInstance().getKeyboardEnterTextDataByVariant(
                model.pinyinToSentences ,
                model.dictionaryWords,
                pinyin,
                variants,
                Operation.STARTS_WITH ,
                200
        );
        DebugUtils.endJobLogged("getKeyboardEnterTextData " +   pinyin  );

        if (isCancel()) return;

        System.out.println("KeyboardTypePinyinActionModel.filterVariants "+hashCode()+" "+ pinyin +" chineseSymbolsVariants "+ variants.size() +" words "+ model.dictionaryWords.size());

        // The cancellable comparator comes first, so a cancelled task aborts a long sort with
        // CancelSortException. The remaining comparators break ties in the order listed.
        Comparator<DictionaryWord> comparator = new ArrayUtils.ChainComparator<>(
                ArrayUtils.cancellableComparator(this) ,
                DictionaryWord.hanziFrequencyComparator,
                DictionaryWord.hskComparator,
                DictionaryWord.keyLengthComparator,
                DictionaryWord.idComparator
        );

        DebugUtils.startJob("getKeyboardEnterTextData sort "+   pinyin   );
        // Duplicates by key are removed before sorting, so the sort does less work.
        ArrayUtils.removeDuplicatesBy( variants, DictionaryWord.keyComparator  );

        try {
            ArrayUtils.sortWith(variants, comparator );
        } catch (ArrayUtils.CancelSortException e1) {
            return;
        }

        DebugUtils.endJobLogged("getKeyboardEnterTextData sort "+   pinyin   );


        // The label lets a cancelled sort of lection words leave the block without merging; the
        // cancel check after the block then ends the task.
        lection:
        if (includeLection) {
            // words of the lection are only added on desktop and when few variants were found
            if (GdxHelper.isDesktop() && IArrayUtils.sizeOf(variants) < 10) {
                ArrayList<DictionaryWord> lectionWords = LectionsStudyProgressApi.getInstance().getLectionSubSentenceWords( pinyin);
                if (!isCancel() && lectionWords != null) {
                    System.out.println("CharEnterKeyboardTypePinyinActionModel.findInEnglish " + pinyin);
                    // The English lookup runs only for text longer than 3 characters, so "ni"
                    // skips it and "zhong" runs it.
                    if (pinyin.length() > 3) {
                        model.wordsDatabase.findInEnglish(pinyin, lectionWords);
                    }
                    if (!isCancel()) {
                        if (!ArrayUtils.isNullOrEmptyCollection(lectionWords)) {
                            try {
                                ArrayUtils.sortWith(lectionWords, comparator);
                            } catch (ArrayUtils.CancelSortException e2) {
                                break lection;
                            }
                            // Inserting at index 0 places the lection words before the dictionary
                            // variants.
                            variants.addAll(0, lectionWords);
                            ArrayUtils.removeDuplicatesBy(variants, DictionaryWord.keyComparator);
                        }
                        LangHelper.releaseLists(lectionWords);
                    }
                }
            }

        }


        if (isCancel()) return;
        // The filled list is handed to the render thread, which is where the model's list is
        // replaced.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // reset cancels the task before it frees the model's lists
                if (isCancel()) return;
                model.chineseSymbolVariants.clear();
                model.chineseSymbolVariants.addAll(variants);
                model.refreshLinkedUi();
            }
        });
    }

}
