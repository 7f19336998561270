/*
 * Runs the Android activity under Robolectric and plays its frames by hand through
 * AndroidGraphics, with a mock GL. Most tests start the app, play until the lesson menu and all
 * fonts are loaded, then tap actors and wait on a condition with playUntil. The restore tests
 * start the app several times, with the forceCreateNewUser property set around a start to get a
 * new profile, and read the saved packs. The last test checks the reminder and restart pending
 * intents with Android's own mutability check. The shared helpers are start, playUntil, topPopup,
 * tap, menu, restoreOnANewInstall and androidTakes.
 */
package com.belraren.xinglu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppCompatCallbacks;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.MockGL20;
import com.badlogic.gdx.notification.ScheduledNotificationsApi;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.RewardsApi;
import com.belraren.api.VideoAdsAdapter;
import com.belraren.api.AnalyticsApi;
import com.belraren.api.AndroidNotifiationsAdapter;
import com.belraren.api.AndroidPlatformApi;
import com.belraren.api.AndroidPurchaseAdapter;
import com.belraren.api.AndroidTextToSpeechApi;
import com.belraren.api.FileResourcesLoadingApi;
import com.belraren.api.FirebaseGameLoopTestAdapter;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.Resources;
import com.belraren.api.LoadingResourcesApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.ads.IronSourceAndroidApi;
import com.belraren.api.purchase.BillingApi;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.RestorePackHeader;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.classes.editor.MenuLectionGroupParentGroup;
import com.belraren.gen.classes.menu.ExercisesMenuItem;
import com.belraren.gen.classes.menu.LectionMenuItem;
import com.belraren.gen.classes.popup.AddButterflysPopup;
import com.belraren.gen.classes.popup.FlashCardGameFinishStatisticPopup;
import com.belraren.gen.classes.popup.HanziFlashCardShowDictionaryWordPopup;
import com.belraren.gen.classes.popup.RestartAppPopup;
import com.belraren.gen.classes.popup.RestoreDataDetectedSelectNewOrExistedPopup;
import com.belraren.gen.classes.popup.StartFlashCardGamePopup;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.screen.GenericLoadingScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingScreen;

import common.gdx.AppSettings;
import common.gdx.android.AndroidFilesEx;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.util.lang.LangHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The Android start under Robolectric. No GL thread runs here, so the test plays it: with the
 * project's MockGL20 as GL, it calls the backend's surface and frame callbacks, which create, resize
 * and render the App.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhLangAndroidAppTest {

    /**
     * The controller from the latest start(). The reminders test reads its activity from here.
     */
    static ActivityController<ZhLangAndroidApp> activity;

    /** Starts the activity and the App on a 480 x 800 surface. */
    static AndroidGraphics start() {
        // each start is a new process, whose loading screen sets the App up once
        GenericLoadingScreen.setupStarted = false;
        // setup() takes the activity through create, start and resume. Gdx.graphics is then the
        // backend's AndroidGraphics.
        activity = Robolectric.buildActivity(ZhLangAndroidApp.class).setup();
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        // The mock GL is set both as Gdx.gl and Gdx.gl20, and on the graphics, before the surface
        // callback uses it.
        Gdx.gl = Gdx.gl20 = new MockGL20();
        graphics.setGL20(Gdx.gl20);
        // onSurfaceChanged takes a GL10, so a proxy is passed whose methods all return null.
        GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> null);
        // The surface is 480 x 800. The App's create and resize come from this call and the frames
        // that follow.
        graphics.onSurfaceChanged(gl10, 480, 800);
        return graphics;
    }

    @Test
    public void onCreateRegistersPlatformApisOnTheApp() {
        AndroidGraphics graphics = start();
        assertTrue(Gdx.files instanceof AndroidFilesEx);
        // Ten frames let the App's create register its APIs before they are looked up.
        for (int i = 0; i < 10; i++) graphics.onDrawFrame(null);

        App app = App.instance;
        assertTrue(app.getApi(TextToSpeechApi.class) instanceof AndroidTextToSpeechApi);
        assertTrue(app.getApi(PlatformApi.class) instanceof AndroidPlatformApi);
        assertTrue(app.getApi(ScheduledNotificationsApi.class) instanceof AndroidNotifiationsAdapter);
        assertTrue(app.getApi(BillingApi.class) instanceof AndroidPurchaseAdapter);
        assertTrue(app.getApi(PurchaseManager.class) != null);
        assertTrue(app.getApi(AdsSourceApi.class) instanceof IronSourceAndroidApi);
        assertTrue(app.getApi(FirebaseGameLoopTestAdapter.class) != null);
        // the android store build: Firebase, Google and Tapjoy analytics
        assertEquals(3, app.getApi(AnalyticsApi.class).adapters.size());
    }

    @Test
    public void loadingScreenOpensTheMenuOfLessons() throws InterruptedException {
        AndroidGraphics graphics = start();
        ScreenApi screenApi = App.instance.getApi(ScreenApi.class);
        // frames in real time (the loading screen plays two stroke animations and waits for the tables)
        long end = System.currentTimeMillis() + 60000;
        // Each pass draws one frame, runs the main looper's queued tasks and sleeps 10 ms, for up
        // to a minute.
        while (!(screenApi.currentScreen.getValue() instanceof MenuLectionsListScreen) && System.currentTimeMillis() < end) {
            graphics.onDrawFrame(null);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(screenApi.currentScreen.getValue() instanceof MenuLectionsListScreen);
        MenuLectionsListScreen menu = (MenuLectionsListScreen) screenApi.currentScreen.getValue();
        // Ten more frames let the menu lay out its groups before they are read.
        for (int i = 0; i < 10; i++) graphics.onDrawFrame(null);

        List<MenuLectionGroupParentGroup> groups = menu.listItems("scroll");
        assertTrue(groups.size() > 0);
        List<LectionSettings> lessons = groups.get(0).getModel();
        assertTrue(lessons.size() > 0);
        // The first group shows one UI component for each of its lessons.
        assertEquals(lessons.size(), groups.get(0).list("itemsScroll").getUiComponents().size());
        // the package's version is stored, so the next start keeps the player's settings
        playUntil(graphics, () -> Resources.settingsForUpdateCheckVersion.get() == 1);
    }

    /** Plays frames in real time until the condition holds (a minute at most). */
    static void playUntil(AndroidGraphics graphics, BooleanSupplier condition) throws InterruptedException {
        // Each pass draws a frame, runs the main looper's tasks and sleeps 10 ms. The final assert
        // fails if the condition still does not hold when the minute is up.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            graphics.onDrawFrame(null);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static CGroup topPopup() {
        ScreenApi screens = ScreenApi.getInstance();
        // Returns null when no popup is open, else the popup on top of the stack.
        return screens.popups.size == 0 ? null : screens.popups.peek();
    }

    /** A tap on the actor: touch down and up at its centre, passed up through its parents as the stage does. */
    static void tap(Actor actor) {
        // The actor's centre in stage coordinates, so the event's stage position matches where a
        // real touch would fall.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            actor.fire(event);
        }
    }

    /**
     * The menu, once the start has loaded all its fonts: font loads wait for the GL thread, so none
     * may be left waiting for the next start.
     */
    static MenuLectionsListScreen menu(AndroidGraphics graphics) throws InterruptedException {
        ScreenApi screenApi = App.instance.getApi(ScreenApi.class);
        LoadingResourcesApi loading = App.instance.getApi(LoadingResourcesApi.class);
        // Waits for both the menu screen and allFontsLoaded, not the menu alone.
        playUntil(graphics, () -> screenApi.currentScreen.getValue() instanceof MenuLectionsListScreen && loading.allFontsLoaded.isTrue());
        return (MenuLectionsListScreen) screenApi.currentScreen.getValue();
    }

    /**
     * The second group is opened and a lesson is tapped with no butterflies. The test expects the
     * add-butterflies popup for that lesson, with the group still showing all its lessons.
     */
    @Test
    public void lessonWithoutButterfliesOffersTheShopAndItsGroupStaysOpen() throws InterruptedException {
        AndroidGraphics graphics = start();
        List<MenuLectionGroupParentGroup> groups = menu(graphics).listItems("scroll");
        MenuLectionGroupParentGroup beginners = groups.get(1);
        tap(beginners.find("clickArea"));
        // The group has opened once its list holds one item for each lesson in its model.
        playUntil(graphics, () -> beginners.list("itemsScroll").getItems().size() == beginners.getModel().size());

        // Zero butterflies makes the tap offer the shop instead of opening the lesson.
        Resources.hardCash.put(0);
        LectionMenuItem lesson = (LectionMenuItem) beginners.list("itemsScroll").getItems().get(2);
        tap(lesson);
        playUntil(graphics, () -> topPopup() instanceof AddButterflysPopup);
        // The popup's model is the lesson that was tapped, and the item count check after it shows
        // the group did not close.
        assertSame(lesson.getModel(), ((AddButterflysPopup) topPopup()).getModel());
        assertEquals(beginners.getModel().size(), beginners.list("itemsScroll").getItems().size());
    }

    @Test
    public void openedGroupShowsEveryOneOfItsLessons() throws InterruptedException {
        AndroidGraphics graphics = start();
        MenuLectionGroupParentGroup beginners = (MenuLectionGroupParentGroup) menu(graphics).listItems("scroll").get(1);
        tap(beginners.find("clickArea"));
        playUntil(graphics, () -> beginners.list("itemsScroll").getItems().size() == beginners.getModel().size());
        for (int i = 0; i < 10; i++) graphics.onDrawFrame(null);

        // each lesson lies inside its group's list, and the list inside the group: none is cut off
        ModelItemList lessons = beginners.list("itemsScroll");
        // The second group of the shipped lessons holds nine lessons.
        assertEquals(9, lessons.getItems().size());
        for (Actor lesson : lessons.getItems()) {
            // The lesson's lower left corner in the list's coordinates, and its upper left corner
            // in the group's. The asserts need each lesson's full height to lie inside both.
            Vector2 bottom = lesson.localToActorCoordinates(lessons, new Vector2(0, 0));
            Vector2 top = lesson.localToActorCoordinates(beginners, new Vector2(0, lesson.getHeight()));
            assertTrue(bottom.y >= 0 && bottom.y + lesson.getHeight() <= lessons.getHeight());
            assertTrue(top.y - lesson.getHeight() >= 0 && top.y <= beginners.getHeight());
        }
    }

    @Test
    public void readingPagesReportFocusAndCountTheSymbolsRead() throws InterruptedException {
        AndroidGraphics graphics = start();
        MenuLectionGroupParentGroup quickStart = (MenuLectionGroupParentGroup) menu(graphics).listItems("scroll").get(0);
        LectionMenuItem greetings = null;
        // The first LectionMenuItem of the first group is the greetings lesson. Other items in
        // that list are skipped.
        for (Object item : quickStart.list("itemsScroll").getUiComponents())
            if (greetings == null && item instanceof LectionMenuItem) greetings = (LectionMenuItem) item;
        LectionSettings lesson = greetings.getModel();
        List<Sentence> read = new ArrayList<>();
        // Each readingFocused notice adds its sentence (the notice's first argument), so read
        // grows by one each time a page is focused.
        App.instance.getApi(LectionsStudyProgressApi.class).addNoticeConsumer(n -> {
            if (n.type == LectionsStudyProgressApi.EventsId.readingFocused) read.add((Sentence) n.getArg(0));
        });
        tap(greetings);
        playUntil(graphics, () -> read.size() == 1);
        assertEquals("你好！", read.get(0).getChinese());

        // the next page: its notice, and the first page's words (你, 好, 你好) counted for the lesson
        ReadingScreen reading = (ReadingScreen) ScreenApi.getInstance().currentScreen.getValue();
        // Going to the second page brings its notice. The words of the first page (你, 好, 你好) then
        // count as 3 reading views for the lesson.
        reading.pageList.setPage(1);
        playUntil(graphics, () -> read.size() == 2);
        assertEquals("你叫什么名字？", read.get(1).getChinese());
        StatisticData statistics = App.instance.getApi(StatisticsWordsApi.class).getLectionIndividualStatistics(lesson);
        playUntil(graphics, () -> statistics.getSum(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol) == 3);
    }

    @Test
    public void flashCardGameIsPlayedCardByCardToItsResult() throws InterruptedException {
        AndroidGraphics graphics = start();
        MenuLectionGroupParentGroup quickStart = (MenuLectionGroupParentGroup) menu(graphics).listItems("scroll").get(0);
        // Every exercise item in the first group whose mode is flash cards is tapped.
        for (Object item : quickStart.list("itemsScroll").getUiComponents()) {
            if (item instanceof ExercisesMenuItem && ((ExercisesMenuItem) item).getModel().mode == PlayerApi.LectionMode.ExercisesFlashCards) {
                tap((ExercisesMenuItem) item);
            }
        }
        playUntil(graphics, () -> topPopup() instanceof StartFlashCardGamePopup);
        tap(topPopup().find("startFlashCardGame"));
        playUntil(graphics, () -> topPopup() instanceof HanziFlashCardShowDictionaryWordPopup);

        // ten cards: every third one not known
        CGroup card = topPopup();
        // The not-known button is tapped for cards 0, 3, 6 and 9, so 4 are not known and 6 known.
        // The tenth card (i = 9) shows finish instead of next.
        for (int i = 0; i < 10; i++) {
            tap(card.find(i % 3 == 0 ? "dontKnownFlashCardButton" : "confirmKnownFlashCardButton"));
            Actor next = card.find(i < 9 ? "nextButton" : "finishButton");
            assertTrue(next.isVisible());
            tap(next);
        }
        playUntil(graphics, () -> topPopup() instanceof FlashCardGameFinishStatisticPopup);
        assertEquals("This game, known: 6", ((CLabel) topPopup().find("correctAnswered")).getText().toString());
        assertEquals("This game, not known: 4", ((CLabel) topPopup().find("incorrectAnswered")).getText().toString());
    }

    @Test
    public void packOfAnotherProfileIsRestoredAndAsksForARestart() throws InterruptedException {
        // The device model is set before the start, and the restore popup later shows it as the
        // device the pack came from.
        ShadowBuild.setModel("Pixel 7");
        AndroidGraphics graphics = start();
        menu(graphics);
        // The first profile saves its pack only after its own check for a pack to restore has
        // finished.
        playUntil(graphics, () -> App.instance.getApi(FileResourcesLoadingApi.class).restoreDataPackChecked.isTrue());
        String firstProfile = App.instance.getApi(FileResourcesLoadingApi.class).storageName;
        // 321 butterflies are saved in the first profile's main pack, and the restore popup must
        // report that count.
        Resources.hardCash.put(321);
        App.instance.getApi(FileResourcesLoadingApi.class).saveMainPack();

        // installed again: the start makes a new profile and finds the pack of the first one
        System.setProperty("forceCreateNewUser", "true");
        // The start with the property set makes a new profile, which finds the first profile's
        // pack.
        graphics = start();
        FileResourcesLoadingApi files = App.instance.getApi(FileResourcesLoadingApi.class);
        // The property is cleared even if the wait fails, so later starts keep their profile.
        try {
            menu(graphics);
            playUntil(graphics, () -> topPopup() instanceof RestoreDataDetectedSelectNewOrExistedPopup);
        } finally {
            System.clearProperty("forceCreateNewUser");
        }
        RestorePackHeader pack = ((RestoreDataDetectedSelectNewOrExistedPopup) topPopup()).getModel();
        assertEquals(firstProfile, pack.storageName);
        assertEquals(321, pack.butterflysCount);
        assertEquals("On the device Pixel 7", ((CLabel) topPopup().find("fromDevice")).getText().toString());

        // Choosing restore selects the first profile's storage in the preferences and asks for a
        // restart.
        Click.invokeClicks(topPopup().find("restore"));
        playUntil(graphics, () -> topPopup() instanceof RestartAppPopup);
        assertEquals(firstProfile, files.getPreferences(FileResourcesLoadingApi.ContentType.selectedPreferenceNameStorage)
                .getEnumString(FileResourcesLoadingApi.MainPreferencesKeys.playerStorageName));

        // restart: the app is started again two seconds after it exits
        Click.invokeClicks(topPopup().find("restart"));
        AndroidPlatformApi platform = (AndroidPlatformApi) App.instance.getApi(PlatformApi.class);
        // The restart is an alarm set on the AlarmManager, so the test waits until one is
        // scheduled.
        playUntil(graphics, () -> shadowOf((AlarmManager) platform.app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm() != null);
    }

    @Test
    public void packWrittenOnALessonPurchaseRestoresItsButterfliesAndTheLesson() throws InterruptedException {
        // a new player (150 butterflies) buys a lesson for 100
        AndroidGraphics graphics = start();
        FileResourcesLoadingApi files = App.instance.getApi(FileResourcesLoadingApi.class);
        MenuLectionGroupParentGroup group = null;
        LectionSettings city = null;
        // Finds the group and the settings of lesson13.City. If several match, the last one found
        // is kept.
        for (MenuLectionGroupParentGroup g : menu(graphics).<MenuLectionGroupParentGroup>listItems("scroll"))
            for (Object lesson : g.getModel())
                if (lesson instanceof LectionSettings && ((LectionSettings) lesson).name.equals("lection13.City")) {
                    group = g;
                    city = (LectionSettings) lesson;
                }
        // group is set again inside the loop, so the lambdas below need this copy, which is
        // effectively final.
        MenuLectionGroupParentGroup lessons = group;
        // The purchase is made only after the check for a pack to restore has finished.
        playUntil(graphics, () -> files.restoreDataPackChecked.isTrue());
        tap(lessons.find("clickArea"));
        playUntil(graphics, () -> lessons.list("itemsScroll").getItems().size() == lessons.getModel().size());
        for (Actor item : lessons.list("itemsScroll").getItems())
            if (item instanceof LectionMenuItem && ((LectionMenuItem) item).getModel() == city) tap(item);
        // 150 less 100 leaves 50. The wait is for both the balance and the saved pack header to
        // show 50, so the pack really holds the purchase.
        playUntil(graphics, () -> Resources.hardCash.get() == 50 && FileResourcesLoadingApi.loadHeader(files) != null
                && FileResourcesLoadingApi.loadHeader(files).butterflysCount == 50);
        // On the restored start, the lesson must still be marked as started.
        restoreOnANewInstall(50);
        assertTrue(App.instance.getApi(LectionsStudyProgressApi.class).isStarted(city));

        // a shop video on that restored start, which has only read the lesson's progress: its pack still holds it
        AdsSourceApi ads = App.instance.getApi(AdsSourceApi.class);
        // An adapter with a video is added so that showRewardedVideo can play, and the reward is
        // then triggered by hand.
        VideoAdsAdapter network = new VideoAdsAdapter();
        ads.addAdapter(network);
        network.isVideoAvailable.setValue(true);
        ads.showRewardedVideo(RewardsApi.shopVideoRewardShopItem);
        IronSourceAndroidApi.triggerVideoReward((IronSourceAndroidApi) ads);
        FileResourcesLoadingApi restored = App.instance.getApi(FileResourcesLoadingApi.class);
        // Gdx.graphics is the restored start's graphics, not the local one from the first start.
        // The header goes from 50 to 75, a reward of 25.
        playUntil((AndroidGraphics) Gdx.graphics, () -> FileResourcesLoadingApi.loadHeader(restored) != null
                && FileResourcesLoadingApi.loadHeader(restored).butterflysCount == 75);
        restoreOnANewInstall(75);
        assertTrue(App.instance.getApi(LectionsStudyProgressApi.class).isStarted(city));
    }

    /** Waits for the packs just posted, then installs again, restores the pack and starts again. */
    static void restoreOnANewInstall(int butterflies) throws InterruptedException {
        // Each start replaces Gdx.graphics, so the current one is read instead of being passed in.
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        // the packs, posted 10 ms after their change, are written
        long posted = System.currentTimeMillis() + 500;
        // Frames are played for 500 ms so the posted pack writes run. waitForTag then waits for
        // the queued save on the backup executor.
        playUntil(graphics, () -> System.currentTimeMillis() > posted);
        LangHelper.backupSingleExecutor.waitForTag("saveMainPackAsync");
        // This start makes a new profile, which must find the pack just written.
        System.setProperty("forceCreateNewUser", "true");
        graphics = start();
        try {
            menu(graphics);
            playUntil(graphics, () -> topPopup() instanceof RestoreDataDetectedSelectNewOrExistedPopup);
        } finally {
            System.clearProperty("forceCreateNewUser");
        }
        // The pack offered for restore holds the expected butterflies. After restore, a further
        // start must load that balance.
        assertEquals(butterflies, ((RestoreDataDetectedSelectNewOrExistedPopup) topPopup()).getModel().butterflysCount);
        Click.invokeClicks(topPopup().find("restore"));
        playUntil(graphics, () -> topPopup() instanceof RestartAppPopup);
        menu(start());
        assertEquals(butterflies, Resources.hardCash.get());
    }

    /**
     * Android's own check of a pending intent's flags (PendingIntent.checkPendingIntent, which Robolectric's
     * shadow leaves out), with the compat change that asks for a mutability flag on or off as a device's app
     * start installs it for the manifest's target: on from 31 (S).
     */
    static void androidTakes(PendingIntent intent) {
        // The id of the change is read by reflection.
        long change = ReflectionHelpers.getStaticField(PendingIntent.class, "PENDING_INTENT_EXPLICIT_MUTABILITY_REQUIRED");
        // The change is on only when the manifest's target is S or higher.
        boolean on = RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S;
        // The first array names the disabled changes. When the change is on, nothing is disabled;
        // otherwise it is disabled.
        AppCompatCallbacks.install(on ? new long[0] : new long[] {change}, new long[0]);
        ShadowPendingIntent shadow = shadowOf(intent);
        // checkPendingIntent gets the shadow's saved flags, intent and context. It throws when the
        // flags break the mutability rule, which fails the test.
        ReflectionHelpers.callStaticMethod(PendingIntent.class, "checkPendingIntent",
                ClassParameter.from(int.class, shadow.getFlags()), ClassParameter.from(Intent.class, shadow.getSavedIntent()),
                ClassParameter.from(Context.class, shadow.getSavedContext()), ClassParameter.from(boolean.class, false));
    }

    /**
     * Eight reminder alarms are set when the app goes to the background, and each one's pending
     * intent must pass the check. A fired reminder must show one notification with the alarm's
     * text, opening the activity. The restart's pending intent must target the activity and pass
     * the same check.
     */
    @Test
    public void remindersAndTheRestartPassAndroidsMutabilityCheck() throws InterruptedException {
        AndroidGraphics graphics = start();
        menu(graphics);
        ZhLangAndroidApp app = activity.get();
        // the app goes to the background: the GL thread (GLSurfaceView's, which runs the backend's queued events) pauses
        // the App, which sets the reminders
        activity.pause();
        // The wait is for eight alarms, since the reminders are set by the pause on the GL thread,
        // not at once.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        playUntil(graphics, () -> alarms.getScheduledAlarms().size() == 8);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) androidTakes(alarm.operation);

        // a reminder fires with the app in the background: its notification opens the app
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(),
                Process.myPid(), new String[] {app.getPackageName()});
        // A cached process marks the app as in the background when the reminder fires.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(first);
        // Running the main looper delivers the alarm's intent, so its notification is posted
        // before it is read.
        ShadowLooper.idleMainLooper();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's text equals the nText extra of the intent in the fired alarm.
        assertEquals(shadowOf(first.operation).getSavedIntent().getStringExtra("nText"),
                shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ZhLangAndroidApp.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        androidTakes(shown.get(0).contentIntent);

        // the restart: the app is started again two seconds after it exits
        ((AndroidPlatformApi) App.instance.getApi(PlatformApi.class)).restartApp();
        // The next scheduled alarm is taken as the one that restartApp set.
        PendingIntent restart = alarms.peekNextScheduledAlarm().operation;
        assertEquals(ZhLangAndroidApp.class.getName(), shadowOf(restart).getSavedIntent().getComponent().getClassName());
        androidTakes(restart);
    }
}
