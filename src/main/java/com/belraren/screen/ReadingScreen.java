/*
 * Paged reading view for a lection, where the "scroll" list shows the working document's
 * sentences. Page changes drive progress saving, audio and a debug panel. linkUIComponents must
 * run before loadToView, because it finds pageList and hands it to the scroll adapter, banner
 * listener and auto-play. Two page listeners are registered: one records reading progress and, on
 * headless desktop, preloads audio after a delay; the other plays the focused sentence. A notice
 * that the editor changed the content reloads the whole view.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.audio.AudioAutoPlay;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.ReadingDebugInfo;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.screen.ScreenApi;
import common.gdx.notice.Notice;
import common.util.annotation.InstanceCreate;
import common.util.interfaces.Callable;

import java.util.ArrayList;

@InstanceCreate
public class ReadingScreen extends AbstractReadingScreen implements IFieldNames.IReadingScreen {
	public AudioPlayer audioPlayer = AudioPlayer.getInstance();
	public ModelItemList pageList;
	public final Runnable pageChangeListener = new Runnable() {

		@Override
		public void run() {

			pageList.getSelectedPage();

			final Sentence model = (Sentence) pageList.getSelectedPageModel();

			System.out.println("ReadingScreen.onPageChange.model2 " + model);
			if (model != null) {
				// Preloading is scheduled only on a desktop build that is also headless.
				if (GdxHelper.isDesktop() && GdxHelper.isHeadless()) {
					GdxHelper.postDelayed(1000L, new Runnable() {
						@Override
						public void run() {
							// Runs one second later, so pageList is checked again in case it has
							// been cleared by then.
							if (pageList != null && model != null) {
								ArrayList<Sentence> sentences = pageList.getModelItems();

								// The preload gets the focused sentence together with all of the
								// list's sentences.
								audioPlayer.preload(model, sentences);
							}
						}
					});
				}

				onPageFocused(model);
			}

			LectionsStudyProgressApi studyProgress = LectionsStudyProgressApi.getInstance();

			// Progress is saved only when both a lection (the screen's model) and a page model are present.
			if (ReadingScreen.this.model != null && model != null) {
				studyProgress.setReadingPage(ReadingScreen.this.model, model);
			}
		}
	};

	/**
	 * Empty hook that subclasses can override; it is called with each non-null page model.
	 */
	public void onPageFocused(Sentence model) {

	}

	public final Runnable focusAudioListener = new Runnable() {
		@Override
		public void run() {
			Sentence model = (Sentence) pageList.getSelectedPageModel();

			PlayerApi.getInstance().playAudioOneSentenceFocused(model);
		}
	};
	public AudioAutoPlay audioAutoPlay = AudioAutoPlay.getInstance();

	public ReadingScreen() {
		// Registers the sources whose notices reach consumeNotice below.
		consumeEventsFor(AudioPlayer.class, WordsDatabaseApi.class, ScreenApi.class, PlayerApi.class,
				LectionsStudyProgressApi.class);
	}

	public AudioResourcesManager audioResources = AudioResourcesManager.getInstance();
	public EventToScrollAdapter eventScrollAdapter = new EventToScrollAdapter();
	public LectionsStudyProgressApi progressApi = LectionsStudyProgressApi.getInstance();
	public ShowBannerScrollListener bannerScrollListener = new ShowBannerScrollListener();

	@Override
	public void consumeNotice(Notice arg) {
		super.consumeNotice(arg);
		Gdx.app.log("ReadingScreen", "consume notice " + arg);
		// Every notice goes to the scroll adapter before the progress event is checked.
		eventScrollAdapter.consumeNotice(arg);
		Enum enumArg = arg.getEnumArg(LectionsStudyProgressApi.EventsId.class);
		switch ((LectionsStudyProgressApi.EventsId) enumArg) {

			case contentEditedByEditorFullViewRefreshRequest: {
				// An editor content change rebuilds the whole list through loadToView.
				loadToView();
				break;
			}
		}
	}

	@Override
	public void hide() {
		super.hide();
		// The ad banner is hidden whenever this screen is hidden.
		AdsSourceApi.getInstance().showBanner(false);
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		pageList = (ModelItemList) find("scroll");
		eventScrollAdapter.pageList = pageList;
		bannerScrollListener.attachTo(pageList);
		audioAutoPlay.itemList = pageList;
		pageList.addOnPageChange(pageChangeListener);

		pageList.addOnPageChange(focusAudioListener);
		// On desktop with no current lection, this screen's model is started as the lection, so
		// that progress calls have one to work with.
		if (GdxHelper.isDesktop() && LectionsStudyProgressApi.getInstance().currentLection.isNull()) {
			LectionsStudyProgressApi.getInstance().startLection(model);
		}
	}

	@Override
	public void loadToView() {

		pageList.addOnPageChange(null);
		System.out.println("ReadingScreen.loadToView()");
		// The saved page is read before the models are relinked, and setPage uses it below to
		// restore the position.
		int readingPage = LectionsStudyProgressApi.getInstance().getReadingPage();

		System.out.println("ReadingScreen.loadToView() readingPage " + readingPage);

		// Every call refreshes the debug panel, whatever String it gets; the lookup is
		// null-checked in case the panel is absent.
		getWorkingDocument().hskCall = new Callable.CP<String>() {
			public void updateDebugInfo() {
				ReadingDebugInfo readingDebugInfo = (ReadingDebugInfo) find("ReadingDebugInfo");

				if (readingDebugInfo != null) {
					readingDebugInfo.refreshInfo(true);
				}
			}

			@Override
			public void call(String value) {
				updateDebugInfo();
			}
		};
		ArrayList<Sentence> models = getWorkingDocument().dataWithExercises;

		// The blocking page is computed from the same models that are then linked.
		pageList.setBlockingPage(progressApi.getFirstBlockingPageId(models));
		pageList.link(models);

		pageList.addOnPageChange(pageChangeListener);
		pageList.setPage(readingPage, true);
		System.out.println("ReadingScreen.loadToView() set page " + readingPage);
		ReadingDebugInfo readingDebugInfo = (ReadingDebugInfo) find("ReadingDebugInfo");
		// Here the debug panel must exist in the layout, because it is used without the null check
		// done in hskCall.
		readingDebugInfo.refreshInfo(false);
		Log.log("ReadingScreen.loadToView() DONE ");
	}

	@Override
	public void link(LectionSettings lectionSettings) {
		// A null lection skips setting the current lection but is still passed to super.link.
		if (lectionSettings != null) {
			progressApi.setCurrentLection(lectionSettings);
		}
		super.link(lectionSettings);
	}

}
