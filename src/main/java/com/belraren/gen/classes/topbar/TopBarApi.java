/*
 * Owns the single top bar and moves it onto each screen as screens change. Setup caches the
 * loading and screen APIs, listens to the current screen, and builds the bar once the second
 * symbol has loaded, marking it ready. On each screen change the listener frees a bar that is not
 * marked ready and skips hidden and test screens. It then builds a bar if none exists and adds it
 * to the new screen's root. Other top bar classes read resourcesVisible and openCloseAdapter from
 * this API.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ToFront;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.api.LoadingResourcesApi;
import com.belraren.gen.classes.dictionary.OpenCloseComponentAdapter;
import com.belraren.screen.DictionaryScreen;
import com.belraren.screen.FileTreeScreen;
import com.belraren.screen.LoadingScreen;
import com.belraren.screen.LoadingScreen2;
import com.belraren.screen.MenuLectionsListPlainScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingPrintSheetScreen;
import com.belraren.screen.editor.ContentCompactView2EditorScreen;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.CreateExtension;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.link.Link;

/** Adds the top bar to each newly shown screen, except the hidden screens. */
@Keep
@ApiRegister
public class TopBarApi extends AppHandler implements AppSetupListener {
	
	public transient LoadingResourcesApi loadingResourcesApi;
	public transient ScreenApi screenApi;
	
	public static TopBarApi getInstance () {return App.findApi(TopBarApi.class);}
	/**
	 * Null until createTopBar runs; after a free it holds whatever PoolLv2.free returned.
	 */
	public TopBarComponent topBarComponent;
	/**
	 * TopBarComponent reads its isReady and isOpen flags for the dictionary filter button.
	 */
	public final OpenCloseComponentAdapter openCloseAdapter = new OpenCloseComponentAdapter();
	/**
	 * Becomes true after the post-load build and stays true until a screen change reaches a shown
	 * screen, so that first change reuses the prebuilt bar instead of freeing it.
	 */
	public boolean topBarReady = false; 

    /**
     * ScreenCapture.link writes this flag, and TopBarComponent binds mainResorucesAlignGroup to
     * it.
     */
    public final Hboolean resourcesVisible = new Hboolean(false);
    
	@Override
	public void setupApp (App app) {
		loadingResourcesApi = app.getApi(LoadingResourcesApi.class);
		screenApi = app.getApi(ScreenApi.class);
		
		screenApi.currentScreen.addListener(screenChangeListener);

		// If the listener has already built a bar by then, createTopBar leaves it in place and
		// only topBarReady changes.
		GdxHelper.postWhen(0, loadingResourcesApi.secondSymbolLoaded, new Runnable() {
			@Override
			public void run () {
				createTopBar(TopBarApi.this, null);
				topBarReady = true;
			}
		});
	}
	
	public static void createTopBar (TopBarApi api, CGroup group) {
		// Builds only when no bar exists, so calls from the listener reuse the current one.
		if (api.topBarComponent == null) {
   			final CGroup parent = null;
   			
			api.topBarComponent = PoolLv2.get(TopBarComponent.class); 
			// Built with a null parent; the screen listener later adds the bar to a screen root.
			final CreateExtension.Builder builder = CreateExtension.beginIn(parent, api.topBarComponent);
			builder.alignTo(parent, CreateHelper.Align.CENTER_TOP);
			builder.offset(0, -1);
			builder.actor.setName("ResourceTopBar");
			builder.childrenOnlyTouch();
			((Link) builder.build()).link("");
		}
	}
	public final static Class[] listScreens = {
			MenuLectionsListPlainScreen.class,
			MenuLectionsListScreen.class
 		};

	// screens that get no top bar
	public final static Class[] hiddenScreens = new Class[] {
		ContentCompactView2EditorScreen.class,
		ReadingPrintSheetScreen.class,
		LoadingScreen.class,
		DictionaryScreen.class,
		LoadingScreen2.class,
		FileTreeScreen.class
 	};

	public ValueChange<GenericScreen> screenChangeListener = new ValueChange<GenericScreen>() {
		
		@Override
		public void onChange (GenericScreen oldValue, GenericScreen newValue) {
			onScreenChanged(newValue);
		}

		private void resetState () {

		}
		
		private void onScreenChanged (GenericScreen currentScren) {
			if (currentScren != null) {

				// Trace: after load topBarReady is true, so the first shown screen keeps the bar.
				// Later changes find it false, so the bar is unlinked with null and returned to
				// the pool before a new one is built.
				if (topBarComponent != null && !topBarReady) {
					topBarComponent.link(null);
					topBarComponent = PoolLv2.free(topBarComponent);
				}
				resetState();

				// Both exclusion checks come after the free step, so moving to a hidden or test
				// screen can still release the bar.
				if (ArrayUtils.arrayContains(currentScren.getClass(), hiddenScreens))
					return;

				// Matched by simple class name suffix, so any screen class whose name ends in
				// TestScreen gets no bar.
				if (currentScren.getClass().getSimpleName().endsWith("TestScreen"))
					return; 
					
				final CGroup root = currentScren.getRoot();

   				createTopBar(TopBarApi.this, null);
   				// The bar is added to each new root; when it survived the free step, createTopBar
   				// returns early and the same instance moves between screens.
   				root.addActor(topBarComponent);

   				final ToFront toFront = Actions.action(ToFront.class);
   				toFront.done = true;
   				topBarComponent.actC(new Action[] {Actions.forever(toFront)});

   				ArrayUtils.arrayContains(currentScren.getClass(), listScreens);

   				topBarComponent.setColor(0x1bf673ff);
	
   				// Clearing the flag makes the next screen change free this bar.
   				topBarReady = false;
			}
		}
	};

}
