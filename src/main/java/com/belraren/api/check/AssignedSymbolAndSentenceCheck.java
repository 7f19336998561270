/*
 * Checks lection free symbols each time a PlayerApi notice reports that a lection started. This
 * runs only on mixed, desktop or headless builds, because only they subscribe. setupApp looks up
 * the four APIs and then subscribes to PlayerApi. consumeNotice posts two runnables through
 * GdxHelper.postRunnable, so the checks run outside the notice dispatch. The first runnable checks
 * that each HSK lection's free symbol has a dictionary word, and that the current lection's symbol
 * points to a reading sentence. The second checks that none of those words is collected yet.
 */
package com.belraren.api.check;

import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.lang.LangHelper;

import java.util.ArrayList;

/**
 * 
 * Checks that every lection has a free symbol assigned and that, for the current lection,
 * the free symbol is assigned to a reading sentence. 
 *
 */
@Keep @ApiRegister public class AssignedSymbolAndSentenceCheck extends AppHandler implements AppSetupListener{
	
	/**
	 * These four fields are null until setupApp assigns them. The runnables can only reach them
	 * after setupApp has subscribed this handler.
	 */
	public transient LectionsStudyProgressApi apiLectionsStudyProgressApi;
	public transient LectionsMaintanaceApi apiLectionsMaintanaceApi;
	public transient StatisticsWordsApi apiStatisticsWordsApi;
	public transient LectionsSentencesMenuDataApi apiLectionsSentencesMenuDataApi;
	
	/**
	Event Handlers. 
	*/
	@Override
	public void consumeNotice(Notice notice){
		// The superclass handling runs first, so the base behaviour is kept for every notice, not
		// only lectionStarted.
		super.consumeNotice(notice);
		//When lection started, each lection should have a free symbol, assigned to one sentence/collectible. 
		if(notice.isType(PlayerApi.EventsId.lectionStarted)){
			GdxHelper.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					ArrayList<LectionSettings> lections = apiLectionsSentencesMenuDataApi.getHSKLections().lections;
					ReadingLectionData currentLection = apiLectionsStudyProgressApi.getCurrentLectionData();
					LectionSettings currentLectionSettings = currentLection.model;
					// Fails at once if the current lection has no settings.
					LangHelper.validate(currentLectionSettings != null);
					//Free symbol of every lection 
					for(LectionSettings lection : lections){
						LectionSettingsMaintainceSettings storage = apiLectionsMaintanaceApi.getStorage(lection);
						DictionaryWord word = storage.freeSymbol.getDictionaryWord();
						LangHelper.validateWithMessage(word != null, "Lection free symbol is null " + lection + "\nstorage\n" +storage);
						boolean isAlreadyCollected = apiStatisticsWordsApi.isSymbolCollected(word);
						// This is a reference comparison. Only the list entry that is the very
						// same object as the current lection's model gets the sentence check.
						if(lection == currentLectionSettings) {
							//For current lection the free symbol should be assigned to a reading sentence. 
							int freeCollectibleSentence = storage.freeSymbol.symbolSentenceId;
							// A negative symbolSentenceId fails here, before any sentence lookup.
							LangHelper.validate(freeCollectibleSentence >= 0);
							// Finds, by id, the sentence in the current lection's
							// dataWithExercises whose id equals freeCollectibleSentence. The next
							// line requires it to be a reading exercise.
							Sentence sentenceForReal = ArrayUtils.findFirstMatching(currentLection.dataWithExercises, IdSetter.Methods.idMatcher, freeCollectibleSentence);
							LangHelper.validateWithMessage(sentenceForReal.isReadingExercise(), "Sentence is wrong " + sentenceForReal); 
							SentenceCollectibleSymbolInfo si = storage.freeSymbol;
							//Check this collectible
							si.parent.apiLectionsMaintanaceApi.validateSymbolSetupCorrect(si.isFreeCollectible, null, sentenceForReal, si);
						}else{	
							// Lections other than the current one are only checked by the symbol's
							// own validateSymbolSetup, with no sentence given.
							storage.freeSymbol.validateSymbolSetup(null);
						}
					}
				}
			});
		}
		
		//After lection started, no lection free symbol should be collected yet.
		if(notice.isType(PlayerApi.EventsId.lectionStarted)){
			// A separate runnable posted after the first for the same notice. It walks every
			// lection again and requires that no free symbol word counts as collected.
			GdxHelper.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					ArrayList<LectionSettings> lections = apiLectionsSentencesMenuDataApi.getHSKLections().lections;
					for(LectionSettings lection : lections){
						LectionSettingsMaintainceSettings storage = apiLectionsMaintanaceApi.getStorage(lection);
						DictionaryWord word = storage.freeSymbol.getDictionaryWord();
						LangHelper.validateWithMessage(word != null, "Lection free symbol is null " + lection + "\nstorage\n" +storage);
						boolean isAlreadyCollected = apiStatisticsWordsApi.isSymbolCollected(word);
						LangHelper.validateWithMessage(!isAlreadyCollected, "Lection free symbol is collected " + word + "\n" + lection + "\nstorage\n" +storage);
					}
						
				}
			});
		}
		
	}

	/**
	Init
	*/
	@Override
	public void setupApp(App app){
		apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
		apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
		apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
		apiLectionsSentencesMenuDataApi = app.getApi(LectionsSentencesMenuDataApi.class);
		
		// On any other platform the handler never subscribes, so neither check runs.
		if(GdxHelper.isMixedOrDesktop() || GdxHelper.isDesktop() || GdxHelper.isHeadless())
			consumeEventsFor(app,PlayerApi.class);
	}
	
}
