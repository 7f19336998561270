/*
 * Shows a loading screen that plays two symbol animations one after the other, runs App setup once
 * per process, and then opens the screen held in model. linkUIComponents picks the path from the
 * platform and the target. Without animation it runs setup and loadNextScreen straight away. With
 * animation, a task links the first symbol, chains the second onto it, and the end of the second
 * image's animation calls loadNextScreen. loadNextScreen waits for app.whenSetupDone, combines the
 * loading flags into one AND holder and opens the screen from a task on the single executor. Image
 * work goes to the render thread through Gdx.app.postRunnable; file preloading and screen
 * preparation run on executors.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.sydevo.packed.GifPlayerPreloader;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LoadingResourcesApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.bot.BotManager;
import com.belraren.api.debug.DebugHoldersApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.classes.drawSheet.GifImage300;
import com.belraren.gen.classes.drawSheet.GifImageBase;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

/**
 * model holds the class of the screen to open next: the isTypeCompatible checks compare it with
 * screen classes, and openScreen(model) receives it.
 */
public class GenericLoadingScreen extends GenericScreen<Class> {

    /**
     * Second gate, with app.whenCreated, for the animation task; every branch of linkUIComponents
     * sets it true before that task is queued.
     */
    public final Hboolean loadingReady = new Hboolean(false);

    public App app = App.instance;
    /**
     * Static, so it is shared by all loading screens; it is set just before App.instance.setup()
     * so that later screens, or the second path here, skip setup.
     */
    public static boolean setupStarted;

    /**
     * Begun in linkUIComponents; ended and cleared right before the next screen opens.
     */
    public TimeLog.Event loadingTimeEvent;

    /**
     * Start of this loading run, used only for the elapsed time logged by loadNextScreen.
     */
    public long startTime;

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        backDisabled = true;
        loadingTimeEvent = TimeLog.begin("LoadingScreen");
        startTime = System.currentTimeMillis();

        System.out.println("LoadingScreen.linkUIComponents() 1");

        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 1);
        boolean loadAnim = true;
        boolean waitForAnimation;
        boolean isMenuScreen;
        // On desktop, animation runs only if the flags are set or the target is ReadingScreen or
        // MenuLectionsListScreen; for example, a different target with the flags unset sets
        // waitForAnimation to false and opens directly.
        if (GdxHelper.isDesktop()) {
            loadingReady.setValue(true);
            isMenuScreen = ReflectHelper.isTypeCompatible(model, MenuLectionsListScreen.class);
            boolean booleanFlagSet = GdxHelper.booleanFlags.isTrue();
            if (booleanFlagSet
                    || ReflectHelper.isTypeCompatible(model, ReadingScreen.class)
                    || isMenuScreen) {
                loadAnim = true;
            } else {
                loadAnim = false;
            }

            if (!isMenuScreen) {
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 2);
                loadingReady.setValue(true);
            }

            waitForAnimation = loadAnim;

            // For a desktop target other than the menu list with the flags unset, menuScreenShown
            // is set from the single executor once App.instance.whenCreated is true.
            if (!booleanFlagSet) {
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 3);
                if (!isMenuScreen) {
                    LangHelper.singleExecutor.executeNamedWhenTrue(App.instance.whenCreated, "menuScreenShown.setTrue", GenericLoadingScreen::markMenuScreenShown);
                }
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 4);
            }
        } else {
            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 5);
            loadingReady.setValue(true);
            waitForAnimation = true;
        }

        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 6);

        // Both images are fetched once here and captured by the nested tasks below, so on the
        // animation path they must not be null.
        GifImage300 image = getFirstAnimationImage();
        GifImage300 image1 = getSecondAnimationImage();

        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 7);

        // No animation: setup runs on this thread, then loadNextScreen defers itself until
        // whenSetupDone is true.
        if (!waitForAnimation) {
            if (!setupStarted) {
                setupStarted = true;
                App.instance.setup();
            }

            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 8);
            loadNextScreen();
            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 9);
        } else {
            System.out.println("LoadingScreen.before execute ");
            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 10);
            // Everything inside runs from the single executor, so the file loads do not block the
            // render thread.
            LangHelper.singleExecutor.executeWhenBothTrue(app.whenCreated, loadingReady, new NamedRunnable("loadLoadigSymbols") {
                @Override
                public void run() {
                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 11);
                    // The symbol file is preloaded before it is linked; the link itself is posted
                    // to the render thread by linkImageAnimation.
                    FileHandle handle = WordsDatabaseApi.getSymbolFile('你');
                    GifPlayerPreloader.getInstance().preload(handle, 1);
                    linkImageAnimation(image, handle);

                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 12);
                    // Posted after the first link, so Gdx runs setup after the first image is
                    // linked, and both happen on the render thread.
                    Gdx.app.postRunnable(() -> {
                        if (!setupStarted) {
                            setupStarted = true;
                            App.instance.setup();
                        }

                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 13);
                        // The target screen is requested from the ScreenApi ahead of time on a
                        // heavy executor; this is skipped when model is null and the flags are
                        // set.
                        LangHelper.pickHeavyExecutor().executeTagged("preloadScreen", () -> {
                            if (model == null && GdxHelper.booleanFlags.isTrue()) {
                                return;
                            }
                            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 14);
                            getScreenApi(GenericLoadingScreen.this).getScreen(model);
                        });
                    });

                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 15);

                    // The second file is loaded while the first animation already plays.
                    FileHandle handle1 = WordsDatabaseApi.getSymbolFile('好');

                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 16);
                    GifPlayerPreloader.getInstance().preload(handle1, 1);
                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 17);

                    // This post follows the one made by linkImageAnimation for the first image,
                    // and Gdx runs posted runnables in order, so the first image has already been
                    // linked and set to Once here.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 18);
                            // the second symbol is linked once the first animation has finished
                            if (image.animationType != GifImageBase.AnimationType.none) {
                                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 19);
                                // Overwrites any earlier onAnimationDone of the first image, so
                                // the second symbol starts only when the first has played.
                                image.onAnimationDone = new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 20);
                                        linkImageAnimation(image1, handle1);

                                        // The LoadingResourcesApi notice leaves the render thread
                                        // and goes to the single executor.
                                        LangHelper.singleExecutor.executeNamed(new NamedRunnable("secondAnimationSymbolLinked") {
                                            @Override
                                            public void run() {
                                                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 21);
                                                LoadingResourcesApi.getInstance().secondAnimationSymbolLinked();
                                                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 22);
                                            }
                                        });
                                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 23);
                                    }
                                };
                            } else {
                                // With no animation type on the first image there is nothing to
                                // wait for, so the second symbol is linked at once.
                                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 24);
                                linkImageAnimation(getSecondAnimationImage(), handle1);
                                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 25);
                                LangHelper.singleExecutor.executeNamed(new NamedRunnable("secondAnimationSymbolLinked") {
                                    @Override
                                    public void run() {
                                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 26);
                                        LoadingResourcesApi.getInstance().secondAnimationSymbolLinked();
                                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 27);
                                    }
                                });
                                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 28);
                            }
                        }
                    });
                }
            });
            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 29);
            // Set on the calling thread right after the task is queued, so the handler is in place
            // before the second image can be linked; the end of the second animation is the only
            // trigger for loadNextScreen on this path.
            GifImageBase base = getSecondAnimationImage();

            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 30);
            base.onAnimationDone = new Runnable() {
                @Override
                public void run() {
                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 31);
                    loadNextScreen();
                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 32);
                }
            };
        }
    }

    /**
     * Can be called from any thread: linking and playback settings are applied in a runnable
     * posted to the render thread. frameDelayScale 2f scales the frame delays, and
     * AnimationType.Once sets single-pass playback.
     */
    public void linkImageAnimation(GifImage300 image, FileHandle handle) {
        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 50);

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 51);
                image.link(handle);
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 52);

                image.frameDelayScale = 2f;

                image.setAnimationType(GifImageBase.AnimationType.Once);
            }
        });
    }

    /**
     * Can be called before setup has finished, because it then re-enters itself from a
     * whenSetupDone listener; once setup is done, the screen opens only when every flag in
     * loadingHolder is true.
     */
    public void loadNextScreen() {
        TaskExecutor executor = LangHelper.singleExecutor;

        System.out.println("LoadingScreen.nextScreenLoading() " + StringHelper.formatTime(System.currentTimeMillis() - startTime) + " " + app.whenSetupDone + " " + executor.hashCode());

        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 33);

        // retry once the setup is done
        if (app.whenSetupDone.isFalse()) {
            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 34);
            // The listener removes itself before re-entering, so a later change of whenSetupDone
            // does not trigger another attempt.
            app.whenSetupDone.addListener(new OnTrueValueRun() {
                @Override
                public void run() {
                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 35);
                    app.whenSetupDone.removeListener(this);
                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 36);
                    loadNextScreen();
                }
            });
        } else {
            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 37);
            // The next screen needs the player's static settings, the menu data, the lection
            // maintenance data and the first single-symbol dictionary binary.
            HBooleanSum loadingHolder = HBooleanSum.createAnd("Loading.waitTill",
                    PlayerApi.getInstance().isStaticSettingsLoaded,
                    LectionsSentencesMenuDataApi.getInstance().isMenuDataLoaded,
                    LectionsMaintanaceApi.getInstance().isLectionslectionMaintaniceDataLoadedAndInitialized,
                    WordsDatabaseApi.getInstance().isDictionarySingleSymbolFirstBinaryLoaded);
            loadingHolder.isDebug = true;
            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 38);
            // Registered under "Loading.waitTill" so that the debug tools can show which flag is
            // still false.
            DebugHoldersApi.getInstance().holdersMap.put(loadingHolder.name, loadingHolder);

            // Boolean.getBoolean is true only when the JVM system property waitSetup equals
            // "true", ignoring case. Opening then also waits for all binaries, the stroke and
            // drawing setup, statistics and ShaderManager.getInstance().isShadersCreated.
            if (Boolean.getBoolean("waitSetup")) {
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 39);
                // subSum copies the four base holders before the extra ones are added, so it
                // tracks only those four; null entries are skipped.
                HBooleanSum subSum = new HBooleanSum();
                for (Holder<Boolean> subHolder : loadingHolder.subHolders) {
                    if (subHolder != null) {
                        subSum.addHolder(subHolder);
                    }
                }

                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 40);
                loadingHolder.addHolder(WordsDatabaseApi.getInstance().isAllBinariesLoaded);
                loadingHolder.addHolder(WordsDatabaseApi.getInstance().setupIsHowToDrawAnimatedImageCalculated);
                loadingHolder.addHolder(WordsDatabaseApi.getInstance().setupStrokesForLongWordsCalculated);
                loadingHolder.addHolder(StatisticsWordsApi.getInstance().isLoaded);

                loadingHolder.addHolder(ShaderManager.getInstance().isShadersCreated);

                // menuScreenShown is set as soon as the four base flags are true, even while
                // loadingHolder still waits for the extra ones.
                subSum.addListener(new OnTrueValueRun() {
                    @Override
                    public void run() {
                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 41);
                        WordsDatabaseApi.getInstance().menuScreenShown.setValue(true);
                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 42);
                    }
                });
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 43);
                System.out.println("GenericLoadingScreen.linkUIComponents id:" + 44);
            }

            System.out.println("GenericLoadingScreen.linkUIComponents id:" + 45);
            LangHelper.singleExecutor.executeNamedWhenTrue(loadingHolder, "loadingScreenTask", new NamedRunnable("loadingScreenTask") {
                @Override
                public void run() {
                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 46);
                    System.out.println("GenericLoadingScreen.nextScreenLoading().EXECUTED");

                    if (Boolean.getBoolean("waitSetup")) {
                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 47);
                        System.out.println("GenericLoadingScreen.nextScreenLoading() " + loadingHolder);
                    }

                    System.out.println("GenericLoadingScreen.linkUIComponents id:" + 48);
                    // The task passes itself to GdxHelper.isMainOrPost, and the screen is opened
                    // only when that call returns true.
                    if (GdxHelper.isMainOrPost(this)) {
                        System.out.println("GenericLoadingScreen.linkUIComponents id:" + 49);

                        TimeLog.end(loadingTimeEvent);
                        // Cleared after ending, so the same event is not ended a second time.
                        loadingTimeEvent = null;

                        BotManager.onLoadingFinished();
                        screenApi.openScreen(model);
                    }
                }
            });
        }
    }

    /**
     * Returns null in this class; the animation path of linkUIComponents reads fields of the
     * result, so it needs a real image there.
     */
    public GifImage300 getFirstAnimationImage() {
        return null;
    }

    public GifImage300 getSecondAnimationImage() {
        return null;
    }

    /**
     * Static accessor; the preload task calls it with GenericLoadingScreen.this.
     */
    public static ScreenApi getScreenApi(GenericLoadingScreen screen) {
        return screen.screenApi;
    }

    @Override
    public void removePoolableUI() {
        super.removePoolableUI();
    }

    /**
     * Final and always true, so no loading screen subclass can enable history.
     */
    @Override
    public final boolean isHistoryDisabled() {
        return true;
    }

    /**
     * Static so that it can be passed as a method reference to executeNamedWhenTrue.
     */
    public static void markMenuScreenShown() {
        WordsDatabaseApi.getInstance().menuScreenShown.setValue(true);
    }
}
