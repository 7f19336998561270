/*
 * A pooled unit of screen work queued on ScreenApi. preloadRunnable fetches a screen of the
 * requested type ahead of time and links the model to it. setScreen either swaps a different
 * screen into the stage root or passes new open params to the screen already shown. Every path
 * ends in finishTask(), which returns the task to the pool and starts the next queued task under
 * the screenApi lock. DeferredSetScreen holds a task, screen and context so the swap can run later
 * as a plain Runnable.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.Pool;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;
import common.util.link.Link;
import common.util.time.TimeLog;

public class ScreenLoadTask implements Pool.Poolable {

    /**
     * Asks screenApi for a screen of this type and links the model to it, unless the asset api has
     * preloading disabled. Both branches end in finishTask(), so the queue moves on even when
     * nothing is preloaded.
     */
    public final Runnable preloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (!screenApi.assetApi.isPreloadDisabled()) {
                System.out.println("ScreenApi.ScreenLoadTask.preloadScreen() " + type.getSimpleName());
                Link screen = screenApi.getScreen(type);
                if (screen instanceof Link && model != null) {
                    screen.link(model);
                }
                finishTask();
            } else {
                finishTask();
            }
        }
    };
    public boolean setScreen;
    /**
     * When true, setScreen pushes the outgoing screen's class onto screenApi.history, subject to
     * the history filter.
     */
    public boolean addHistory;
    public Class<? extends GenericScreen> type;
    public Object[] parameters;
    /**
     * Linked to the preloaded screen only when it is not null.
     */
    public Object model;
    /**
     * reset() leaves this field alone, so a pooled task keeps its last ScreenApi until it is
     * assigned again.
     */
    public ScreenApi screenApi;


    /**
     * Ends this task and starts the next. Everything runs under the screenApi lock, so the pool,
     * the task list and the running flag change together with runNextTask(). Once this returns,
     * the task is back in the pool and must not be used.
     */
    public void finishTask() {
        ScreenApi screenApi = this.screenApi;
        synchronized (screenApi) {
            System.out.println("ScreenApi.nextTask() screenApi.tasks.size " + screenApi.tasks.size);
            screenApi.taskPool.free(this);
            screenApi.tasks.removeValue(this, true);
            // The flag is cleared before runNextTask() so it can start the next queued task.
            screenApi.isTaskRunning.setValue(Boolean.FALSE);
            screenApi.runNextTask();
        }
    }

    /**
     * Clears the per-request fields when the task goes back to the pool.
     */
    @Override
    public void reset() {
        setScreen = false;
        addHistory = false;
        type = null;
        parameters = null;
        model = null;
    }

    @Override
    public String toString() {
        return "ScreenLoadTask [setScreen=" + setScreen + ", type=" + type + "]";
    }

    /**
     * Precondition: this task and context are live. On return the context is back in contextPool
     * and the task is back in taskPool, so the caller must not touch either again.
     */
    public final void setScreen(GenericScreen screen, ScreenApi.ScreenContext context) {
        System.out.println("ScreenApi.ScreenLoadTask.setScreen() " + screen.getClass().getSimpleName() + " screenApi.tasks.size "
                + screenApi.tasks.size);
        if (!screen.isHistoryDisabled()) {
            // Open params are stored under context.nextScreenType, but only for screens that allow
            // history.
            screenApi.screenOpenParams.put(context.nextScreenType, context.openParams);
        }
        // Identity check: if the same instance is requested again, only its params are updated and
        // nothing is swapped.
        if (screen != screenApi.currentScreen.getValue()) {
            System.out.println("ScreenLoadTask.setScreenInternal() " + screen.getClass().getSimpleName());
            Group root = screenApi.stage.getRoot();
            GenericScreen.ScreenParams params = screen.getParams();
            params.setOpenParams(context.openParams);
            Class screenType = screen.getClass();
            Class previousScreenType;
            String previousModelId;
            if (screenApi.currentScreen.isNotNull()) {
                previousModelId = screenApi.currentScreen.getValue().getModelId();
                screenApi.currentScreen.getValue().hide();
                GenericScreen.ScreenParams previousParams = screenApi.currentScreen.getValue().getParams();
                // the new screen receives the close params of the screen it replaces
                params.setPreviousCloseParams(previousParams.getCloseParams());
                Log.log("setScreen " + screenType.getSimpleName() + " previousScreen "
                        + screenApi.currentScreen.getValue().getClass().getSimpleName() + ", closeParams="
                        + StringHelper.join(previousParams.getCloseParams()) + ")");
                // Cleared after the hand-over so those close params reach only the next screen.
                previousParams.setCloseParams(null);
                if (addHistory) {
                    Class currentType = screenApi.currentScreen.getValue().getClass();
                    Callable.CP3RBoolean historyFilter = screenApi.historyFilter;
                    // A null filter accepts every change. The filter gets the outgoing type, the
                    // incoming type and the history. Screens with history disabled are never
                    // recorded.
                    if ((historyFilter == null || historyFilter.call(currentType, screenType, screenApi.history))
                            && !screenApi.currentScreen.getValue().isHistoryDisabled()) {
                        screenApi.history.add(currentType);
                    }
                }
                previousScreenType = screenApi.currentScreen.getValue().getClass();
                // The old root is detached only after its type has been captured for prevScreen
                // and the notice.
                root.removeActor(screenApi.currentScreen.getValue().getRoot());
            } else {
                previousScreenType = null;
                previousModelId = null;
            }
            UiHelper.copySize(root, screen.getRoot());
            // Index 0 puts the new screen first among the stage root's children, so it is drawn
            // beneath any actors added after it.
            root.addActorAt(0, screen.getRoot());
            // Starts hidden while screenApi reports a popup that hides the screen.
            screen.getRoot().setVisible(!screenApi.hasHideScreenPopup());
            screenApi.currentScreen.setValue(screen);
            screenApi.prevScreen = previousScreenType;
            long startTime = System.currentTimeMillis();
            screen.show();
            long showTime = System.currentTimeMillis() - startTime;
            // A show() slower than 3000 ms is logged, and in debug builds it also shows a toast.
            if (showTime > 3000L) {
                System.out.println("ScreenApi.setScreenInternal() TOO LONG " + showTime + " " + screen.getClass());
                if (GdxHelper.isDebug()) {
                    screenApi.apiPlatformApi.showToast("ScreenApi.setScreenInternal() TOO LONG " + showTime + " "
                            + screen.getClass());
                }
            }
            int sfIndex = screenApi.sfIndex;
            // The average FPS sampled while the previous screen was shown, or -1 with no samples.
            // For example, a total of 540 over 9 samples gives 60. The counters are zeroed below
            // so the next screen starts fresh.
            int averageFps = sfIndex == 0 ? -1 : screenApi.totalScreenFps / sfIndex;
            Class shownType = screenApi.currentScreen.getValue().getClass();
            IArrayUtils.addIfAbsent(screenApi.everViewedScreens, shownType);
            screenApi.fireNotice(ScreenApi.EventsId.screenShown, shownType, previousScreenType, previousModelId,
                    Integer.valueOf(averageFps));
            // Pending popups are offered once the new screen is current, using MEDIUM priority.
            screenApi.showPendingPopups(screen, ScreenPopup.Priority.MEDIUM);
            System.gc();
            screenApi.sfIndex = 0;
            screenApi.totalScreenFps = 0;
            // The 1000 ms threshold is measured from just before show(), so it counts everything
            // done after that point.
            TimeLog.recordSlow(startTime, 1000L, "screenOpened", screenType.getSimpleName());
        } else {
            System.out.println("ScreenApi.ScreenLoadTask.paramsUpdated() " + screen.getClass().getSimpleName());
            // Building the log is wrapped so that a failure there cannot stop the params update
            // below.
            try {
                StringBuildHelper helper = StringBuildHelper.acquire();
                helper.appendThree("paramsUpdated \n ", screen.getClass(), "\n prev params ");
                helper.appendAllLines(screen.getParams().getOpenParams());
                helper.builder.append("\n new params \n ");
                Object separator = helper.separator;
                if (separator != null) {
                    helper.builder.append(separator);
                }
                helper.appendAllLines(context.openParams);
                Log.log(helper.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            screen.getParams().setOpenParams(context.openParams);
            // The screen is notified only after its open params have been replaced.
            screen.paramsUpdated();
        }
        // The context is freed before finishTask(), because finishTask() hands this task back to
        // the pool.
        screenApi.contextPool.free(context);
        finishTask();
    }

    /**
     * Binds a task, a screen and a context so that setScreen can be posted or scheduled as a
     * Runnable.
     */
    public static class DeferredSetScreen implements Runnable {
        public final ScreenLoadTask task;
        public final GenericScreen screen;
        public final ScreenApi.ScreenContext context;

        public DeferredSetScreen(ScreenLoadTask task, GenericScreen screen, ScreenApi.ScreenContext context) {
            this.task = task;
            this.screen = screen;
            this.context = context;
        }

        @Override
        public void run() {
            task.setScreen(screen, context);
        }
    }
}
