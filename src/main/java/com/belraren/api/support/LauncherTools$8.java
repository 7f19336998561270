package com.belraren.api.support;

import com.api.PlatformApi;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManagerEx;
import com.common.debug.ToolsAndSettings;
import com.belraren.Hboolean;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AndroidPurchaseAdapter;
import com.belraren.api.purchase.BillingApi;
import com.belraren.utils.FilesWraper;

import common.gdx.api.common.DragAndDropApi;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.uitesting.UiTestingApi;

import java.io.File;

/**
 * Builds an App for desktop tooling and sets waitTill only after the stage exists, so a waiter
 * sees a fully set-up app.
 */
public final class LauncherTools$8 implements Runnable {

        public final boolean testApp;
        public final Hboolean waitTill;

        public LauncherTools$8(boolean testApp, Hboolean waitTill) {
            this.testApp = testApp;
            this.waitTill = waitTill;
        }

        @Override
        public void run() {

            App app;
            if (testApp) {
                File f1 = new File(ToolsAndSettings.desktopFolder, "\\externalSave");
                f1.mkdirs();
                // user.home is redirected before the App is constructed, so anything resolved from
                // it lands under externalSave.
                System.setProperty("user.home", f1.getAbsolutePath());
                app = new App(null);
            } else {
                AppSetupListener listener = new AppSetupListener() {

                    @Override
                    public void setupApp(App app) {
                        App.addApi(new AdsSourceApi());
                        App.addApi(new PlatformApi());
                        PurchaseManagerEx manager = new PurchaseManagerExImpl();
                        app.put(PurchaseManagerEx.class, manager);
                        // as the Android start joins its manager: the desktop store answers unpaid
                        app.put(BillingApi.class, new AndroidPurchaseAdapter(manager));
                        App.addApi(new DragAndDropApi());
                        App.addApi(new UiTestingApi());
                    }
                };

                File f1 = new File(ToolsAndSettings.desktopFolder, "\\externalSave");
                f1.mkdirs();
                System.setProperty("user.home", f1.getAbsolutePath());

                app = new LauncherTools$4(listener, true);
            }
            // Mappings and resolvers must be installed before create() loads any data.
            LauncherTools.initializeTools();

            ToolsAndSettings.packListener = new LauncherTools$2();
            // The hooks are installed before create, so packing and spreadsheet loading run
            // through them.
            XLSApi.dataCallback = new LauncherTools$3();

            Files files = Gdx.files;
            // Gdx.files is wrapped before create so that resource reads go through the desktop res
            // and res2 directories.
            Gdx.files = new FilesWraper(files,
                    ToolsAndSettings.desktopResFolder.getAbsolutePath() + "/",
                    ToolsAndSettings.res2Folder.getAbsolutePath() + "/",
                    "res/",
                    "res2/"
            );

            app.whenCreated.setValue(Boolean.TRUE);
            app.create();
            app.setup();
            ScreenApi.getInstance().initStage();

            waitTill.setValue(true);
        }
    }
