/*
 * Fills a "dictionaryList" list with dictionary words taken from whatever model is linked: a
 * String array of keys, a ready ArrayList, a grammar item or a sentence. It also reacts to
 * word-selection events for the linked sentence. link builds the list, hands wordSelectedListener
 * to the words database event hub together with whether a model is present, and resets
 * attentionWaveCount. The listener then re-sorts and scrolls the list and selects the word plus
 * its single symbols, playing a staggered wave on those items only for the first selection after
 * each link. hasGrammaList, set in linkUIComponents, decides whether grammar entries are inserted
 * for sentences.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToXAction;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.bottom.BottomChineseWordTranslationItemView;
import com.belraren.gen.classes.combine.ActionModel;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Events;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.Refresh;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;
import common.util.time.TimeLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

@InstanceCreate
public class BottomDictionaryClass extends LinkModelGroup<Object> implements IFieldNames.IBottomDictionaryClass, SetupListener, Refresh {

    /**
     * Number of selection events handled since the last link; waves play only while it is still 0,
     * so only the first selection after each link animates.
     */
    public int attentionWaveCount;
    /**
     * True when dictionaryList accepts ZhGrammaGroup items; link reads it for sentence quest
     * ordinals 0, 1 and 4.
     */
    public boolean hasGrammaList=false;

    /**
     * Handles showInDictionaryUserSelectedWord events: param 1 is the sentence and param 0 the
     * chosen word; other event ids fall through the switch untouched.
     */
    public Events.EventListener wordSelectedListener=new Events.EventListener() {
        @Override
        public void onEvent(Events.Event e) {
            if (model==null)  {
                return;
            }

            switch (e.getEnum(WordsDatabaseApi.LocalEventsId.class)) {
            case showInDictionaryUserSelectedWord:
                Sentence sentence=(Sentence) e.getParam(1);

                // Identity comparison, so only the view linked to that very Sentence object
                // reacts.
                if (sentence != model)  {
                    return;
                }

                ActionModel exerciseModel=LectionsStudyProgressApi.getInstance().findExerciseModel(sentence);
                // A missing exercise model counts as finished; an exercise not in completed mode
                // leaves the dictionary untouched.
                if (exerciseModel != null && !exerciseModel.isCompletedMode()) {
                    return;
                }

                DictionaryWord dictionaryWord=(DictionaryWord) ArrayUtils.getArrayAt(0, e.params);
                WordsDatabaseApi api=WordsDatabaseApi.getInstance();

                ArrayList wordsInBottomDictionary=LangHelper.newEmptyArrayList();
                // The list is re-sorted with the collected words only when this call returns true;
                // otherwise the current order stays.
                if (api.getBottomDictionaryListOnWordSelected(sentence, dictionaryWord, wordsInBottomDictionary)) {
                    if (! GdxHelper.isDesktop())  {
                        // remove disabled words when not on desktop
                        api.removeSentenceDisabledWords(sentence, wordsInBottomDictionary);
                    }
                    list("dictionaryList").sort(wordsInBottomDictionary);
                }
                // The pooled temporary list goes back to PoolLv1 after its last use by sort and
                // must not be touched afterwards.
                PoolLv1.release(wordsInBottomDictionary);

                // Runs after any sort, so the scroll targets the word where it now sits.
                scrollTo("dictionaryList", dictionaryWord);

                // select the word and its single symbols
                ArrayList<DictionaryWord> selectedWords=LangHelper.newEmptyArrayList();
                // Collects the single-symbol entries of the word's key; if the split yields two
                // symbols and not the word itself, the list becomes word, symbol one, symbol two.
                api.splitToSingleSymbols(dictionaryWord.Key, selectedWords, null, true, false, false);
                if (! selectedWords.contains(dictionaryWord)) {
                    selectedWords.add(0, dictionaryWord);
                }

                List dictionaryListItems=listItems("dictionaryList");
                // Clears every item first so only the words of this event end up selected.
                Selection.Methods.setAllSelected(false, dictionaryListItems);
                // Counts matched items to stagger the waves by 0.5 s each: the first starts at 0,
                // the second at 0.5, the third at 1.0.
                int showWaveItem=0;
                for (DictionaryWord selectedWord : selectedWords) {
                    // Words with no item in the list are skipped and do not advance the delay
                    // counter.
                    BottomChineseWordTranslationItemView itemModel=(BottomChineseWordTranslationItemView) LinkHelper.findModelLink(selectedWord, dictionaryListItems);
                    if (itemModel!=null)  {
                        if (attentionWaveCount==0)   {
                            float delay=showWaveItem * 0.5f;
                            BottomDictionaryAttentionWave attentionWave=(BottomDictionaryAttentionWave) itemModel.find("BottomDictionaryAttentionWave");
                            if (attentionWave != null) {
                                attentionWave.color("abstractWave01", itemModel.model.getPinyinLevelColorData().colorRGBA);
                                // animate the wave across the item mask
                                Action[] waveActions=new Action[6];
                                waveActions[0]=Act.visible(false, attentionWave);
                                MoveToXAction moveToStart=Actions.action(MoveToXAction.class);
                                moveToStart.endX=-attentionWave.getWidth();
                                moveToStart.setDuration(0f);
                                moveToStart.setInterpolation(null);
                                waveActions[1]=moveToStart;
                                waveActions[2]=Act.visible(true, attentionWave);
                                waveActions[3]=Actions.delay(delay);
                                MoveToXAction moveToEnd=Actions.action(MoveToXAction.class);
                                moveToEnd.endX=attentionWave.getWidth();
                                moveToEnd.setDuration(3f);
                                moveToEnd.setInterpolation(null);
                                waveActions[4]=moveToEnd;
                                waveActions[5]=Act.visible(false, attentionWave);
                                attentionWave.actC("mask", waveActions);
                            }
                        }
                        // Selection is still applied on later events, when the wave is skipped.
                        itemModel.setSelected(true);
                        showWaveItem++;
                    }
                }
                // Incremented once per handled event, not per item; events that returned early
                // above do not count.
                attentionWaveCount++;

                // free
                PoolLv1.release(selectedWords);
            }
        }
    };

    @Override
    public void link(Object data) {
        super.link(data);
        TimeLog.Event event=TimeLog.begin("BottomDictLink");

        // Each key string becomes a DictionaryWord through toTransformKeyStringToDictionaryWord;
        // the mapped list is pooled and released right after linking.
        if (model instanceof String[])  {
            WordsDatabaseApi api=WordsDatabaseApi.getInstance();
            ArrayList<DictionaryWord> listTemp=ArrayUtils.mapArrayToList((String[]) model,
                    api.toTransformKeyStringToDictionaryWord);
            link("dictionaryList", listTemp);
            PoolLv1.release(listTemp);
        }

        if (model instanceof ArrayList)  {
            link("dictionaryList", (ArrayList) model);
        }

        if (model instanceof ZhGrammaItem) {
            ZhGrammaItem gramma=(ZhGrammaItem) model;
            ArrayList listWords=PoolLv2.get(ArrayList.class);
            WordsDatabaseApi.getInstance().splitSentenceForBottomDictionary(gramma.data, listWords);
            // An empty split result leaves the list unlinked.
            if (! listWords.isEmpty())  {
               link("dictionaryList", listWords);
            }
            listWords=PoolLv2.free(listWords);
        }

        // get enabled words for each bottom sentence decorator
        if (model instanceof Sentence) {
            Sentence sentence=(Sentence) model;
            // A sentence without a type is treated as SentenceQuestType.none.
            SentenceQuestType questType=LangHelper.firstNonNull(sentence.getType(), SentenceQuestType.none);
            ArrayList listWords=PoolLv2.get(ArrayList.class);
            WordsDatabaseApi api=WordsDatabaseApi.getInstance();

            // quest types by ordinal
            switch (questType.ordinal()) {
            case 2:
            case 3:
                api.splitSentenceForBottomDictionary(sentence, listWords);
                api.removeSentenceDisabledWords(sentence, listWords);
                break;

            case 0:
            case 1:
            case 4:
                api.splitSentenceForBottomDictionary(sentence, listWords);
                api.removeSentenceDisabledWords(sentence, listWords);

                // Grammar and symbol translations are added only when the list accepts grammar
                // groups and the grammar resource is loaded.
                if (hasGrammaList && api.DictionaryRes.grammaZhList.isLoaded()) {
                    api.insertGramma(listWords, listWords, sentence);
                    api.insertHanzidbOrgTranslationSymbols(listWords);
                }
                break;

            case 8:
                api.splitSentenceForBottomDictionary(sentence, listWords);
                api.removeSentenceDisabledWords(sentence, listWords);
                break;
            }

            System.out.println("BottomDictionaryClass.link() " + listWords.size() + " " + questType);
            System.out.println("BottomDictionaryClass.link() " + listWords);
            if (!listWords.isEmpty())  {
                // keep the sentence's print char first in the list
                DictionaryWord p=LectionsStudyProgressApi.getInstance().getSentencePrintCharIfSet(sentence);
                if (p != null)  {
                    Comparator comparator = ArrayUtils.identityComparator;
                    if (!LangHelper.compareEquals(IArrayUtils.firstElementOfList(listWords), p, comparator)) {
                        ArrayUtils.removeEqualTo(listWords, p, comparator);
                        listWords.add(0, p);
                    }
                }

                link("dictionaryList", listWords);
            }
            listWords=PoolLv2.free(listWords);
        }

        // The counter reset that follows lets the first selection after this link play the wave
        // again.
        WordsDatabaseApi.getInstance().event.register(model != null, wordSelectedListener);
        attentionWaveCount=0;

        TimeLog.end(event);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // Decided once the UI components exist, before link reads it.
        hasGrammaList=list("dictionaryList").canBeLinked(ZhGrammaGroup.class);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Refreshes each list item after the group itself.
        Refresh.Methods.refreshAll(listItems("dictionaryList"));
    }

    @Override public void setup() { Create.initLinkModelGroup(this); }

}
