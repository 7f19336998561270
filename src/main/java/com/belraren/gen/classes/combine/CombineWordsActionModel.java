/*
 * Holds the state of one combine-sentence exercise for a Sentence. link splits the full sentence
 * and its exercise text into symbol lists and marks each top slot as shown or hidden. It gathers
 * the hidden answers plus extra symbols from chineseAdditional into a shuffled bottom list, and
 * gives each top and bottom symbol an EnumHolder for its display mode. CombineWordsApi changes
 * those holders as words are clicked. reset returns every pooled list and array to PoolLv2, so
 * link must run again before reuse.
 */
package com.belraren.gen.classes.combine;

import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.EnumHolder;
import com.belraren.Holder;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.app.App;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.LangHelper;
import common.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
public class CombineWordsActionModel extends ActionModel {
    /**
     * Display states of a slot in the sentence row. CombineWordsApi moves a hidden slot from
     * initial_hide to initial_hide_selected, then possibly select_wrong, then select_correct and
     * finally set_select_correct.
     */
    public enum CombineTopSymbolMode {
        initial_hide_selected, initial_hide, select_correct, select_wrong, set_select_correct, initial_normal, showWhenAllComplete, 
    }

    public enum CombineBottomSymbolMode {
        initial_show_disabled, initial_show, hide_correct, select_wrong
    }

    public ArrayList<DictionaryWord> topWords;
    public ArrayList<DictionaryWord> bottomWords;
    public EnumHolder<CombineTopSymbolMode>[] topHolders;
    public EnumHolder<CombineBottomSymbolMode>[] bottomHolders;
    public ArrayList<DictionaryWord> answerWords;

    /**
     * Receives the clicked bottom item and its list index. The index matches bottomHolders because
     * both are built from bottomWords in the same order.
     */
    public final EachElementAction bottomWordClickAction = new EachElementAction() {
        @Override
        public boolean run(Object element, int index) {
            DictionaryWord dictionaryWord = (DictionaryWord) element;
            App.findApi(CombineWordsApi.class).bottomWordsClicked(CombineWordsActionModel.this, dictionaryWord, index);
            return false;
        }
    };

    /**
     * The slot filled by the latest correct click; it is demoted to set_select_correct when the
     * next slot is filled, and cleared in reset.
     */
    public EnumHolder<CombineTopSymbolMode> selectedTopHolder = null; 

    @Override
    public void link(Sentence abstractDictionaryWord) {
        super.link(abstractDictionaryWord);
        topWords = PoolLv2.list();
        bottomWords = PoolLv2.list();
        answerWords = PoolLv2.list();
        refreshExerciseMode();
        WordsDatabaseApi api = WordsDatabaseApi.getInstance();
        api.splitToSingleSymbols(abstractDictionaryWord.getChinese(), answerWords, true);
        CombineBottomSymbolMode bottomMode = CombineBottomSymbolMode.initial_show;
        // A completed exercise shows the full answer. No top slot is hidden, so bottomWords gets
        // only the additional symbols, and all of them start disabled.
        if (isCompletedMode()) {
            IArrayUtils.addAllList(topWords, answerWords);
            bottomMode = CombineBottomSymbolMode.initial_show_disabled;
        } else {
            api.splitToSingleSymbols(abstractDictionaryWord.getChineseExercise(), topWords, true);
        }
        int len = abstractDictionaryWord.getChineseExercise().length();
        topHolders = LinkHelper.obtainFromPool(EnumHolder.class, PoolLv2.fromPool, topWords.size());
        for (EnumHolder<?> h : topHolders) {
            h.notifyOnSameStateSet = true;
        }
        // the first hidden symbol starts selected
        boolean notHide2 = true;
        for (int i = 0, len2 = topHolders.length; i < len2; i++) {
            // topWords and answerWords are read by the same index, so the exercise text must split
            // into no more symbols than the answer.
            Holder topHolder = (Holder) topHolders[i];
            DictionaryWord t = topWords.get(i);
            DictionaryWord answerWord = answerWords.get(i);
            // A "#" symbol marks a hidden slot, and its answer symbol goes to the bottom list.
            // With hidden slots at 1 and 3, slot 1 becomes initial_hide_selected and slot 3
            // becomes initial_hide.
            if ("#".equals(t.Key)) {
                bottomWords.add(answerWord);
                topHolder.setValue(notHide2?CombineTopSymbolMode.initial_hide_selected:CombineTopSymbolMode.initial_hide);
                notHide2 = false;
            } else {
                topHolder.setValue(CombineTopSymbolMode.initial_normal);
            }
        }
        {
            List<DictionaryWord> ans2 = LangHelper.newEmptyArrayList();
            // Extra symbols are added only if not already present, so a symbol that is both an
            // answer and an extra appears once. Answers repeated in the sentence are all kept.
            api.splitToSingleSymbols(abstractDictionaryWord.chineseAdditional != null?abstractDictionaryWord.chineseAdditional:"", ans2, true, true);
            for (DictionaryWord word : ans2) {
                IArrayUtils.addIfAbsent(bottomWords, word);
            }
        }
        
        // Shuffled so the order of the bottom words gives no hint. The holders are created
        // afterwards, so holder i stays tied to bottomWords index i.
        ArrayUtils.shuffleWith(bottomWords, CalcUtils.random);
        bottomHolders = LinkHelper.obtainFromPool(EnumHolder.class, PoolLv2.fromPool, bottomWords.size());
        for (EnumHolder<?> h : bottomHolders) {
            h.notifyOnSameStateSet = true;
        }
        for (EnumHolder<CombineBottomSymbolMode> holder : bottomHolders) {
            holder.setValue(bottomMode);
        }
    }

    @Override
    public void reset() {
        super.reset();
        topHolders = PoolLv2.free(topHolders);
        bottomHolders = PoolLv2.free(bottomHolders);
        topWords = PoolLv2.free(topWords);
        bottomWords = PoolLv2.free(bottomWords);
        answerWords = PoolLv2.free(answerWords);
        selectedTopHolder = null;
    }

}
