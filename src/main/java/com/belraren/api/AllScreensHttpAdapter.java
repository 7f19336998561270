/*
 * Serves a debug HTTP page that lists every screen and popup from the generated enums and lets
 * each one be opened from a browser. processRequest reads the submitted action in three ways: a
 * raw screen name, a Show button in the screen table or a Show button in the popup table. Popups
 * are shown on the main thread after the current ones are hidden, each with a sample model.
 * testPopups cycles through all popups one at a time on a timer.
 */
package com.belraren.api;

import com.belraren.gen.Classes;
import com.belraren.gen.ScreenNames;
import com.belraren.screen.test.popup.popup.PopupTestScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;

import java.io.IOException;
import java.util.ArrayList;

@ApiRegister(priority = 200)
@Keep
public class AllScreensHttpAdapter implements HttpHandler {
    /**
     * Its names become the screen table's column headers; only Show, the highest ordinal, opens
     * anything.
     */
    public enum ShowAction {
        none,
        name,
        Show
    }

    /**
     * Keeps Classes constants whose name ends in Popup, compared case-sensitively.
     */
    public static final EachElementAction<Classes> popupFilter = new EachElementAction<Classes>() {
        @Override
        public boolean run(Classes element, int dataIndex) {
            String name = element.name();
            return name.endsWith("Popup");
        }
    };

    public static void showPopupFor(AllScreensHttpAdapter adapter, Classes popup) {
        adapter.showPopup1(popup);
    }

    /**
     * Hides open popups first and builds and shows the sample popup only in that callback, so it
     * appears after the others are gone.
     */
    private void showPopup1(final Classes popup) {
        ScreenApi.getInstance().hidePopupsThen(new Runnable() {
            @Override
            public void run() {
                Class screenClass = popup.screenClass;
                Object popupModel = PopupTestScreen.createPopupSample(screenClass);
                ScreenApi.getInstance().showPopupWithModel(screenClass, popupModel);
            }
        });
    }


    @Override
    public void processRequest(HttpRequest req) throws IOException {
        HTMLReflectHelper.handleCommand(this, req);

        // An action equal to a ScreenNames constant name opens that screen directly.
        String action = req.getAction();
        for (ScreenNames a : ScreenNames.values()) {
            String name = a.name();
            if (name.equals(action)) {
                ScreenApi.getInstance().openScreen(a.getScreenClass);
            }
        }

        // cm is Show only when a screen row's Show button was pressed; that row's hidden hash then
        // picks the ScreenNames constant.
        ShowAction cm = req.findEnumAction(ShowAction.class, ArrayUtils.asArrayList(ScreenNames.values()));
        if (cm.ordinal() >= ShowAction.Show.ordinal()) {
            ScreenNames currentScreen = req.findItemByHash(cm.name(), ArrayUtils.asArrayList(ScreenNames.values()));
            ScreenApi.getInstance().openScreen(currentScreen.getScreenClass);
        }

        // Same lookup for popup rows; screenClass is final so the posted runnable can capture it.
        ShowAction cm2 = req.findEnumAction(ShowAction.class, LangHelper.<Classes>asArrayList(Classes.values()));
        if (cm2.ordinal() >= ShowAction.Show.ordinal()) {
            final Classes screenClass = req.findItemByHash(cm2.name(), LangHelper.<Classes>asArrayList(Classes.values()));
            GdxHelper.postRunnable(new Runnable() {
                @Override
                public void run() {
                    showPopupFor(AllScreensHttpAdapter.this, screenClass);
                }
            });

        }
    }

    @Override
    public void processResponse(HttpResponse res, HtmlWriter w) throws IOException {
        w.writeCommands(true, "refresh", "testPopups");

        ArrayList<Classes> classesWithPopups = LangHelper.<Classes>asArrayList(Classes.values());
        ArrayUtils.keepIf(classesWithPopups, popupFilter);
        w.enumTable(classesWithPopups, AllScreensHttpAdapter.ShowAction.class);

        ScreenNames[] values = ScreenNames.values();

        final String[] actions = ArrayUtils.appendEnumNames(new String[0], ShowAction.class);

        w.tableWithHeaders(actions);

        for (final ScreenNames types : values) {
            w.openRow();
            for (String column : actions) {
                try {
                    // Columns without a matching field get an action button, the rest show the field value
                    if (ReflectHelper.findField(column, types) == null) {
                        w.openCell();
                        w.openForm();
                        // The constant's hashCode travels in the form so processRequest can find
                        // the row with findItemByHash, and the column name becomes the cmd value.
                        w.hiddenInput("PARAM_ACTION_ITEM_HASH", types.hashCode());
                        w.submitButton("cmd", column);
                        w.closeForm();
                        w.closeCell();
                    } else {
                        w.writeCell(ArrayUtils.deepToString(ReflectHelper.getFieldValueByName(column, types)));
                    }
                } catch (Exception e) {
                    w.writeCell(ArrayUtils.deepToString("Exception in " + column));
                }
            }
            w.closeRow();
        }

        w.closeTable();

        PoolLv1.release(classesWithPopups);
    }

    /**
     * Shows each popup in turn with a 2000 delay between them; each run removes the head of the
     * list, and the runnable reposts itself while popups remain.
     */
    public void testPopups() {
        final ArrayList<Classes> classesWithPopups = LangHelper.<Classes>asArrayList(Classes.values());
        ArrayUtils.keepIf(classesWithPopups, popupFilter);

        GdxHelper.postDelayed(2000, new Runnable() {
            @Override
            public void run() {
                Classes currentPopup = classesWithPopups.remove(0);

                AllScreensHttpAdapter.showPopupFor(AllScreensHttpAdapter.this, currentPopup);

                if (!classesWithPopups.isEmpty()) {
                    GdxHelper.postDelayed(2000, this);
                }
            }
        });

    }
}
