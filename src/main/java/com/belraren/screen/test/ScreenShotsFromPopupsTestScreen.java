/*
 * Captures a JPG screenshot of each popup listed in Classes and exits the app when the list runs
 * out. After a one-second delay it queues every Classes entry whose name ends with Popup and opens
 * the first one. Each popupOpened notice then waits 50 ms, writes the screenshot, and hides the
 * popups. The next popup opens only in the hide callback, so queued popups appear one at a time.
 * popupQueue is shared state consumed from the front, and an empty or null queue ends the run
 * through Gdx.app.exit().
 */
package com.belraren.screen.test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.images.ScreenshotUtils;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.PlayerApi;
import com.belraren.gen.Classes;
import com.belraren.gen.IFieldNames;
import com.belraren.screen.test.popup.popup.PopupTestScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.notice.Notice;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.util.ArrayList;

/** test to take screenshots of all popup dialogs */
@InstanceCreate
@NameToClass
public class ScreenShotsFromPopupsTestScreen extends PopupTestScreen<Object> implements IFieldNames.IScreenShotsFromPopupsTestScreen.Names {

    /**
     * Assigned only inside the delayed runnable, so it stays null for the first second;
     * showNextPopup treats null like an empty queue and exits.
     */
    public ArrayList<Classes> popupQueue;

    /**
     * Keeps an entry only when its enum constant name ends with "Popup"; names ending in anything
     * else are left out of the queue.
     */
    public static final EachElementAction<Classes> popupFilter = new EachElementAction<Classes>() {
        @Override
        public boolean run(Classes element, int index) {
            return element.name().endsWith("Popup");
        }
    };

    {
        // Subscribes at construction, before linkUIComponents starts the queue, so ScreenApi
        // notices such as popupOpened reach consumeNotice.
        consumeEventsFor(ScreenApi.class);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // testModeEnabled is read through the class, so this switches on a static setting that
        // stays on after this screen.
        com.belraren.api.bot.BotManager.testModeEnabled.setValue(true);
        // the loading popups stay shown, over this screen, with their samples that no screen opens
        PlayerApi.settings.autoLoadEnabled = false;

        GdxHelper.isDesktop();
        GdxHelper.postDelayed(1000L, new Runnable() {
            @Override
            public void run() {
                popupQueue = ArrayUtils.filterArray(Classes.values(), popupFilter);
                showNextPopup(ScreenShotsFromPopupsTestScreen.this);
            }
        });
    }

    public static void showNextPopup(ScreenShotsFromPopupsTestScreen screen) {
        ArrayList<Classes> popupQueue = screen.popupQueue;
        // Takes the head of the queue, removing it. A null or empty queue gives null, which falls
        // through to exiting the app.
        Classes cls = ArrayUtils.isNullOrEmptyCollection(popupQueue) ? null : popupQueue.remove(0);
        if (cls != null) {
            System.out.println("ScreenShotsFromPopupsTestScreen." + "showPopup() " + cls);

            // The sample model is built for the generic model type resolved from the popup's
            // screenClass, then shown with that popup.
            Object model = PopupTestScreen.createSampleFor(cls, ReflectHelper.resolveCachedGenericType(cls.screenClass));
            screen.screenApi.showPopupWithModel(cls.screenClass, model);
        } else {
            Gdx.app.exit();
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        // Only popupOpened notices drive the loop; every notice still goes to the base handler
        // first.
        if (notice.isType(ScreenApi.EventsId.popupOpened)) {
            Class popupClass = (Class) notice.getFirstArg();

            // The path uses the popup's simple class name, so two popup classes with the same
            // simple name map to one file path.
            File screenshotFile = new File(ToolsAndSettings.desktopScreenshotsFolder, "screenshotsPopup/" + popupClass.getSimpleName() + ".jpg");

            // The capture runs 50 ms after the notice. The next popup opens only in
            // hidePopupsThen's callback, after the write and hide, so a popup is never captured
            // while another from the queue is still shown.
            GdxHelper.postDelayed(50L, new Runnable() {
                @Override
                public void run() {
                    System.out.println("FILE " + screenshotFile);
                    ScreenshotUtils.writeJPGScreenShot(screenshotFile);
                    ScreenApi.getInstance().hidePopupsThen(() -> {
                        showNextPopup(ScreenShotsFromPopupsTestScreen.this);
                    });
                }
            });

        }
    }
}
