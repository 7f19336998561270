/*
 * Displays the sentence list that is the screen's model, keeping the exercise reading position and
 * sentence audio in step with the selected page. The constructor creates the helpers and
 * subscribes the screen to five event sources. Every notice goes first to the superclass and then
 * to the EventToScrollAdapter. linkUIComponents must run before notices reach that adapter,
 * because it finds the "scroll" list and hands it to the adapter and the banner listener. It also
 * sets the blocking page, registers both page-change handlers and, in read-sentence mode, restores
 * the saved page.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AudioPlayer;
import com.belraren.api.ExercisesModeApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.notice.Notice;
import common.util.annotation.InstanceCreate;

import java.util.ArrayList;

/**
 * Screen contains list of sentences.
 */

@InstanceCreate
public class ExercisesScreen extends GenericScreen<ArrayList<Sentence>> implements IFieldNames.IExercisesScreen.Names {

    public ModelItemList pageList;

    /**
     * Stores the selected sentence with its page index so linkUIComponents can later restore that
     * page; a page without a model stores nothing.
     */
    public final Runnable onPageChangeReadingHandler = new Runnable() {
        @Override
        public void run() {
            int pageNum = pageList.getSelectedPage();
            Sentence sentence = (Sentence) pageList.getSelectedPageModel();
            System.out.println("ReadingScreen.onPageChange.model2 " + sentence);
            if (sentence != null)
            {
                ExercisesModeApi.getInstance().setReadingSentence(sentence, pageNum);
            }
        }
    };

    /**
     * Unlike the reading handler it has no null check, so whatever the selected model is gets
     * passed to the player.
     */
    public final Runnable onPageChangeAudioHandler = new Runnable() {
        @Override
        public void run() {
            Sentence sentence = (Sentence) pageList.getSelectedPageModel();

            PlayerApi.getInstance().playAudioOneSentenceFocused(sentence);
        }
    };
    public LectionsStudyProgressApi progressApi;

    public EventToScrollAdapter noticeAdapter;
    public ShowBannerScrollListener bannerScrollListener;

    public ExercisesScreen() {
        super();

        progressApi = LectionsStudyProgressApi.getInstance();
        noticeAdapter = new EventToScrollAdapter();
        bannerScrollListener = new ShowBannerScrollListener();

        consumeEventsFor(
                AudioPlayer.class ,
                WordsDatabaseApi.class ,
                ScreenApi.class ,
                PlayerApi.class ,
                LectionsStudyProgressApi.class
        );
    }

    @Override
    public void consumeNotice(Notice notice)
    {
        // The superclass handles the notice first; the adapter then applies the list-specific
        // cases.
        super.consumeNotice(notice);
        Gdx.app.log("ExercisesScreen", "consume notice " + notice);

        noticeAdapter.consumeNotice(notice);
    }

    @Override
    public void hide()
    {
        super.hide();
        // Hides the ad banner whenever the screen is hidden, since the banner listener only acts
        // while the list is attached.
        AdsSourceApi.getInstance().showBanner(false);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        pageList = (ModelItemList) find("scroll");
        pageList.link(model);
        link("blockingScroll", pageList.isScrolling);
        noticeAdapter.pageList = pageList;
        bannerScrollListener.attachTo(pageList);

        // Derived from the screen's model, the same list that was just linked into pageList.
        int firstBlockingPageId = progressApi.getFirstBlockingPageId(model);
        pageList.setBlockingPage(firstBlockingPageId);

        // Both handlers are attached, so each page change both records the reading position and
        // plays that sentence's audio.
        pageList.addOnPageChange(onPageChangeReadingHandler);
        pageList.addOnPageChange(onPageChangeAudioHandler);

        if( PlayerApi.getInstance().currentLectionMode.is(PlayerApi.LectionMode.ExercisesReadSentence) )
        {
            int readingSentenceId = ExercisesModeApi.getInstance().getReadingSentenceId();
            // Jumps back to the index that onPageChangeReadingHandler saved through
            // ExercisesModeApi.
            pageList.setPage(readingSentenceId);
        }

    }
}
