/*
 * Drives the app as a simulated user. Once registered, it listens to notices from the word
 * database, screen, player, study progress and ads APIs. Each time the lection menu screen is
 * shown, mainRegister arms one scripted behavior, chosen by which screens were ever viewed and by
 * hard cash. Every behavior first clears the registered tasks and cancels the single repeating
 * collectActionsTask, then schedules clicks and notice-triggered tasks, and re-arms
 * registerAnotherBehavior on the menu screen or, for reading, on lection finish. During reading,
 * check callbacks validate exercise completion and symbol assignment at lection start and finish.
 */
package com.belraren.api.bot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Timer;
import com.belraren.Hboolean;
import com.belraren.StringHolder;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.ScreenAction;
import com.belraren.gen.Classes;
import com.belraren.gen.EnumClickConstants;
import com.belraren.gen.classes.popup.AboutReprintPrintSheetHelpPopup;
import com.belraren.gen.classes.popup.CollectSymbolFreePricePopup;
import com.belraren.gen.classes.popup.PurchaseSymbolFromBlackboardScreenWithPricePopup;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;
import com.belraren.screen.BlackboardShopScreen;
import com.belraren.screen.ButterflysShopScreen;
import com.belraren.screen.DictionaryWithUiKeyboardScreen;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.PrintSheetHistoryScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.notice.Notice;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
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
import java.util.Arrays;

/**
 * At most one repeating timer task is live at a time, held in collectActionsTask. Only
 * scheduleCollectActions(Timer.Task, float) replaces it, cancelling the previous one first.
 * Repeating tasks reschedule themselves only while they are still the current task, so arming a
 * new behavior stops the previous loop.
 */
@ApiRegister(priority = 200)
@Keep
public class LectionPassTest extends UserBehaviorSimulationBaseApi implements HttpHandler {

    /**
     * Set once in register and used for the Resources.hanzi and Resources.hardCash reads.
     */
    public App app;
    
    /**
     * The current repeating task, or null when nothing is scheduled; compared by identity inside
     * the tasks to decide whether to reschedule.
     */
    public Timer.Task collectActionsTask ;
    
    /**
     * Starts the first grouped lection for energy; the list goes back through
     * LangHelper.releaseList before the click, so only the extracted element is used afterwards.
     */
    public Callable.CP<Notice> startFirstLectionCall = new Callable.CP<Notice>() {
		@Override
		public void call(Notice notice) {
			 ArrayList<LectionSettings> list = LectionsSentencesMenuDataApi.getInstance().getGroupedMenuItemsList();
			 LectionSettings firstElementOfList = IArrayUtils.firstElementOfList(list);
			 LangHelper.releaseList(list);
			 execute(new ScreenAction(EnumClickConstants.startLectionForEnergy, firstElementOfList));
		}
	};
	
    /**
     * Read on every call of doExerciseCompleteCall; when false, ordinal-3 exercises are scrolled
     * past instead of clicked through.
     */
    public boolean settignsIsCombineSentenceByWordsExerciseIsClickingMode = true; 
    
    /**
     * Passed together with the caller's clicks to the inherited two-argument getSetAction.
     */
    final public static EnumClickConstants[] commonClicks = new EnumClickConstants[] { 
            EnumClickConstants.desktopAddWordToRemoveFilter, //
            EnumClickConstants.debugReadingScreenFavoritesStarClicked, //
            EnumClickConstants.shareTimeLog };

    /**
     * Looks up an action among commonClicks plus the given clicks; the result may be null, which
     * callers check before executing.
     */
    public ScreenAction getSetAction(EnumClickConstants... uses ) {
        return getSetAction(commonClicks, uses) ;
    }
    
    /**
     * The clicks tried by collectActionsFromUiExecuteAction on each tick of readingScheduledTask,
     * after the symbol clicks found nothing.
     */
    final public static EnumClickConstants[] collectActionClicks = new EnumClickConstants[]{ 
    	EnumClickConstants.openShopScreen, //
        EnumClickConstants.openCollectedHanziScreen, //
        EnumClickConstants.bottomTranslationWordClicked, //
        EnumClickConstants.desktopAddWordToRemoveFilter, //
        EnumClickConstants.debugReadingScreenFavoritesStarClicked, //
        EnumClickConstants.shareTimeLog };
    /**
     * Tried first on each reading tick; a hit executes that one click and ends the tick.
     */
    public final static EnumClickConstants[] symbolCollectClicks = {
            EnumClickConstants.collectSymboFromlPopupClick, //
            EnumClickConstants.collectSymboForPriceFromlPopupClick, //
            EnumClickConstants.bottomTranslationPrintStarClicked, };

    /**
     * Registered for exerciseCompleted, exerciseFocused, readingFocused and
     * combineSenteceExerciseAlreadyCompleted, so the same decision runs whenever focus or
     * completion changes. Argument 0 must be the Sentence. An uncompleted exercise is either
     * clicked or force-completed, and a completed one is scrolled past, which fires the next focus
     * notice and keeps the chain moving.
     */
    public final Callable.CP<Notice> doExerciseCompleteCall = new Callable.CP<Notice>() {
        @Override
        public void call(Notice notice) {
            Sentence sent = (Sentence) notice.getArg(0);
            boolean excerciseCompleted = apiLectionsStudyProgressApi.isExcerciseCompleted(sent) ;
			if (!excerciseCompleted) {
                // the exercise type with ordinal 3 is solved by clicking the bottom symbols
                switch (sent.getType().ordinal()) {
                    case 3:
                        if (settignsIsCombineSentenceByWordsExerciseIsClickingMode) {
                            // Looks for a reading-screen click or a bottom-symbol click; when none
                            // is found, the fallback below scrolls on.
                            ScreenAction setAction = getSetAction(UserBehaviorSimulationUIBasedApi.readingScreenClicks, EnumClickConstants.combineSentenceBottomSymbolClick);
                            if (setAction != null) {
                                execute(setAction);
                            } else {
                                execute(EnumClickConstants.readingExerciseScrollNext, sent);
                            }
                        } else {
                            execute(EnumClickConstants.readingExerciseScrollNext, sent);
                        }
                        break;
                    default:
                        // Every type other than ordinal 3 is completed through the debug click, so
                        // those exercises need no UI interaction.
                        execute(EnumClickConstants.debugForceCompleteCurrentExercise, sent);
                        break;
                }
            }else {
                execute(EnumClickConstants.readingExerciseScrollNext, notice.getArg(0));
            }
        }
    }
    ;
    /**
     * In headless mode, offers the finish-video click when a video is available, then finishes the
     * current lection from the study progress API. With a UI, it executes the first available
     * lection-finish click instead.
     */
    public Callable.CP<Notice> lectionFinalFrameCall = new Callable.CP<Notice>() {
        @Override
        public void call(Notice notice) {
            Sentence sentence = (Sentence) notice.getArg(0);
            if (GdxHelper.isHeadless()) {
                if (AdsSourceApi.getInstance().videoAvailable.isTrue()) {
                    execute(EnumClickConstants.lectionFinishedWatchVideo);
                }
                LectionsStudyProgressApi lectionsStudyProgresApi = LectionsStudyProgressApi.getInstance();
                LectionSettings lection = lectionsStudyProgresApi.currentLection.getValue();
                execute(EnumClickConstants.finishReadingLectionClick, lection);
            } else {
                ScreenAction setAction = getSetAction(UserBehaviorSimulationUIBasedApi.lectionFinishClicks);
                execute(setAction);
            }
        }

    }
    ;
    
    
    /**
     * Registered for both lectionStarted and lectionFinished, and only when isSymbolMustBeObtained
     * was true at registration. Start records the hanzi count. Finish requires that count to have
     * grown: 10 at start and 10 at finish fails, while 10 and 11 passes. The -1 sentinel makes a
     * finish without a recorded start fail validation.
     */
    public Callable.CP<Notice> lectionFinalFrameSymbolObrtainedCheckCall = new Callable.CP<Notice>() {
    	public int symbolsAtBegin = -1;
		@Override
		public void call(Notice notice) {
			if(notice.isType(PlayerApi.EventsId.lectionStarted)) {
				symbolsAtBegin = Resources.hanzi.get(app);
			}
			if(notice.isType(PlayerApi.EventsId.lectionFinished)) {
				LangHelper.validate(symbolsAtBegin >= 0);
				int now = Resources.hanzi.get(app);
				ReadingLectionData luiCotnext = apiLectionsStudyProgressApi.getCurrentLectionData() ;
				ArrayList<Sentence> dataWithExercises = luiCotnext.dataWithExercises;
				LectionSettings lection = luiCotnext.model;
				LectionSettingsMaintainceSettings storage = LectionsMaintanaceApi.getInstance().getStorage(lection);
				// The replace puts each sentence of the lection on its own line in the failure
				// message, followed by the maintenance storage.
				LangHelper.validateWithMessage(now > symbolsAtBegin , 
						"Symbols is not collected \n\n"+dataWithExercises.toString().replace("Sentence ", "\nSentence ")
						+"\n\n"+storage);
			}
		}
	};
	/**
	 * Deferred through GdxHelper.postRunnable rather than run inside the lectionStarted handler.
	 * At least one free-collectible symbol must be assigned. Every such symbol must be non-empty
	 * and not yet collected, otherwise validation fails with that symbol in the message.
	 */
	public Callable.CP<Notice> lectionSymbolMustBeAssignedCheckCall = new Callable.CP<Notice>() {
		@Override
		public void call(Notice notice) {
			GdxHelper.postRunnable(new Runnable() {
				@Override
				public void run() {
					
					ArrayList<Sentence> dataWithExercises = apiLectionsStudyProgressApi.getCurrentLectionData().dataWithExercises;
					boolean foundFreeSymbol = false;
					for(Sentence  sent:dataWithExercises) {
						SentenceCollectibleSymbolInfo symbol = sent.getAssignedSymbol();
						if(symbol != null && symbol.isFreeCollectible) {
							LangHelper.validateWithMessage(!symbol.isSymbolEmpty(), "Symbol is empty "+symbol);
							LangHelper.validateWithMessage(StatisticsWordsApi.getInstance().isSymbolCollected(symbol.getSymbolText()) == false, "symbol Collected "+symbol);
							foundFreeSymbol = true;
						}
					}
					LangHelper.validateWithMessage(foundFreeSymbol, "symbol is not assigned ");;
				}
			});
		}
	};
    /**
     * Deferred through GdxHelper.postRunnable like the symbol check. It sorts exercise sentences
     * into completed and not completed; non-exercise sentences are ignored. It fails only when
     * some are completed and none remain: three of three completed fails, two of three passes, and
     * a lection with no exercises passes.
     */
    public Callable.CP<Notice> validateOnLectionStartAllExercisesAreNotCompleted = new Callable.CP<Notice>() {

        @Override
        public void call(Notice notice) {

            GdxHelper.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ReadingLectionData luiCotnext = apiLectionsStudyProgressApi.getCurrentLectionData();
                    ArrayList<Sentence> dataWithExercises = luiCotnext.dataWithExercises;
                    LangHelper.validateWithMessage(dataWithExercises != null, "apiLectionsStudyProgressApi lection data is null.");
                    ArrayList<Sentence> shoulBeCompleted = LangHelper.newEmptyArrayList();
                    ArrayList<Sentence> shoulNotBeCompleted = LangHelper.newEmptyArrayList();

                    for (Sentence sent : dataWithExercises) {
                        if (apiLectionsStudyProgressApi.isExcerciseCompleted(sent)) {
                            if (sent.isExercise()) {
                                shoulBeCompleted.add(sent);
                            }
                        } else {
                            if (sent.isExercise()) {
                                shoulNotBeCompleted.add(sent);
                            }
                        }
                    }
                    LectionSettings lection = luiCotnext.model;
                    LectionSettingsMaintainceSettings storage = LectionsMaintanaceApi.getInstance().getStorage(lection);
                    if (!shoulBeCompleted.isEmpty() && shoulNotBeCompleted.isEmpty()) {
                        LangHelper.failNotAllowed("Exercise must NOT be completed : failure in \n" + shoulBeCompleted.toString().replace("Sentence ", "\nSentence ")
                                + "\n\n" + "notCompleted in \n" + shoulNotBeCompleted.toString().replace("Sentence ", "\nSentence ")
                                + "\n\n" + "all data: \n" + dataWithExercises.toString().replace("Sentence ", "\nSentence ")+"\n\n"+storage);
                    } else {
                        // The pooled lists are handed back on the passing path.
                        PoolLv1.release(shoulBeCompleted);
                        PoolLv1.release(shoulNotBeCompleted);
                    }
                }
            });
        }
    };
    
    /**
     * Runs directly in the lectionFinished handler, with no deferral. Each sentence gets a fresh
     * list that holds at most that sentence, so the failure names the first uncompleted exercise
     * found, together with all lection data and the storage.
     */
    public Callable.CP<Notice> validateLectionEndAllExercisesCompleted = new Callable.CP<Notice>() {

        @Override
        public void call(Notice notice) {
                    ReadingLectionData luiCotnext = apiLectionsStudyProgressApi.getCurrentLectionData();
                    LectionSettings lection = luiCotnext.model;
                    
					ArrayList<Sentence> dataWithExercises = luiCotnext.dataWithExercises;
                    
                    for (Sentence sent : dataWithExercises) {
                        ArrayList<Sentence> shoulNotBeCompleted = LangHelper.newEmptyArrayList();
                        if (!apiLectionsStudyProgressApi.isExcerciseCompleted(sent)) {
                            if (sent.isExercise()) {
                                shoulNotBeCompleted.add(sent);
                            }
                        }
                        
                        LectionSettingsMaintainceSettings storage = LectionsMaintanaceApi.getInstance().getStorage(lection);
                        if (!shoulNotBeCompleted.isEmpty()) {
                            LangHelper.failWith("Exercise must be completed : failure in \n" +  shoulNotBeCompleted  
                                    + "\n\n" + "all data: \n" + dataWithExercises+"\n"+"storage\n"+storage);                        
                        }
                                PoolLv1.release(shoulNotBeCompleted);
                        
                    }			
        }
    };

    /**
     * Looks the registered instance up through App.findApi.
     */
    public final static LectionPassTest getInstance() {
        return App.findApi(LectionPassTest.class);
    }

    
	/**
	 * Guarded by registered, so later calls, including those from prepeareRegister, return at
	 * once. The flag is set before the reflective testData call, so a behavior invoked there does
	 * not recurse into a second registration.
	 */
	public void register(App iapp) {
        if (registered.isTrue()) return ;
        registered.setValue(true);
        this.app = iapp;
        consumeEventsFor(app, //
                WordsDatabaseApi.class ,
                ScreenApi.class,//
                PlayerApi.class, // 
                LectionsStudyProgressApi.class,//
                AdsSourceApi.class//
                );
        
        // The entry point of the loop: every time the lection menu appears, mainRegister arms the
        // next behavior.
        registerTask(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, registerAnotherBehavior, new EnumClickConstants[0] );

        // Names a no-arg method of this class to run at startup, for example
        // -DtestData=registerReadingBehavior arms reading directly.
        String property = System.getProperty("testData");
        if(property != null) {
        	ReflectHelper.invokeNoArgMethod(this, property);
        }
    }
    
    @Override
    public void processRequest(HttpRequest req) throws IOException {
        // Dispatches the request through HTMLReflectHelper.handleCommand with this object as
        // target; the command names written in processResponse match the public behavior methods.
        HTMLReflectHelper.handleCommand(this, req);
    }


    @Override
    public void processResponse(HttpResponse resp, HtmlWriter wr) throws IOException {
		// Lists refresh and six behavior methods; the Hanzi print-sheet behavior is reachable only
		// from here or via testData, since mainRegister never picks it.
		wr.writeCommands(true, "refresh",
				"registerGotoShopPurchaseHardBehavior",
				"registerGotoDictionaryScreenBehavior",
				"registerGotoHanziScreenPichupFirstPresentSymbolsAndPrintSheetBehavior",
				"registerReadingBehavior",
				"registerGotoBlackboardShopScreenBehavior",
				"registerGotoPrintHistoryScreenBehavior");
		// Shows the name stored by the behavior armed last.
		wr.text("registeredTask "+registeredTask.getValue());
	}
    
    
    final public Hboolean registered = new Hboolean(false);
    /**
     * Written at the start of every behavior method and read only for the HTTP page.
     */
    final public StringHolder registeredTask = new StringHolder();

    /**
     * Read only while registerReadingBehavior runs, so changing it affects the next time reading
     * is armed.
     */
    public boolean isSymbolMustBeObtained = false;

    /**
     * Delegates to the static runMainRegister, which calls the private mainRegister.
     */
    public Callable.CP<Notice> registerAnotherBehavior = new Callable.CP<Notice>() {
        @Override
        public void call(Notice notice) {
            runMainRegister(LectionPassTest.this);
        }
    };

    
    public Callable.CP<Notice> currentScreenBack = new Callable.CP<Notice>() {
        @Override
        public void call(Notice notice) {
            ScreenApi.getInstance().goBack();
        }
    };

    /**
     * Passing a null task cancels the current loop and leaves collectActionsTask null.
     */
    public Callable.CP<Notice> cancelScheduledTask = new Callable.CP<Notice>() {
        @Override
        public void call(Notice notice) {
        	scheduleCollectActions(null, 0);
        }
    };
    
    /**
     * Types two characters into the stage, used once the dictionary screen is shown.
     */
    public Callable.CP<Notice> currentScreenTypeChars = new Callable.CP<Notice>() {
        @Override
        public void call(Notice notice) {
           ScreenApi.getInstance().stage.keyTyped('W');
           ScreenApi.getInstance().stage.keyTyped('o');
        }
    };
    
    
    
    /**
     * Compares the current screen class by identity, so a subclass of the given screen does not
     * match.
     */
    private boolean currentScreenIs(Class<MenuLectionsListScreen> screenClass) {
        return (Class<?>) ScreenApi.getInstance().currentScreenClass.getValue() == screenClass;
    }

    
	/**
	 * Repeats every 2 seconds, trying a purchase click, the no-cash shop entry or closing a popup.
	 * From the menu it tries both shop entries. After a hard cash purchase, it stops the loop and
	 * goes back after delay(1000). The menu then arms the next behavior; mainRegister picks this
	 * one again while hard cash stays below 30.
	 */
	public void registerGotoShopPurchaseHardBehavior() {
		registeredTask.setValue("registerGotoShopPurchaseHardBehavior");
		prepeareRegister();
		scheduleCollectActions(2, EnumClickConstants.shopScreenPurchaseHardClick,
				EnumClickConstants.openShopScreenNoHardCash,
				EnumClickConstants.closePopup);
		
		executeIfNowScreenIs(MenuLectionsListScreen.class,
				EnumClickConstants.openShopScreenNoHardCash);
		executeIfNowScreenIs(MenuLectionsListScreen.class,
				EnumClickConstants.openShopScreen
				); 
		
		registerTask(PlayerApi.EventsId.ResourceHardCashPurchaseDone, cancelScheduledTask);
		registerTask(PlayerApi.EventsId.ResourceHardCashPurchaseDone, currentScreenBack).delay(1000);
		registerTask(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, registerAnotherBehavior, new EnumClickConstants[0] );
	}
	
	
	
	/**
	 * Opens the dictionary from the menu after a delay of 3. Once the dictionary is shown, it
	 * types characters at 1200 and goes back at 3000, and the menu then arms the next behavior.
	 */
	public void registerGotoDictionaryScreenBehavior() {
		registeredTask.setValue("registerGotoDictionaryScreenBehavior");
		prepeareRegister();
		executeIfNowScreenIs(MenuLectionsListScreen.class,3,
				EnumClickConstants.openDictionaryScreen);
		registerTask(ScreenApi.EventsId.screenShown, DictionaryWithUiKeyboardScreen.class, //
				null , 1200, currentScreenTypeChars);
		registerTask(ScreenApi.EventsId.screenShown, DictionaryWithUiKeyboardScreen.class, //
				null ,3000, currentScreenBack);
		registerTask(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, registerAnotherBehavior, new EnumClickConstants[0] );
	}
	
	/**
	 * Repeats every 5 seconds, closing popups or clicking the three-symbol present. It goes menu,
	 * Hanzi screen, blackboard shop, purchase popup; after the purchase it goes back, and the
	 * Hanzi screen steps back once to the menu. Several of these tasks are limited with count(1).
	 */
	public void registerGotoBlackboardShopScreenBehavior() {
		registeredTask.setValue("registerGotoBlackboardShopScreenBehavior");
		prepeareRegister();
		scheduleCollectActions(5f, EnumClickConstants.closePopup, EnumClickConstants.threeSymbolPresentClick);
		executeIfNowScreenIs(MenuLectionsListScreen.class,//
				EnumClickConstants.openCollectedHanziScreen);
		registerTask(ScreenApi.EventsId.screenShown, HanziScreen.class, MenuLectionsListScreen.class, 
				2000, EnumClickConstants.openBlackboardScreen).count(1).stopWhenDone();;
		registerTask(ScreenApi.EventsId.screenShown, BlackboardShopScreen.class, HanziScreen.class,
				2000, EnumClickConstants.purchaseFromBlackboard).count(1);
		registerTask(ScreenApi.EventsId.popupOpened, PurchaseSymbolFromBlackboardScreenWithPricePopup.class,
				EnumClickConstants.blackboardSymbolPopupPurchaseClick).count(1);
		registerTask(PlayerApi.EventsId.printSymbolFromBlackboardPurchased, currentScreenBack).delay(1000);
		registerTask(ScreenApi.EventsId.screenShown, HanziScreen.class, currentScreenBack, new EnumClickConstants[0]).count(1).stopWhenDone();
		registerTask(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, registerAnotherBehavior, new EnumClickConstants[0] );
	}
	
	/**
	 * Goes menu, Hanzi screen, print history, then back twice with 5000 delays until the menu
	 * re-arms the next behavior. This clears the last unviewed-screen condition in mainRegister.
	 */
	public void registerGotoPrintHistoryScreenBehavior() {
		registeredTask.setValue("registerGotoPrintHistoryScreenBehavior");
		prepeareRegister();
		executeIfNowScreenIs(MenuLectionsListScreen.class,//
				EnumClickConstants.openCollectedHanziScreen);
		registerTask(ScreenApi.EventsId.screenShown, HanziScreen.class , MenuLectionsListScreen.class, 4000, EnumClickConstants.openPrintHistoryScreen);
		registerTask(ScreenApi.EventsId.screenShown, PrintSheetHistoryScreen.class , HanziScreen.class, 5000, currentScreenBack);
		registerTask(ScreenApi.EventsId.screenShown, HanziScreen.class , PrintSheetHistoryScreen.class, 5000, currentScreenBack);
		registerTask(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, HanziScreen.class, registerAnotherBehavior, new EnumClickConstants[0] );
	}
	

	public void registerGotoHanziScreenPichupFirstPresentSymbolsAndPrintSheetBehavior() {
		registeredTask.setValue("registerGotoHanziScreenPichupFirstPresentSymbolsAndPrintSheetBehavior");
		prepeareRegister();
		// The task repeats its three clicks every 2 seconds and is first scheduled after 2
		// seconds; clicking print opens the help popup handled below.
		scheduleCollectActions(getTask(2, //
				EnumClickConstants.printCharactersExercise,
				EnumClickConstants.closePopup, 
				EnumClickConstants.threeSymbolPresentClick// 
			), 2);
		executeIfNowScreenIs(MenuLectionsListScreen.class,//
				EnumClickConstants.openCollectedHanziScreen);
		
		
		// Clicks the actor found at the path ButtonQuickSelectToPrint from the stage root, 2000
		// after the help popup shows.
		registerTask(ScreenApi.EventsId.popupShown, AboutReprintPrintSheetHelpPopup.class,
				getActorClick("ButtonQuickSelectToPrint"), 2000, new EnumClickConstants[0]);
		
		registerTask(ScreenApi.EventsId.popupShown, AboutReprintPrintSheetHelpPopup.class, 5000, currentScreenBack, new EnumClickConstants[0]);
		
		
		registerTask(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, registerAnotherBehavior, new EnumClickConstants[0] );
	} 
	
	
	/**
	 * Arms the lection checks and the click flow that starts the first lection. Collect-symbol
	 * popups are answered. Each focus or completion notice advances the exercises, and the final
	 * frame finishes the lection. Lection finish hands control back to mainRegister.
	 */
	public void registerReadingBehavior() {
		registeredTask.setValue("registerReadingBehavior");
		prepeareRegister();
		registerTask(PlayerApi.EventsId.lectionStarted, validateOnLectionStartAllExercisesAreNotCompleted) ;
		registerTask(PlayerApi.EventsId.lectionFinished, validateLectionEndAllExercisesCompleted);
		
		
		if(isSymbolMustBeObtained){
			registerTask(PlayerApi.EventsId.lectionStarted, lectionFinalFrameSymbolObrtainedCheckCall);
			registerTask(PlayerApi.EventsId.lectionFinished, lectionFinalFrameSymbolObrtainedCheckCall);
		}
		
		registerTask(PlayerApi.EventsId.lectionStarted, lectionSymbolMustBeAssignedCheckCall);
		
		
		
		registerTask(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, startFirstLectionCall, new EnumClickConstants[0] );
		
        registerTask(ScreenApi.EventsId.popupShown, CollectSymbolFreePricePopup.class
         ,EnumClickConstants.collectSymboFromlPopupClick);
        
        registerTask(LectionsStudyProgressApi.EventsId.exerciseCompleted, doExerciseCompleteCall);
        
        registerTask(LectionsStudyProgressApi.EventsId.exerciseFocused, doExerciseCompleteCall);
        registerTask(LectionsStudyProgressApi.EventsId.readingFocused, doExerciseCompleteCall);
        
        registerTask(LectionsStudyProgressApi.EventsId.combineSenteceExerciseAlreadyCompleted, doExerciseCompleteCall);
        
        registerTask(LectionsStudyProgressApi.EventsId.finalFrameFocused, lectionFinalFrameCall);
        
        registerTask(PlayerApi.EventsId.lectionFinished, registerAnotherBehavior);
        // Starts the polling loop after 2 seconds, since libGDX Timer.schedule takes its delay in
        // seconds.
        scheduleCollectActions(readingScheduledTask, 2.0f);
	}

	/**
	 * The order here fixes the tour: dictionary, butterfly shop, blackboard shop and print history
	 * are each visited until first viewed. After that, hard cash below 30 sends the run to the
	 * shop again, so 25 buys more while 30 starts reading.
	 */
	private void mainRegister() {
		if (!ScreenApi.getInstance().everViewedScreens.contains(DictionaryWithUiKeyboardScreen.class) ) {
			registerGotoDictionaryScreenBehavior();
		} else if (!ScreenApi.getInstance().everViewedScreens.contains(ButterflysShopScreen.class)) {
			registerGotoShopPurchaseHardBehavior();
		} else if (!ScreenApi.getInstance().everViewedScreens.contains(BlackboardShopScreen.class)) {
			registerGotoBlackboardShopScreenBehavior();
		} else if (!ScreenApi.getInstance().everViewedScreens.contains(PrintSheetHistoryScreen.class)) {
			registerGotoPrintHistoryScreenBehavior();
		} else if(Resources.hardCash.get(app)< 30){
			registerGotoShopPurchaseHardBehavior();
		} else {
			registerReadingBehavior();
		}
	}

	/**
	 * Ensures listeners exist even when a behavior is invoked by HTTP or testData, cancels the
	 * running loop, and clears earlier tasks under the list's monitor, so no task of the previous
	 * behavior fires later.
	 */
	private void prepeareRegister() {
		register(App.instance );
		scheduleCollectActions(null, 0);
		synchronized (registeredTasks) {
			registeredTasks.clear();
		}
	}
	

	
	
	/**
	 * Polls on the main thread, where checkMainThread enforces the thread. Symbol-collect clicks
	 * come first, then the general collect clicks. When neither acts on a reading screen, a
	 * focused pinyin sentence is scrolled past if completed or force-completed otherwise. Other
	 * screens do nothing this tick.
	 */
	public Timer.Task readingScheduledTask = new Timer.Task() {

		@Override
		public void run() {
			System.out.println("  ");
			System.out.println("UserBehaviorSimulationUIBasedApi. executed collectActionsTask");
			GdxHelper.checkMainThread();
			ScreenAction setAction = getSetAction(symbolCollectClicks);
			if(setAction != null){
				execute(setAction);
				return ;
			} 
			
			boolean collectActionsFromUiExecuteAction = collectActionsFromUiExecuteAction(true, collectActionClicks);
			if(!collectActionsFromUiExecuteAction) {
				Classes currentScreen = getCurrentScreen();
				switch(currentScreen) { 
				case ReadingScreen: 	
				case ReadingScreenDesktop:		
					Sentence sentence = apiLectionsStudyProgressApi.focusedSentence.getValue();
					if(sentence.isType(SentenceQuestType.typePinyin)){
						if(apiLectionsStudyProgressApi.isExcerciseCompleted(sentence)) {
							execute(EnumClickConstants.readingExerciseScrollNext, sentence);
						} else {
							execute(EnumClickConstants.debugForceCompleteCurrentExercise, sentence);
						}
					}
					break;
				default:
					break;
				
				}
			}
			
			// The identity check keeps a replaced task from rescheduling itself over the one now
			// armed.
			if(collectActionsTask == this) {
				scheduleCollectActions(collectActionsTask, 2f);
			}
		}

		

	};


	/**
	 * Static entry used by the delayed runnable in executeIfNowScreenIs.
	 */
	public static void executeFirstFoundFor(LectionPassTest lectionPassTest, final EnumClickConstants[] actions) {
		final LectionPassTest lectPassTest = lectionPassTest;
		lectPassTest.executeFirstFound(actions);
	}

	/**
	 * Executes only the first action that getSetAction finds available and logs the whole list
	 * when none is.
	 */
	private void executeFirstFound(final EnumClickConstants[] actions) {
		ScreenAction setAction = getSetAction(actions);
		if(setAction != null){
			execute(setAction);
		} else {
			System.out.println("LectionPassTest.executeFirstFound() NOT FOUND "+ Arrays.toString(actions));
		}
	}

	/**
	 * The screen is checked when this is called, not when the delay expires, so the clicks run
	 * even if the screen has changed meanwhile.
	 */
	private void executeIfNowScreenIs(final Class<MenuLectionsListScreen> screenType, final int delay, final EnumClickConstants... actions) {
		if(currentScreenIs(screenType)){
			GdxHelper.postDelayed(delay, new Runnable() {
				@Override
				public void run() {
					executeFirstFoundFor(LectionPassTest.this, actions);
				}
			});
		}
	}

	private void executeIfNowScreenIs(final Class<MenuLectionsListScreen> screenType, final EnumClickConstants... actions) {
		executeIfNowScreenIs(screenType, 0, actions);
		
	}


	/**
	 * The actor is looked up by name path from the stage root each time the runnable runs, not
	 * when it is created.
	 */
	public Runnable getActorClick(final String... path) {
		return new Runnable() {
			
			public void run() {
			    Click.invokeClicks(CGroup.findActor(ScreenApi.getInstance().stage.getRoot(), path));
			}
		};
	}


	public Timer.Task getTask(final float nextDelay, final EnumClickConstants... actions) {
		return getTask(false, nextDelay, actions);
	}


	/**
	 * With onenode true, or nextDelay of zero or less, the task runs once. Otherwise it repeats
	 * every nextDelay seconds, for example getTask(2, a, b) every 2 seconds, but only while it is
	 * still collectActionsTask.
	 */
	public Timer.Task getTask(final boolean onenode, final float nextDelay,
			final EnumClickConstants... actions) {
		return new Timer.Task() {
			@Override
			public void run() {
				executeFirstFound(actions);
				if (nextDelay > 0 && !onenode && collectActionsTask == this) {
					scheduleCollectActions(this, nextDelay);
				}

			}
		};
	}
	
	private void scheduleCollectActions(float delay, EnumClickConstants... actions) {
		scheduleCollectActions(false, delay, actions);
	}


	/**
	 * The same delay is used for the first run and for each repeat.
	 */
	private void scheduleCollectActions(boolean onenode, float delay, EnumClickConstants... actions) {
		Timer.Task reapeatTask = getTask(onenode, delay, actions);
		scheduleCollectActions(reapeatTask, delay);
	}
    
    /**
     * Cancels a still-scheduled previous task before replacing it; a null action just leaves
     * nothing scheduled.
     */
    public void scheduleCollectActions(Timer.Task action, float delay) {
		if (collectActionsTask != null && collectActionsTask.isScheduled()) {
            collectActionsTask.cancel();
        }
        collectActionsTask = null;
        if(action != null) {
	        collectActionsTask = action;
	        System.out.println("UserBehaviorSimulationUIBasedApi.schedule collectActionsTask() ");
	        Timer.schedule(collectActionsTask, delay);
        }
	}
    
    /**
     * Synchronized, so notices are handled one at a time by this instance. Each one is logged with
     * the screen, frame id and hard cash before the inherited dispatch.
     */
    @Override
    public synchronized void consumeNotice(Notice notice) {
        System.out.println("~~~UserBehaviorUI consumeNotice() " + StringHelper.describe(ScreenApi.getInstance().currentScreen.getValue())+" "+Gdx.graphics.getFrameId()+" Cash: "+ Resources.hardCash.get() +" "+notice);
        super.consumeNotice(notice);
    }


	
	/**
	 * Static bridge used by registerAnotherBehavior to reach the private mainRegister.
	 */
	public static void runMainRegister(LectionPassTest lectionPassTest) {
		lectionPassTest.mainRegister();
	}
}
