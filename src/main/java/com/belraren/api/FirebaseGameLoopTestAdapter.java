/*
 * Detects whether the Android activity was launched by the Firebase game-loop test intent. If it
 * was, the code runs the automated UI screen tests and saves a screenshot each time a test step
 * finishes. setupApp is the entry point: it fetches the screen API, records the activity, and sets
 * the finish action before starting the tests, but only in test-loop mode. The screenshot callback
 * keeps a list of visited screen classes, which is used to number repeated screens.
 */
package com.belraren.api;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.google.android.libraries.cloudtesting.screenshots.ScreenShotter;
import com.belraren.api.bot.FireBaseScreenTest;
import com.belraren.api.bot.UserBehaviorSimulationUIBasedApi;

import common.gdx.GdxHelper;
import common.gdx.android.GdxAppActivity;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.util.ArrayList;

public class FirebaseGameLoopTestAdapter implements AppSetupListener{
    
    
	public FirebaseGameLoopTestAdapter() {
		super();
	}

	public GdxAppActivity activity;
    

    /**
     * Needs activity to be set first, which setupApp does. The launch intent's action is compared
     * against the test-loop action, so a null action simply gives false.
     */
    public boolean isFirebaseTestLaunch(){
        final Intent intent = activity.getIntent();
        final String action = intent.getAction();
        
        return "com.google.intent.action.TEST_LOOP".equals(action);
    }
    
    // test loop
    public transient ScreenApi apiScreenApi;
    public transient UserBehaviorSimulationUIBasedApi apiUserBehaviorSimulationUIBasedApi;

	@Override
	public void setupApp(App app) {
		apiScreenApi = app.getApi(ScreenApi.class);
		
        // Must be assigned before isFirebaseTestLaunch runs, because that method reads this
        // activity's intent.
        activity = (GdxAppActivity) Gdx.app;
	        
        if(isFirebaseTestLaunch()){
            // Captured by the finish action below. It gets one entry per finished test step and
            // grows for the whole run.
            final ArrayList<Class<?>> list = LangHelper.newEmptyArrayList();
            apiUserBehaviorSimulationUIBasedApi = app.getApi(UserBehaviorSimulationUIBasedApi.class);
            
            GdxHelper.booleanFlags.setValue(true);
            FireBaseScreenTest.finishAction = new Runnable() {
                @Override
                public void run() {
                    Class<?> screen = apiScreenApi.getCurrentScreen().getClass();
                    
                    final String name = screen.getSimpleName();
                    list.add(screen);
                    
                    // screenshot name is numbered by how often this screen was seen
                    int count = ArrayUtils.countEqual(list, screen);
                    // The count includes the entry just added. So the first visit to a screen
                    // class named Menu saves Menu1.jpg, and the third visit saves Menu3.jpg.
                    String fileName = name + count + ".jpg";
                    ScreenShotter.takeScreenshot(fileName, activity);
                }
            };

            FireBaseScreenTest.startTests(false, false);
        }
	}

}
