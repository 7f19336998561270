/*
 * Applies notices from the words database, study progress and audio player APIs to a paged model
 * list and its currently selected page. consumeNotice checks each notice against three event enums
 * in turn, one switch each, so a single notice can trigger work in more than one switch. Every
 * case works through pageList, which the owning screen must assign before any notice arrives.
 * Cases that touch a page first read the selected page actor and act only when it is the expected
 * frame type.
 */
package com.belraren.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.classes.ReadingScreenFrame;
import com.belraren.gen.classes.keyboard.TypePinyinMakeSentenceFrame;
import com.belraren.gen.classes.topReading.TopReadingPinyinFrame;
import com.belraren.model.Sentence;

import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;
import common.util.array.ArrayUtils;
import common.util.interfaces.Method1;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;

public class EventToScrollAdapter implements NoticeConsumer {

    /**
     * Assigned from outside by the owning screen once its UI is linked; it stays null until then,
     * and every case dereferences it.
     */
    public ModelItemList pageList;

    @Override
    public void consumeNotice(Notice notice) {
        // Shared by cases in different switches; each case that uses it reloads it from the
        // currently selected page actor.
        LinkModelGroup page;

        switch (notice.getEnumArg(WordsDatabaseApi.EventsId.class)) {
            case dictionarySubpackLoaded:
                // Relinks the list so its items pick up the newly loaded dictionary data.
                pageList.relink();
                break;
        }

        switch (notice.getEnumArg(LectionsStudyProgressApi.EventsId.class)) {
            case currentLectionUpdate:
                pageList.relink();
                break;

            case scrollToSentence:
                Sentence sentence = (Sentence) notice.getArg(0);
                System.out.println("ReadingScreen.consumeNotice(scrollToSentence) scrollTo " + pageList.hashCode() + " " + pageList.getName() + " sentence " + sentence);

                // Fires only when scrolling is locked and the target is the very first item,
                // compared by identity; the message prints every item on its own line by breaking
                // the list text at each ", Sentence".
                if( pageList.isScrollDisabled() && ArrayUtils.getAt(0, pageList.getModelItems()) == sentence )
                {
                    LangHelper.validateWithMessage(false, "Scroll is disabled for first element \n " + sentence + "\n\n" + pageList.getModelItems().toString().replace(", Sentence", ",\n Sentence"));
                }

                // Runs after the validation call as well, so the scroll is still requested for the
                // flagged case unless the validator itself stops it.
                pageList.scrollTo(sentence);

                break;

            case showTypePinyinHintWhileTyping:
                // The cast happens before the type check; instanceof also rejects a null selected
                // page.
                page = (LinkModelGroup) pageList.getSelectedPageActor();
                if (page instanceof TypePinyinMakeSentenceFrame) {
                    ((TypePinyinMakeSentenceFrame) page).refreshEnteredHint(true);
                }

                break;

            case readingDisableScroll:
                // Sets the list to its own selected page and syncs the visual scroll before
                // locking, so the list freezes on that page's position.
                pageList.setPage(pageList.getSelectedPage());
                pageList.getScrollPane().updateVisualScroll();
                pageList.disableScroll(true);
                System.out.println("ReadingScreen.consumeNotice() readingDisableScroll BLOCK true hash " + pageList.hashCode());

                break;

            case readingEnableScroll:
                ArrayList modelItems = pageList.getModelItems();
                // Recomputes the first blocking page from the list's current items, so the
                // blocking limit matches current progress before scrolling is re-enabled.
                int firstBlockingPageId = LectionsStudyProgressApi.getInstance().getFirstBlockingPageId(modelItems);
                pageList.setBlockingPage(firstBlockingPageId);
                pageList.disableScroll(false);

                System.out.println("ReadingScreen.consumeNotice() readingEnableScroll BLOCK false firstBlockingPageId " + firstBlockingPageId + " hash " + pageList.hashCode());

                break;
        }

        switch (notice.getEnumArg(AudioPlayer.EventsId.class)) {
            case ShowPinyin:
                page = (LinkModelGroup) pageList.getSelectedPageActor();
                if (page instanceof ReadingScreenFrame) {
                    TopReadingPinyinFrame pin = ((ReadingScreenFrame) page).topReadingFrame;
                    if (pin != null) {
                        // A missing frame or a null symbol list makes this a no-op; in the loop,
                        // only entries that implement Method1 are run and all others are skipped.
                        List symbols = pin.symbols;
                        if (symbols != null) {
                            for (Object g : symbols) {
                                if (g instanceof Method1) {
                                    ((Method1) g).run();
                                }
                            }
                        }
                    }
                }
                break;

            case MusicPlayRequested:
                // Flash the current page red, then back to white
                page = (LinkModelGroup) pageList.getSelectedPageActor();
                // Builds a one-second sequence, 0.5 s to red then 0.5 s back to white, and hands
                // it to the selected page under the key "colorbLink".
                if (page != null) {
                    SequenceActionEx blink = Act.sequence();
                    Action toRed = Actions.color(Color.RED, 0.5f);
                    blink.getActions().add(toRed);
                    if (blink.getActor() != null) {
                        toRed.setActor(blink.getActor());
                    }
                    Action toWhite = Actions.color(Color.WHITE, 0.5f);
                    blink.getActions().add(toWhite);
                    if (blink.getActor() != null) {
                        toWhite.setActor(blink.getActor());
                    }
                    page.actC("colorbLink", blink);
                }
                break;

        }
    }

}
