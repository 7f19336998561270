/*
 * Android activity that builds the libGDX backend services itself in onCreate. It first sets
 * startup properties, forces the Chinese locale, resolves the platform from BuildConfig.FLAVOR and
 * picks a purchase manager from it. It then defines a setup listener that registers platform
 * services into App by interface class. After that it constructs graphics, input, audio, files and
 * net, publishes them to the Gdx statics and configures the window. Preferences are served through
 * App.instance, so they require App to exist.
 */
package com.belraren.xinglu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.api.PlatformApi;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidClipboard;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.log.AndroidApplicationLogger;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.notification.ScheduledNotificationsApi;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerEx;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.ZhongGuoLang;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AnalyticsApi;
import com.belraren.api.AndroidNotifiationsAdapter;
import com.belraren.api.AndroidPlatformApi;
import com.belraren.api.AndroidPurchaseAdapter;
import com.belraren.api.AndroidTextToSpeechApi;
import com.belraren.api.FirebaseAnalyticsAdapter;
import com.belraren.api.FirebaseGameLoopTestAdapter;
import com.belraren.api.GoogleAnalyticsAdapter;
import com.belraren.api.TapjoyAnalyticAdapter;
import com.belraren.api.ads.IronSourceAndroidApi;
import com.belraren.api.purchase.BillingApi;
import com.belraren.api.videoads.AdMobVideoAdsAdapter;
import com.belraren.api.videoads.TapjoyVideoAdsAdapter;
import com.belraren.api.videoads.VungleVideoAdsAdapter;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.screen.MenuLectionsListScreen;
import com.samsung.android.purchase.SamsungPurchaseManager;

import common.gdx.AppSettings;
import common.gdx.DevicePlatformType;
import common.gdx.android.AndroidFilesEx;
import common.gdx.android.GdxAppActivity;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.lang.PoolLv1;
import common.util.time.TimeLog;

import java.util.Locale;

public class ZhLangAndroidApp extends GdxAppActivity 
    {
    
    
    /**
     * Returns the field that onCreate fills during platform selection; the setup listener reads
     * the manager through this accessor.
     */
    public static PurchaseManagerEx getPurchaseManager(ZhLangAndroidApp context) {
        return context.purchaseManager;
    }
    
    /**
     * These flags are read by the setup listener when setupApp runs, so a change only counts if it
     * is made before then.
     */
    public static boolean startupFlagA = true, startupFlagB = true;

    public ZhLangAndroidApp() {
        // the listener is created but never registered
        new ViewTreeObserver.OnGlobalLayoutListener() {

            // One rectangle is reused across layout passes and cleared before each fill.
            public Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                // Layout callbacks can arrive before App exists; they are ignored until it does.
                if (App.instance == null)
                    return;

                visibleFrame.setEmpty();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);


                AndroidGraphics graphics = (AndroidGraphics) Gdx.app.getGraphics();
                // The gap between the full decor height and the visible frame is taken as the
                // keyboard height; for example, 1920 minus 1200 gives 720.
                int fullHeight = getWindow().getDecorView().getHeight();
                int width = visibleFrame.width();
                int height = visibleFrame.height();
                try {
                    // Passes null for the GL argument; a NullPointerException from this call is
                    // dropped so that the resize below still runs.
                    graphics.onSurfaceChanged(null, width, height);
                } catch(NullPointerException exc) {
                    //IGNORE
                }

                if (ScreenApi.getInstance() != null) {
                    System.out.println(" KBY ZhLangAndroidApp. fullHeight "+fullHeight +" height "+height);
                    ScreenHelper.keyboardHeight = fullHeight - height;
                    System.out.println("KBY ZhLangAndroidApp.YYY "+ScreenHelper.keyboardHeight);
                    App.instance.resize(width, height);
                }


            }
        };
    }

    /**
     * Routes every preferences request to App's persistence store, so it needs App.instance to be
     * non-null.
     */
    @Override
    public synchronized Preferences getPreferences(String name) {
        return App.instance.getPersistancePreferences(name);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        // The superclass must finish its own creation before the window and resources are touched
        // below.
        super.onCreate(savedInstanceState);

        {
            // These globals are set before ZhongGuoLang is constructed, so the app sees them from
            // its first use.
            String name = MenuLectionsListScreen.class.getName();
            MActor.useSplitPropArray = true;
            System.setProperty("screen", name);
        }

        Configuration cfg = getResources().getConfiguration();
        // Forces the Chinese locale on the base context's resources no matter what the device
        // locale is.
        cfg.locale = Locale.CHINESE;
        getBaseContext().getResources().updateConfiguration(cfg,null);
        // Paired with TimeLog.end at the end of onCreate to time the whole method.
        TimeLog.Event onCreateEvt = TimeLog.begin("onCreate");
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        // Enum valueOf throws IllegalArgumentException if FLAVOR is not exactly a constant name;
        // "android" resolves to DevicePlatformType.android.
        AppSettings.platform = DevicePlatformType.valueOf(BuildConfig.FLAVOR);
        
        // the second platform type uses the Samsung store
        if (AppSettings.platform.ordinal() != 1) {
            // Every platform ordinal other than 1 gets the Google billing manager.
            purchaseManager = new PurchaseManagerGoogleBilling(this);
        } else {
            purchaseManager = new SamsungPurchaseManager(this);
        }
        
        // Each service is stored under its interface class, so later lookups by that class return
        // these instances.
        AppSetupListener appSetupListener = new AppSetupListener() {

            @Override
            public void setupApp(App app) {
                app.put(TextToSpeechApi.class, new AndroidTextToSpeechApi(ZhLangAndroidApp.this));
                {
                    PlatformApi val = new AndroidPlatformApi();
                    app.put(PlatformApi.class, val);
                }

                
                
                {
                    ScheduledNotificationsApi val = new AndroidNotifiationsAdapter();
                    app.put(ScheduledNotificationsApi.class, val);
                }

                // The adapter wraps the same manager that is registered under both PurchaseManager
                // and PurchaseManagerEx, so all three lookups share one instance.
                BillingApi billingAdapter = new AndroidPurchaseAdapter(getPurchaseManager(ZhLangAndroidApp.this));
                app.put(BillingApi.class, billingAdapter);
                app.put(PurchaseManager.class, purchaseManager);
                app.put(PurchaseManagerEx.class, purchaseManager);
                
                // The game-loop test adapter is added only for the first platform type.
                if (AppSettings.platform.ordinal() == 0) {
                    App.addApi(new FirebaseGameLoopTestAdapter());
                }

                boolean igoneMode = startupFlagA;
                boolean isChinaCountry = startupFlagB;

                AdsSourceApi adsSourceAdapter;
                {
                    // Three video-ad adapters are attached to the aggregator, in this order,
                    // before it is registered as the AdsSourceApi.
                    final IronSourceAndroidApi api = new IronSourceAndroidApi();
                    api.addAdapter(new VungleVideoAdsAdapter());
                    api.addAdapter(new TapjoyVideoAdsAdapter());
                    api.addAdapter(new AdMobVideoAdsAdapter());
                    adsSourceAdapter = api;
                }
                app.put(AdsSourceApi.class, adsSourceAdapter);
                
                // The first two analytics adapters are added only on the android platform. The
                // third, added below, is added on every platform. Each getApi call must return an
                // AnalyticsApi already registered before setupApp runs.
                if(AppSettings.platform == DevicePlatformType.android) {
                    {
                        AnalyticsApi api = app.getApi(AnalyticsApi.class);
                        api.addAdapter(new FirebaseAnalyticsAdapter());
                    }
                    {
                        AnalyticsApi api = app.getApi(AnalyticsApi.class);
                        api.addAdapter(new GoogleAnalyticsAdapter());
                    }
                }
                {
                    AnalyticsApi api = app.getApi(AnalyticsApi.class);
                    api.addAdapter(new TapjoyAnalyticAdapter());
                }
            }
        };
        // This object becomes the application listener below, and it drives setupApp with the
        // listener defined above.
        ZhongGuoLang lang = new ZhongGuoLang(appSetupListener);
        boolean useFlatArray = true;
        // With useFlatArray true, both pool levels stay enabled.
        PoolLv1.disabled = !useFlatArray;
        PoolLv2.setDisable(!useFlatArray);
        
        this.config = config;
        // Level 9 is the minimum; on older devices onCreate stops here.
        if (Build.VERSION.SDK_INT < 9) {
            throw new GdxRuntimeException("LibGDX requires Android API Level 9 or later.");
        }
        applicationLogger = new AndroidApplicationLogger();
        ResolutionStrategy strategy = config.resolutionStrategy;
        // Falls back to FillResolutionStrategy when the configuration supplies no strategy.
        graphics = new AndroidGraphics(this, config, strategy == null ? new FillResolutionStrategy() : strategy);
        View view = graphics.getView();
        try {
            // Input is built by the backend; any failure aborts onCreate with a RuntimeException.
            input = createInput(this, this, view, config);
        } catch (Exception exc) {
            throw new RuntimeException("Couldn't construct AndroidInput, this should never happen", exc);
        }
        // Input and audio are created through the overridable factory methods, so a subclass can
        // supply its own.
        audio = createAudio(this, config);
        getFilesDir();
        files = new AndroidFilesEx(getAssets(), this);
        net = new AndroidNet(this, config);
        listener = lang;
        handler = new Handler();
        useImmersiveMode = config.useImmersiveMode;
        hideStatusBar = config.hideStatusBar;
        clipboard = new AndroidClipboard(this);
        // Audio is paused and disposed along with the activity's own lifecycle.
        addLifecycleListener(new LifecycleListener() {
            @Override public void resume() { }
            @Override public void pause() { audio.pause(); }
            @Override public void dispose() { audio.dispose(); }
        });
        // The services are published globally only after all of them exist; the clipboard is kept
        // in its field and not published.
        Gdx.app = this;
        Gdx.input = input;
        Gdx.audio = audio;
        Gdx.files = files;
        Gdx.graphics = graphics;
        Gdx.net = net;
        try {
            // Window.FEATURE_NO_TITLE
            requestWindowFeature(1);
        } catch (Exception exc) {
            // Failure is tolerated, because the content may already be displayed; it is logged
            // only at log level 2 or higher.
            if (logLevel >= 2) {
                applicationLogger.log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", exc);
            }
        }
        // fullscreen on, forced non-fullscreen off
        getWindow().setFlags(1024, 1024);
        getWindow().clearFlags(2048);
        View contentView = graphics.getView();
        // -1 is LayoutParams.MATCH_PARENT and 17 is Gravity.CENTER, so the GL view fills the
        // window and is centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        setContentView(contentView, params);
        if (config.useWakelock) {
            // keep the screen on
            getWindow().addFlags(128);
        }
        hideStatusBar(hideStatusBar);
        useImmersiveMode(useImmersiveMode);
        // The visibility listener is created by reflection on API 19 and later; any failure is
        // logged and creation continues.
        if (useImmersiveMode && Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> cls = Class.forName("com.badlogic.gdx.backends.android.AndroidVisibilityListener");
                Object visibilityListener = cls.newInstance();
                cls.getDeclaredMethod("createListener", AndroidApplicationBase.class).invoke(visibilityListener, this);
            } catch (Exception exc) {
                if (logLevel >= 2) {
                    applicationLogger.log("AndroidApplication", "Failed to create AndroidVisibilityListener", exc);
                }
            }
        }
        // a hardware keyboard is present
        if (getResources().getConfiguration().keyboard != 1) {
            input.setKeyboardAvailable(true);
        }
        // Overrides the Gdx files service with AndroidFilesEx; the files field holds one too, so
        // onResume, which publishes that field again, keeps it.
        Gdx.files = new AndroidFilesEx(getAssets(), this);
        // Logs the elapsed wall-clock time of onCreate together with this instance's hash code.
        long time = System.currentTimeMillis() - start;
        System.out.println(("ZhLangAndroidApp.onCreate(done) time: " + time + " " + hashCode()));
        
        TimeLog.end(onCreateEvt);
    }

}
